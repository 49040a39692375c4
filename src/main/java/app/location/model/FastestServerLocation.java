/*
 * ServerLocation with no state; with no equals override, instances compare by identity.
 */
package app.location.model;

import app.model.ServerLocation;

public final class FastestServerLocation implements ServerLocation {
}
