package app.mvp;

/**
 * Marker interface.
 */
public interface ViewMarker { }
