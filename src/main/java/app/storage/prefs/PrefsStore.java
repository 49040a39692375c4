/*
 * Base class holding a SharedPreferences instance, a Gson and a base key id, each checked non-null
 * on construction and exposed only to subclasses through protected getters. PrefsStore itself
 * reads and writes nothing.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public class PrefsStore {
    private final SharedPreferences prefs;
    private final Gson gson;
    private final String baseKeyId;

    public PrefsStore(String baseKeyId, SharedPreferences privateSharedPreferences, Gson gson) {
        Intrinsics.checkNotNullParameter(baseKeyId, "baseKeyId");
        Intrinsics.checkNotNullParameter(privateSharedPreferences, "privateSharedPreferences");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.baseKeyId = baseKeyId;
        this.prefs = privateSharedPreferences;
        this.gson = gson;
    }

    protected final String getBaseKeyId() {
        return baseKeyId;
    }

    protected final Gson getGson() {
        return gson;
    }

    protected final SharedPreferences getPrefs() {
        return prefs;
    }
}
