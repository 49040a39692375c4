/*
 * Keeps an activity's subcomponent in a ViewModel so it outlives recreation of that activity, such
 * as a configuration change. ComponentManager reads it back through the Factory's
 * ViewModelProviders lookup.
 */
package com.velvivia.consumervpn.presentation.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.velvivia.consumervpn.presentation.component.ActivitySubcomponent;

// Holds the activity subcomponent until the ViewModel is cleared.
public final class ComponentViewModel extends ViewModel {

    public static final Factory factory = new Factory();

    private ActivitySubcomponent component;

    public final void setComponent(ActivitySubcomponent _component) {
        component = _component;
    }

    @Override
    protected void onCleared() {
        // After clearing, a later ViewModel for that activity starts with null, and
        // ComponentManager requests a fresh subcomponent.
        component = null;
        super.onCleared();
    }

    public final ActivitySubcomponent getComponent() {
        return component;
    }

    public static final class Factory {
        /**
         * Repeated calls return the same instance while the activity's ViewModelStore lives,
         * because get caches by class.
         */
        public final <C extends AppCompatActivity> ComponentViewModel from(C context) {
            ViewModel viewModel = ViewModelProviders.of(context).get(ComponentViewModel.class);

            return (ComponentViewModel) viewModel;
        }

        /**
         * The private constructor leaves the static factory field as the only instance.
         */
        private Factory() {
        }
    }
}
