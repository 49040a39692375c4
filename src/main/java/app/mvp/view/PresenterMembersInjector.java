/*
 * Dagger members injector that sets a BasePresenterActivity's public presenter field to a value
 * taken from the Provider whenever injectMembers runs. injectPresenter does only the field
 * assignment and can be called directly.
 */
package app.mvp.view;

import app.mvp.MvpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into a {@link BasePresenterActivity}.
 */
public final class PresenterMembersInjector<P extends MvpPresenter<?>> implements MembersInjector<BasePresenterActivity<P>> {

    private final Provider<P> presenterProvider;

    public PresenterMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BasePresenterActivity<P> instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static <P extends MvpPresenter<?>> void injectPresenter(BasePresenterActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
