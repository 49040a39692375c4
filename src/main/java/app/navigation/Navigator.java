package app.navigation;

/**
 * Route navigator interface.
 */
public interface Navigator {
    /**
     * Opens provided url.
     *
     * @param url Url to open.
     */
    void openUrl(final String url);
}
