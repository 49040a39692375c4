/*
 * Makes the InAppPurchaseApiDataSource built by AppModule.inAppPurchaseApiDataSource() available
 * to Dagger. The factory stores only the module and asks it again on every get().
 */
package com.velvivia.consumervpn.presentation.di2;

import com.velvivia.consumervpn.data.datasource.InAppPurchaseApiDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideInAppPurchaseApiDataSourceFactory implements Factory<InAppPurchaseApiDataSource> {
    private final AppModule module;

    public ProvideInAppPurchaseApiDataSourceFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideInAppPurchaseApiDataSourceFactory create(AppModule module) {
        return new ProvideInAppPurchaseApiDataSourceFactory(module);
    }

    public static InAppPurchaseApiDataSource provideInAppPurchaseApiDataSource(AppModule instance) {
        // Whether the same object comes back on each call depends on the module; the factory keeps
        // no copy.
        InAppPurchaseApiDataSource iapApiDataSource = instance.inAppPurchaseApiDataSource();
        // A null data source is rejected with a NullPointerException carrying this message.
        Preconditions.checkNotNull(iapApiDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return iapApiDataSource;
    }

    @Override
    public InAppPurchaseApiDataSource get() {
        return provideInAppPurchaseApiDataSource(this.module);
    }
}
