package app.http.core;

/**
 * Describes the client that sends the requests of an ApiConfiguration.
 */
public interface RequestInfo {
}
