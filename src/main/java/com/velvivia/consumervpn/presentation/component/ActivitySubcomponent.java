/*
 * Declares a Dagger subcomponent that installs only PurchaseModule; its single factory method
 * takes an ActivityModule and returns an ActivityComponent for injecting screens.
 */
package com.velvivia.consumervpn.presentation.component;

import com.velvivia.consumervpn.presentation.di2.ActivityModule;
import com.velvivia.consumervpn.presentation.di2.PurchaseModule;

import dagger.Subcomponent;

@Subcomponent(modules = {PurchaseModule.class})
public interface ActivitySubcomponent {
    ActivityComponent createInjector(ActivityModule activityModule);
}
