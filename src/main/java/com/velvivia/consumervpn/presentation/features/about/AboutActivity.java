/*
 * Shows the about layout and opens the licence list when its licences row is tapped, using a
 * navigator injected from the activity component.
 */
package com.velvivia.consumervpn.presentation.features.about;

import android.os.Bundle;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import javax.inject.Inject;

/**
 * About the app, with the way to the open-source licences it ships.
 */
public final class AboutActivity extends PresenterActivity<AboutPresenter> implements AboutView {

    @Inject
    public FeatureNavigator featureNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
        // Works only after setContentView and the injection above. The row is looked up in the
        // inflated layout, and the lambda reads featureNavigator when the row is tapped.
        findViewById(R.id.about_licenses).setOnClickListener(v -> featureNavigator.navigateToSoftwareLicenses());
    }

    @Override
    public void bindViews() {
        getPresenter().bindView(this);
    }
}
