/*
 * Empty interface typing a server's location; it declares no members.
 */
package app.model;

public interface ServerLocation {

}
