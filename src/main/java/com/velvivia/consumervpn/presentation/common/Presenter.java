/*
 * Defines a presenter that holds one view, with every default lifecycle step reduced to a call of
 * setView: attaching or binding stores the view, and detaching, releasing, unbinding or destroying
 * stores null. Implementers supply only getView, setView and start, so the view's lifetime is
 * whatever setView keeps. The nested helper classes repeat the same steps as static functions that
 * take the presenter, for callers that want them under other names.
 */
package com.velvivia.consumervpn.presentation.common;

public interface Presenter<View> {

    default void attachView(View view) { DefaultImpls.attachView(this, view); }

    default void detachView() { DefaultImpls.detachView(this); }

    default void releaseView() { DefaultImpls.releaseView(this); }

    default void bindView(View view) { DefaultImpls.bindView(this, view); }

    /**
     * Read by PresenterHelpers.detachIfAttached, which treats a null result as no view attached.
     */
    View getView();

    void start();

    /**
     * Holds the view the presenter talks to; {@code null} leaves it without one.
     */
    void setView(View view);

    /**
     * Has the same effect as attachView by default, but DefaultImpls.bindView routes through this
     * method rather than attachView.
     */
    default void attach(View view) {
        DefaultImpls.attachView(this, view);
    }

    default void unbindView() {
        DefaultImpls.unbindView(this);
    }

    default void destroy() {
        DefaultImpls.destroy(this);
    }

    /**
     * The bodies of the default lifecycle methods: attaching or binding sets the view, and every
     * other step clears it.
     */
    final class DefaultImpls {

        public static <View> void attachView(Presenter<View> presenter, View view) {
            presenter.setView(view);
        }

        public static <View> void detachView(Presenter<View> presenter) {
            presenter.setView(null);
        }

        public static <View> void releaseView(Presenter<View> presenter) {
            presenter.setView(null);
        }

        // Binding goes through attach, so a presenter that overrides attach sees it.
        public static <View> void bindView(Presenter<View> presenter, View view) {
            presenter.attach(view);
        }

        public static <View> void unbindView(Presenter<View> presenter) {
            presenter.setView(null);
        }

        public static <View> void destroy(Presenter<View> presenter) {
            presenter.setView(null);
        }
    }

    /**
     * The same steps under the names the login presenters use: init clears the view, attach sets
     * it, detach clears it.
     */
    final class LifecycleHelper {

        public static <View> void init(Presenter<View> presenter) {
            DefaultImpls.releaseView(presenter);
        }

        public static <View> void attach(Presenter<View> presenter, View view) {
            DefaultImpls.attachView(presenter, view);
        }

        public static <View> void detach(Presenter<View> presenter) {
            DefaultImpls.detachView(presenter);
        }
    }

    final class PresenterHelpers {

        /**
         * Calls detachView only when getView is non-null, so an override of detachView never runs
         * for a presenter that already has no view.
         */
        public static <View> void detachIfAttached(Presenter<View> presenter) {
            if (presenter.getView() != null) {
                presenter.detachView();
            }
        }

        public static <View> void attachView(Presenter<View> presenter, View view) {
            presenter.setView(view);
        }

        public static <View> void initialize(Presenter<View> presenter) {
            DefaultImpls.releaseView(presenter);
        }

        public static <View> void releaseView(Presenter<View> presenter) {
            DefaultImpls.releaseView(presenter);
        }

        public static <View> void detachView(Presenter<View> presenter) {
            DefaultImpls.detachView(presenter);
        }

        /**
         * Unlike DefaultImpls.bindView, this sets the view directly and skips attach, so an
         * overridden attach is not called.
         */
        public static <View> void bindView(Presenter<View> presenter, View view) {
            DefaultImpls.attachView(presenter, view);
        }

        public static <View> void clearView(Presenter<View> presenter) {
            // Clears the view by passing null through attachView, so an override of attachView
            // sees the null too.
            presenter.attachView(null);
        }
    }
}
