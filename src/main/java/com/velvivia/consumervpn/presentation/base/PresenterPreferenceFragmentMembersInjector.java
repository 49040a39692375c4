/*
 * Sets a PresenterPreferenceFragment's presenter field from a Provider: injectMembers asks the
 * provider for a presenter and hands it to the static injectPresenter, which assigns the public
 * field.
 */
package com.velvivia.consumervpn.presentation.base;

import com.velvivia.consumervpn.presentation.common.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterPreferenceFragmentMembersInjector<P extends Presenter<?>> implements MembersInjector<PresenterPreferenceFragment<P>> {

    private final Provider<P> presenterProvider;

    public PresenterPreferenceFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PresenterPreferenceFragment<P> instance) {
        // This has to run before onResume, which throws PreferenceFragmentPresenterException while
        // the presenter field is still null.
        injectPresenter(instance, presenterProvider.get());
    }

    public static <P extends Presenter<?>> void injectPresenter(PresenterPreferenceFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
