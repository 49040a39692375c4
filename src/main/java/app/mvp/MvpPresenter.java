package app.mvp;

/**
 * Interface of a Presenter for MVP.
 */
public interface MvpPresenter<View> {

    /**
     * Base method to bind presenter to a view; {@code null} detaches it.
     *
     * @param view View to be attached to Presenter.
     */
    void setView(View view);

    /**
     * Get view attached to Presenter.
     *
     * @return View.
     */
    View getView();

    /**
     * Called from the host's {@code onResume()}.
     */
    void start();

    /**
     * Called when the host activity is finishing.
     */
    void destroy();

    /**
     * Called from the host's {@code onPause()}.
     */
    void pause();

    /**
     * @param view View to be cleared.
     */
    void clearView(View view);

    /**
     * Helpers for attaching, detaching and pausing presenters.
     */
    final class PresenterUtils {
        /**
         * Pauses only when a view is attached, so a presenter whose view was cleared is not
         * paused.
         */
        public static <View> void pauseIfAttached(MvpPresenter<View> presenter) {
            if (presenter.getView() != null) {
                presenter.pause();
            }
        }

        /**
         * Attach and detach both go through setView; detaching passes null, which per setView's
         * contract unbinds the view.
         */
        public static <View> void attachView(MvpPresenter<View> presenter, View view) {
            presenter.setView(view);
        }

        public static <View> void detachView(MvpPresenter<View> presenter) {
            presenter.setView(null);
        }
    }
}
