package com.velvivia.consumervpn.presentation.di;

import androidx.appcompat.app.AppCompatActivity;

import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.component.ActivityComponent;
import com.velvivia.consumervpn.presentation.component.ActivitySubcomponent;
import com.velvivia.consumervpn.presentation.component.AppComponent;
import com.velvivia.consumervpn.presentation.component.ConsumerComponentImpl;
import com.velvivia.consumervpn.presentation.di2.ActivityModule;
import com.velvivia.consumervpn.presentation.di2.AppModule;

/**
 * Holds one application component for the process. It stays null until initialize runs.
 */
public enum ComponentManager {
    INSTANCE;

    private AppComponent appComponent;

    public final AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Gets or creates the Dagger component for the given {@link AppCompatActivity}.
     * <p>
     * The subcomponent is kept in a {@link ComponentViewModel} scoped to the activity and is released when that
     * ViewModel is cleared.
     *
     * @param context    the activity hosting the component
     * @return the Dagger component
     * @throws IllegalArgumentException if the component could not be created
     */
    public final ActivityComponent createActivityComponent(AppCompatActivity context) {
        // The ViewModel outlives configuration changes, so the subcomponent is reused across
        // activity recreation.
        final ComponentViewModel viewModel = ComponentViewModel.factory.from(context);

        ActivitySubcomponent activitySubcomponent;
        activitySubcomponent = viewModel.getComponent();
        if (activitySubcomponent == null) {
            final AppComponent applicationComponent = INSTANCE.appComponent;
            // If initialize has not run yet, null is stored here, and the next call tries again.
            activitySubcomponent = applicationComponent != null ?
                    applicationComponent.getRootComponent() : null;
            viewModel.setComponent(activitySubcomponent);
        }

        activitySubcomponent = viewModel.getComponent();

        // A new injector is made on every call, so its ActivityModule always holds the current
        // activity rather than a recreated one.
        ActivityComponent activityComponent = activitySubcomponent != null ? activitySubcomponent
                .createInjector(new ActivityModule(context)) : null;

        // Also reached when createActivityComponent is called before initialize.
        if (activityComponent == null)
            throw new IllegalArgumentException("Trying to create dagger components with a destroyed Application/ComponentHolder."
                    .toString());

        return activityComponent;
    }

    /**
     * Creates the application component for the given application.
     *
     * @param app the application instance
     */
    public final void initialize(ConsumerApplication app) {
        INSTANCE.appComponent = ConsumerComponentImpl.builder()
                .setAppModule(new AppModule(app)).build();
    }
}
