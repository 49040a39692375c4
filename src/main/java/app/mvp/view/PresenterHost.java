package app.mvp.view;

/**
 * Fragment or activity that has bindPresenter() method.
 */
public interface PresenterHost {

    /**
     * Called from onResume() to bind the presenter.
     */
    void bindPresenter();
}
