/*
 * Sets a PresenterFragment's presenter field from a Provider: injectMembers asks the provider for
 * a presenter and hands it to the static injectPresenter, which assigns the public field.
 */
package com.velvivia.consumervpn.presentation.base;

import com.velvivia.consumervpn.presentation.common.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterFragmentMembersInjector<P extends Presenter<?>> implements MembersInjector<PresenterFragment<P>> {

    private final Provider<P> presenterProvider;

    public PresenterFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PresenterFragment<P> instance) {
        // This has to run before onResume, which throws FragmentPresenterNotInitializedException
        // while the field is still null.
        injectPresenter(instance, presenterProvider.get());
    }

    public static <P extends Presenter<?>> void injectPresenter(PresenterFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
