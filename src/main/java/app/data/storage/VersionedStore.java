/*
 * Base for preference stores that track a schema version under storageId and upgrade it.
 * Subclasses register Migrations with addMigration and then call migrate. A migration's list index
 * is the version it upgrades from, and afterwards the stored version is the number of migrations
 * registered.
 */
package app.data.storage;

import android.content.SharedPreferences;

import core.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class VersionedStore {
    // Version read back when none has been stored yet.
    private final int defaultVersion;
    private final List<Migration> migrations;
    private final String storageId;
    private final SharedPreferences preferences;

    public abstract void initialize();

    public final void migrate() {
        int currentVersion = this.preferences.getInt(this.storageId,
                this.defaultVersion);
        // When no version is stored yet, initialize runs instead of the migrations and the version
        // jumps straight to the current count. A store with two migrations, for example, saves 2
        // and never runs them.
        if (currentVersion == this.defaultVersion) {
            this.initialize();
            this.saveVersion();
        } else if (currentVersion < this.migrations.size()) {
            this.runMigrationsFrom(currentVersion);
        }

    }

    private void saveVersion() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(this.storageId, this.migrations.size());
        editor.apply();
    }

    private void runMigrationsFrom(int startAt) {
        int lastMigrationIndex = this.migrations.size() - 1;
        if (startAt <= lastMigrationIndex) {
            // If a migration throws, the loop stops before saveVersion, so the old version stays
            // and every migration from startAt runs again next time.
            for (int index = startAt; index <= lastMigrationIndex; index++) {
                ((Migration) this.migrations.get(index)).run();
                Logger.INSTANCE.d("StoreMigration: %s completed",
                        ((Object[]) (new String[]{((Migration) this.migrations.get(index)).getClass().getSimpleName()})));
            }
        }

        this.saveVersion();
    }

    public final void addMigration(Migration migration) {
        Intrinsics.checkParameterIsNotNull(migration, "migration");
        this.migrations.add(migration);
    }

    public VersionedStore(String storageId, SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(storageId, "storageId");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.storageId = storageId;
        this.preferences = sharedPreferences;
        this.defaultVersion = -1;
        this.migrations = (List) (new ArrayList());
    }

    public interface Migration {
        void run();
    }
}
