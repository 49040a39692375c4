/*
 * Drives one OpenVPN tunnel at a time and publishes its state through a BehaviorSubject that pairs
 * a state code with a string resource. The router passes itself to each OpenVpnConnection it makes
 * as that connection's VpnStateManager, so the connection reports back through updateState and the
 * two post methods. connect and disconnect run under the router's lock. The server of the last
 * connect is remembered and looked up in ServerListCache for currentServer and currentPop.
 */
package app.vpn.core.router;

import android.content.Context;

import app.vpn.core.entity.PopEntity;
import app.vpn.core.entity.ServerEntity;
import app.vpn.core.router.configuration.VpnConfiguration;
import app.vpn.core.router.usage.DataUsage;
import app.vpn.core.sdk.model.VpnServer;
import app.vpn.core.storage.database.model.PopRecord;
import app.vpn.core.tunnel.connection.log.ConnectionLogger;
import app.vpn.core.tunnel.service.log.ServiceLogger;
import app.vpn.mapping.cache.ServerListCache;

import java.util.concurrent.Callable;

import resources.openvpn.R;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import vpn.openvpn.connection.OpenVpnConnection;
import vpn.sdk.modules.tunnel.api.core.VpnBytesEvent;
import vpn.sdk.modules.tunnel.api.core.VpnConnection;
import vpn.sdk.modules.tunnel.api.core.VpnStateManager;
import vpn.sdk.modules.tunnel.api.core.message.VpnMessage;
import vpn.sdk.modules.tunnel.api.core.network.NetworkStateProvider;

/**
 * Drives one tunnel at a time and tells its state (0 disconnected, 1 connecting, 2 connected,
 * 3 error) with the string resource that details it, the server and pop it runs to and the
 * bytes it carried.
 */
public final class VpnRouter implements VpnStateManager {
    private final Context context;
    private final NetworkStateProvider networkStateProvider;
    /**
     * Each state with its detail, posted together: a reader of a new state finds its detail there,
     * and one who follows the state before the detail never pairs an old state with a new detail.
     */
    private final BehaviorSubject<int[]> states = BehaviorSubject.create(new int[]{0, R.string.vpn_api_state_disconnected});

    private VpnConnection connection;
    /**
     * Set by connect and not cleared by disconnect, so currentServer and currentPop keep reporting
     * the last tunnel's server.
     */
    private VpnServer server;
    /**
     * Volatile and always replaced whole, never changed in place, so a reader gets the in and out
     * counts from the same event.
     */
    private volatile DataUsage dataUsage = new DataUsage();

    public VpnRouter(Context context, NetworkStateProvider networkStateProvider) {
        this.context = context;
        this.networkStateProvider = networkStateProvider;
    }

    /** Opens a tunnel with the configuration, closing the one open before. */
    public Observable<Boolean> connect(final VpnConfiguration configuration) {
        // fromCallable defers the work until subscription; nothing connects if the result is never
        // subscribed.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (VpnRouter.this) {
                    if (connection != null) {
                        // The old tunnel is told to disconnect before the new one is made.
                        connection.disconnect();
                    }
                    ConnectionLogger.log("Connecting to " + configuration.getServer().getAddress());
                    server = configuration.getServer();
                    // Counts restart at zero for each new tunnel.
                    dataUsage = new DataUsage();
                    connection = new OpenVpnConnection(context, configuration.getConnectionConfiguration(),
                            configuration.getAuth(), VpnRouter.this, networkStateProvider,
                            configuration.getNotification(), configuration.getRevokedNotification(),
                            configuration.getAdditionalConfig());
                    // Passing the router as the state manager above is how this connection's state
                    // and byte events come back here.
                    connection.connect();
                    return true;
                }
            }
        });
    }

    public Observable<Boolean> disconnect() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (VpnRouter.this) {
                    ServiceLogger.log("Disconnecting");
                    // With a tunnel open, no state is posted here. Only when none is open does
                    // disconnect post the disconnected state itself.
                    if (connection != null) {
                        connection.disconnect();
                        connection = null;
                    } else {
                        updateState(0, R.string.vpn_api_state_disconnected);
                    }
                    return true;
                }
            }
        });
    }

    public int currentState() {
        // Index 0 is the state; index 1 is its string resource.
        return states.getValue()[0];
    }

    public boolean isConnected() {
        return currentState() == 2;
    }

    public boolean isActive() {
        int current = currentState();
        return current == 1 || current == 2;
    }

    /** true on each change to connected, false on each change away from it. */
    public Observable<Boolean> connectionObservable() {
        // A subscriber first gets the value for the current state, and repeats are dropped.
        // Example: states 1, 2, 2, 3 give false, true, false.
        return vpnStateObservable().map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer value) {
                return value == 2;
            }
        }).distinctUntilChanged();
    }

    public Observable<Integer> vpnStateObservable() {
        return states.map(new Func1<int[], Integer>() {
            @Override
            public Integer call(int[] value) {
                return value[0];
            }
        });
    }

    public Observable<Integer> detailedStateObservable() {
        return states.map(new Func1<int[], Integer>() {
            @Override
            public Integer call(int[] value) {
                return value[1];
            }
        });
    }

    public DataUsage dataUsage() {
        return dataUsage;
    }

    /** The server of the tunnel, as the server list knows it. */
    public Observable<ServerEntity> currentServer() {
        // Read once into a local, so the null check and the lookup use the same server.
        VpnServer current = server;
        if (current == null) {
            return Observable.empty();
        }
        PopRecord pop = popOf(current);
        if (pop != null) {
            for (ServerEntity entity : pop.getServers()) {
                // Matching is by IP address. A server the list no longer holds is rebuilt from the
                // tunnel's own VpnServer fields.
                if (entity.getIpAddress().equals(current.getAddress())) {
                    return Observable.just(entity);
                }
            }
        }
        return Observable.just(new ServerEntity(current.getName(), current.getAddress(), current.getCity(),
                current.isInMaintenance(), current.getScheduledMaintenance(), current.getCapacity()));
    }

    /** The pop of the tunnel's server; a server missing from the list gives only its city. */
    public Observable<PopEntity> currentPop() {
        VpnServer current = server;
        if (current == null) {
            return Observable.empty();
        }
        PopRecord pop = popOf(current);
        // The fallback pop has an empty name, country and code, and no servers.
        return Observable.<PopEntity>just(pop != null ? pop
                : new PopRecord("", current.getCity(), "", "", java.util.Collections.<ServerEntity>emptyList()));
    }

    /**
     * Scans the shared ServerListCache singleton and returns the first pop that holds a server
     * with the tunnel's address, or null.
     */
    private static PopRecord popOf(VpnServer server) {
        for (PopRecord pop : ServerListCache.INSTANCE.getPops()) {
            for (ServerEntity entity : pop.getServers()) {
                if (entity.getIpAddress().equals(server.getAddress())) {
                    return pop;
                }
            }
        }
        return null;
    }

    @Override
    public void updateState(int state, int messageResId) {
        // The log line is written before the state is published, and getString needs a valid
        // resource id.
        ConnectionLogger.log("State " + state + ": " + context.getString(messageResId));
        states.onNext(new int[]{state, messageResId});
    }

    @Override
    public void post(VpnBytesEvent event) {
        // Each byte event replaces the counts rather than adding to them.
        dataUsage = new DataUsage(event.getInBytes(), event.getOutBytes());
    }

    @Override
    public void post(VpnMessage message) {
        // Messages are only logged.
        ConnectionLogger.log(message.getMessage());
    }
}
