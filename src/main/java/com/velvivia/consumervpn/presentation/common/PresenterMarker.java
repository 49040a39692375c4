/*
 * Declares an empty interface that adds no methods to implementers.
 */
package com.velvivia.consumervpn.presentation.common;

public interface PresenterMarker {
}
