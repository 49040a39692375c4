package com.velvivia.consumervpn.presentation.base;

import androidx.appcompat.app.AppCompatActivity;

import com.velvivia.consumervpn.presentation.common.Presenter;

import javax.inject.Inject;

/**
 * Base Activity class for use with presenter
 *
 * @param <P> presenter of type Presenter<?>
 * @property presenter P: is injected into each derived Activity instance
 */
public abstract class PresenterActivity<P extends Presenter<?>> extends AppCompatActivity implements PresenterView {

    /**
     * Must stay non-private and non-final because PresenterActivityMembersInjector assigns it
     * directly.
     */
    @Inject
    public P presenter;

    public P getPresenter() {
        return presenter;
    }

    /**
     * Binds the views and starts the presenter if it has been injected, else throws a PresenterNotInitializedException
     *
     * @throws PresenterNotInitializedException
     */
    @Override
    protected void onResume() {
        // Super runs first and views bind before the presenter check, so bindViews runs even when
        // injection was skipped. start() runs only after both.
        super.onResume();
        bindViews();
        if (presenter == null) {
            throw new PresenterNotInitializedException();
        }
        getPresenter().start();
    }

    /**
     * Detaches the view from the presenter when pausing the activity
     */
    @Override
    protected void onPause() {
        // The presenter is detached before super.onPause() runs.
        getPresenter().detachView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only a finishing activity releases the view. A destroy that is not finishing leaves the
        // presenter holding it.
        if (isFinishing()) {
            getPresenter().releaseView();
        }
        super.onDestroy();
    }

    public static final class PresenterNotInitializedException extends RuntimeException {
        public PresenterNotInitializedException(String message) {
            super(message);
        }

        public PresenterNotInitializedException() {
            this("Presenter needs to be initialized with bindPresenter()");
        }
    }

}
