package app.http.core;

/**
 * Marker for the settings an API client is built from; ApiConfiguration adds the members.
 */
public interface BaseConfiguration {
}
