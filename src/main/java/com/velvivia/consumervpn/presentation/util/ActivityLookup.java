/*
 * Finds a view by id in an Activity through findViewById; its shared INSTANCE is the lookup that
 * bindView uses for Activity owners.
 */
package com.velvivia.consumervpn.presentation.util;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function2;

final class ActivityLookup implements Function2<Activity, Integer, View> {

    public static final ActivityLookup INSTANCE = new ActivityLookup();

    @Override
    public View invoke(Activity activity, Integer id) {
        return activity.findViewById(id);
    }
}
