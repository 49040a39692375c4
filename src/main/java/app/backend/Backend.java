package app.backend;

/**
 * The backend the tunnels run on.
 */
public interface Backend {
}
