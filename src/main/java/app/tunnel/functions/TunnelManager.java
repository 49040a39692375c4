/*
 * Restores enabled tunnels once configs are loaded, coordinating through static state shared by
 * every instance. loadConfigs registers a callback on a static configs future. When that future
 * completes, onConfigsLoaded adds the configs to a sorted static collection, marks restore as done
 * and completes each restore request that arrived earlier with null. restoreTunnels returns a
 * completed future when restore on boot is off and the call is not forced. Before the configs
 * arrive it returns a pending future instead. Afterwards it activates each config whose name is in
 * the enabled_configs preference and combines the results with allOf.
 */
package app.tunnel.functions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;

import app.backend.Backend;
import app.collection.keyed.Keyed;
import app.tunnel.collections.ExecutorDispatcher;
import app.tunnel.collections.KeyedCollection;
import app.tunnel.collections.KeyedSortedCollection;
import app.tunnel.collections.ResultLogger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;

import java9.util.Comparators;
import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionStage;
import java9.util.stream.StreamSupport;

/**
 * Restores enabled tunnels, using {@link CompletableFuture} tasks.
 */
public final class TunnelManager implements com.wireguard.android.backend.TunnelRestorer {
    /**
     * Set under the pendingRestores lock in onConfigsLoaded; restoreTunnels reads it under the
     * same lock to decide whether to queue a request.
     */
    private static boolean restoreDone;

    private final Backend rootBackend;

    private final Context context;
    private final com.wireguard.android.backend.TunnelFactory tunnelFactory;
    private final ExecutorDispatcher dispatcher;
    private final SharedPreferences preferences;

    private static final CompletableFuture<KeyedCollection<String, Keyed<String>>> configsFuture =
            new CompletableFuture<>();
    private static final ArrayList<CompletableFuture<Void>> pendingRestores = new ArrayList<>();
    /**
     * Orders names case-insensitively and breaks ties by natural order. For example, "alpha" sorts
     * before "Beta", and "Alpha" sorts before "alpha" because uppercase letters sort first.
     */
    private static final Comparator<String> NAME_ORDER = Comparators.<String>thenComparing(
            String.CASE_INSENSITIVE_ORDER, Comparators.<String>naturalOrder());
    private static final KeyedCollection<String, Keyed<String>> configs =
            new KeyedSortedCollection<>(NAME_ORDER);

    public TunnelManager(final Backend rootBackend, final Context context,
                            final com.wireguard.android.backend.TunnelFactory tunnelFactory) {
        this.context = context;
        this.rootBackend = rootBackend;
        this.tunnelFactory = tunnelFactory;
        this.dispatcher = new ExecutorDispatcher(AsyncTask.SERIAL_EXECUTOR,
                new Handler(context.getMainLooper()));
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static com.wireguard.android.backend.TunnelRestorer create(final Backend rootBackend,
                                                                       final Context context) {
        return new TunnelManager(rootBackend, context,
                new com.wireguard.android.backend.DefaultTunnelFactory());
    }

    private CompletableFuture<KeyedCollection<String, Keyed<String>>> getConfigs() {
        return configsFuture;
    }

    public CompletionStage<Void> restoreTunnels(final boolean force) {
        if(!force && !preferences.getBoolean("restore_on_boot", false)) {
            return CompletableFuture.completedFuture(null);
        }

        // The lock makes checking restoreDone and queuing a single step with respect to
        // onConfigsLoaded, so no request can be queued after the queue has been drained and then
        // left pending.
        synchronized(pendingRestores) {
            if(!restoreDone) {
                final CompletableFuture<Void> pendingRestore =
                        new CompletableFuture<>();
                pendingRestores.add(pendingRestore);
                return pendingRestore;
            }
        }

        // With no stored set there is nothing to match, so the result completes at once.
        final Set<String> namesSet = preferences.getStringSet("enabled_configs", null);
        if(namesSet == null) {
            return CompletableFuture.completedFuture(null);
        }

        return CompletableFuture.allOf((CompletableFuture[]) StreamSupport.stream(configs)
                .filter(new EnabledConfigFilter(namesSet))
                .map(new ConfigActivator(this))
                .toArray(ArrayCreator.INSTANCE));
    }

    /**
     * Takes the loaded configs in order and releases the restores that waited for them.
     */
    static void onConfigsLoaded(final Iterable<Keyed<String>> loaded) {
        for (final Keyed<String> config : loaded) {
            configs.add(config);
        }
        final ArrayList<CompletableFuture<Void>> waiting;
        // The futures are completed outside the lock and from a copy, so callbacks attached to
        // them do not run while pendingRestores is held.
        synchronized (pendingRestores) {
            restoreDone = true;
            waiting = new ArrayList<>(pendingRestores);
            pendingRestores.clear();
        }
        for (final CompletableFuture<Void> restore : waiting) {
            restore.complete(null);
        }
    }

    @Override
    public void restore() {
        // The call is forced, so the restore_on_boot preference is ignored; the outcome is only
        // logged.
        restoreTunnels(true).whenComplete(ResultLogger.DEBUG);
    }

    @Override
    public void loadConfigs() {
        getConfigs().thenAccept(ConfigsConsumer.INSTANCE);
    }
}
