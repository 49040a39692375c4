/*
 * Dagger module that builds the app's preference-backed stores and the Gson they use. A private
 * SharedPreferences file is provided under the CREDENTIALS_REPOSITORY_SHARED_PREFERENCES name. A
 * Gson with a ServerLocation adapter is provided under GSON_CONNECTION_REQUEST_SERIALIZER. Each of
 * the three store providers takes the package name, a named SharedPreferences and a Gson, and
 * constructs a new store per call. The connection-request and general settings stores share the
 * COMMON_SHARED_PREFERENCES binding, while credentials use their own file.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.location.model.ServerLocationJsonAdapter;
import app.storage.prefs.CommonSettingsStoreImpl;
import app.storage.prefs.CredentialsStoreImpl;
import app.storage.prefs.SettingsStoreImpl;
import app.model.ServerLocation;
import app.repository.ConnectionRequestSettingsRepository;
import app.repository.CredentialsRepository;
import app.repository.GeneralConnectionSettingsRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import kotlin.jvm.internal.Intrinsics;

@Module
public final class StorageModule {

    @Provides
    @Named("CREDENTIALS_REPOSITORY_SHARED_PREFERENCES")
    public final SharedPreferences provideCredentialsSharedPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");

        // The file name is the package name plus the constant with no separator; for example,
        // com.example.app gives com.example.appCREDENTIALS_REPOSITORY_SHARED_PREFERENCES.
        // MODE_PRIVATE keeps the file readable only by this app. Android returns one instance per
        // file name within a process, so repeated calls share the same state.
        SharedPreferences sharedPreferences = application.getSharedPreferences(application.getPackageName()
                + "CREDENTIALS_REPOSITORY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre…    Context.MODE_PRIVATE)");

        return sharedPreferences;
    }

    @Provides
    @Named("GSON_CONNECTION_REQUEST_SERIALIZER")
    public final Gson provideGsonSerializer() {

        // Registering the adapter makes this Gson serialize ServerLocation through
        // ServerLocationJsonAdapter, while all other types get Gson's default handling.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ServerLocation.class, new ServerLocationJsonAdapter())
                .create();

        Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder()\n          …  )\n            .create()");

        return gson;
    }

    /**
     * Uses the qualified Gson, so ServerLocation values go through the custom adapter. The store
     * also receives the package name.
     */
    @Provides
    public final ConnectionRequestSettingsRepository provideCommonSettingsStore(
            Application application,
            @Named("COMMON_SHARED_PREFERENCES") SharedPreferences preferences,
            @Named("GSON_CONNECTION_REQUEST_SERIALIZER") Gson gson
    ) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(gson, "gson");

        String applicationId = application.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(applicationId, "application.packageName");

        return new CommonSettingsStoreImpl(applicationId, preferences, gson);
    }

    /**
     * Credentials go to their own preferences file and use the unqualified Gson binding, so their
     * keys never share a file with the common preferences.
     */
    @Provides
    public final CredentialsRepository provideCredentialsStore(
            Application application,
            @Named("CREDENTIALS_REPOSITORY_SHARED_PREFERENCES") SharedPreferences preferences,
            Gson gson
    ) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(gson, "gson");

        String applicationId = application.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(applicationId, "application.packageName");

        return new CredentialsStoreImpl(applicationId, preferences, gson);
    }

    /**
     * Shares COMMON_SHARED_PREFERENCES with the connection-request store but takes the unqualified
     * Gson.
     */
    @Provides
    public final GeneralConnectionSettingsRepository provideSettingsStore(
            Application application,
            @Named("COMMON_SHARED_PREFERENCES") SharedPreferences preferences,
            Gson gson
    ) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(gson, "gson");

        String applicationId = application.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(applicationId, "application.packageName");

        return new SettingsStoreImpl(applicationId, preferences, gson);
    }
}
