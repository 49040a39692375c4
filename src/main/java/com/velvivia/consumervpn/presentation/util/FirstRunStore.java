package com.velvivia.consumervpn.presentation.util;

import android.content.SharedPreferences;

/**
 * Stores the first run value in the shared preferences.
 */
public final class FirstRunStore implements BooleanListener {
    private final String baseKey;
    private final SharedPreferences preferences;

    private final String firstRunKey() {
        // With baseKey "app", this yields "app.IS_FIRST_RUN_KEY". Readers must build the same key.
        return baseKey + ".IS_FIRST_RUN_KEY";
    }

    /**
     * @param isFirstRun: [Boolean] the value to store
     */
    @Override
    public void onValueChanged(boolean isFirstRun) {
        // apply() writes asynchronously and reports no failure. Each call overwrites the previous
        // value.
        this.preferences.edit().putBoolean(this.firstRunKey(), isFirstRun).apply();
    }

    public FirstRunStore(String baseKeyId, SharedPreferences preferences) {
        super();
        this.baseKey = baseKeyId;
        this.preferences = preferences;
    }
}
