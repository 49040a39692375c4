package com.velvivia.consumervpn.presentation.common;

public interface Presenter<View> {

    void attachView(View view);

    void detachView();

    void releaseView();

    void bindView(View view);

    View getView();

    void start();

    final class PresenterHelpers {

        public static <View> void detachIfAttached(Presenter<View> presenter) {
            if (presenter.getView() != null) {
                presenter.detachView();
            }
        }

        public static <View> void attachView(Presenter<View> presenter, View view) {
            presenter.attachView(view);
        }

        public static <View> void clearView(Presenter<View> presenter) {
            presenter.attachView(null);
        }
    }
}
