package com.velvivia.consumervpn.presentation.base;

import android.app.Activity;

import com.velvivia.consumervpn.presentation.common.Presenter;

import javax.inject.Inject;

/**
 * Base Preference Fragment class for use with presenter
 *
 * @param <P> is of type Presenter<?>
 * @property presenter P: is injected into each derived preference fragment instance
 */
public abstract class PresenterPreferenceFragment<P extends Presenter<?>> extends androidx.preference.PreferenceFragmentCompat implements PresenterView {

    /**
     * Assigned directly by PresenterPreferenceFragmentMembersInjector, so it must stay non-private
     * and non-final.
     */
    @Inject
    public P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onStart() {
        // initViews runs only after super.onStart() has returned.
        super.onStart();
        initViews();
    }

    /**
     * This is called when we need to initialize all the [View]s that the Fragment uses.
     */
    public abstract void initViews();

    /**
     * Binds the views and starts the presenter if it has been injected, else throws a PreferenceFragmentPresenterException
     *
     * @throws PreferenceFragmentPresenterException
     */
    @Override
    public void onResume() {
        // Same order as PresenterFragment: super, then bindViews, then the presenter check, then
        // start().
        super.onResume();
        bindViews();
        if (presenter == null) {
            throw new PreferenceFragmentPresenterException();
        }
        getPresenter().start();
    }

    /**
     * Detaches the view from the presenter when pausing the fragment
     */
    @Override
    public void onPause() {
        // The presenter is detached before super.onPause() runs.
        getPresenter().detachView();
        super.onPause();
    }

    /**
     * Releases the view from the presenter when destroying the fragment if its activity is finishing
     */
    @Override
    public void onDestroy() {
        // If getActivity() returns null, a NullPointerException is thrown and super.onDestroy() is never reached.
        Activity activity = getActivity();
        Boolean finishing;
        if (activity != null) {
            finishing = activity.isFinishing();
        } else {
            finishing = null;
        }
        if (finishing == null) {
            throw new NullPointerException();
        }
        // Release happens only when the activity is finishing. Otherwise the presenter keeps its
        // view.
        if (finishing) {
            getPresenter().releaseView();
        }
        super.onDestroy();
    }

    public static final class PreferenceFragmentPresenterException extends RuntimeException {
        public PreferenceFragmentPresenterException(String message) {
            super(message);
        }

        public PreferenceFragmentPresenterException() {
            this("Presenter needs to be initialized with bindPresenter()");
        }
    }

}
