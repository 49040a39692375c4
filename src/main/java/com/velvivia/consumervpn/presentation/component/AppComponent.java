/*
 * Dagger component for the whole application. It combines the five listed modules, injects the
 * application object and the two broadcast receivers, and hands out the activity-level
 * subcomponent that ComponentManager builds activity injectors from.
 */
package com.velvivia.consumervpn.presentation.component;

import com.velvivia.consumervpn.data.receivers.StartupReceiver;
import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.di2.AppModule;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule;
import com.velvivia.consumervpn.presentation.di.module.ServiceModule;
import com.velvivia.consumervpn.presentation.di.module.ReceiverModule;
import com.velvivia.consumervpn.presentation.di2.StorageModule;

import dagger.Component;

@Component(modules = {AppModule.class, ServiceModule.class, StorageModule.class, ReceiverModule.class, DataSourceModule.class})
public interface AppComponent {
    void inject(ConsumerApplication application);

    void inject(VpnReceiver receiver);

    void inject(StartupReceiver receiver);

    // ComponentManager calls this at most once per activity ViewModel and stores the result there,
    // so recreated instances of that activity reuse the same subcomponent.
    ActivitySubcomponent getRootComponent();
}
