package com.velvivia.consumervpn.presentation.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.velvivia.consumervpn.presentation.common.Presenter;

import javax.inject.Inject;

/**
 * Base Fragment class for use with presenter
 *
 * @param <P> of type Presenter<?>
 * @property presenter is injected into each derived Fragment instance
 */
public abstract class PresenterFragment<P extends Presenter<?>> extends Fragment implements PresenterView {

    /**
     * Assigned directly by PresenterFragmentMembersInjector, so it must stay non-private and
     * non-final.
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
     * Binds the views and starts the presenter if it has been injected, else throws a FragmentPresenterNotInitializedException
     *
     * @throws FragmentPresenterNotInitializedException
     */
    @Override
    public void onResume() {
        // Same order as the activity: super, then bindViews, then the presenter check, then
        // start().
        super.onResume();
        bindViews();
        if (presenter == null) {
            throw new FragmentPresenterNotInitializedException();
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

    public static final class FragmentPresenterNotInitializedException extends RuntimeException {
        public FragmentPresenterNotInitializedException(String message) {
            super(message);
        }

        public FragmentPresenterNotInitializedException() {
            this("Presenter needs to be initialized with bindPresenter()");
        }
    }

}
