/*
 * get() resolves the Application provider and passes the result through the static
 * provideBillingManager, so both entry points share the same null check.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import app.billing.BillingManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a BillingManager, built by AppModule.billingManager from the Application.
 */
public final class ProvideBillingManagerFactory implements Factory<BillingManager> {
    /**
     * AppModule's billingManager uses the Application passed in here, not the application that
     * AppModule holds itself.
     */
    private final AppModule module;
    private final Provider<Application> application;

    public ProvideBillingManagerFactory(AppModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    /**
     * Gives the same result as the constructor; the provider stays unresolved until get().
     */
    public static ProvideBillingManagerFactory create(AppModule module, Provider<Application> provider) {
        return new ProvideBillingManagerFactory(module, provider);
    }

    public static BillingManager provideBillingManager(AppModule instance, Application application) {
        // Each call builds a new BillingManager; nothing here caches it.
        BillingManager billingManager = instance.billingManager(application);
        // If the module returns null, this throws NullPointerException with this message.
        Preconditions.checkNotNull(billingManager, "Cannot return null from a non-@Nullable @Provides method");
        return billingManager;
    }

    @Override
    public BillingManager get() {
        // The Application is resolved on every get(), before the module runs.
        return provideBillingManager(this.module, this.application.get());
    }
}
