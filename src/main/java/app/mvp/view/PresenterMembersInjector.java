package app.mvp.view;

import app.mvp.MvpPresenter;

import dagger.MembersInjector;

/**
 * Injects the presenter into a {@link BasePresenterActivity}.
 */
public final class PresenterMembersInjector<P extends MvpPresenter<?>> implements MembersInjector<BasePresenterActivity<P>> {

    /**
     * Writes the public field directly with no null check; a null here surfaces in onResume().
     */
    public static <P extends MvpPresenter<?>> void injectPresenter(BasePresenterActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
