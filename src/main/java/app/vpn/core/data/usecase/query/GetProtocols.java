/*
 * Lists the ports for one connection protocol and VPN protocol pair, taken from the authorized API
 * call or from the bundled resource. Either source emits protocol entries, which are filtered on
 * both names and reduced to one list of their ports.
 */
package app.vpn.core.data.usecase.query;

import android.content.Context;

import app.auth.config.ProtocolsAuthorizedRequest;
import app.auth.config.ResourceConfigLoader;

import com.cyvano.vpn.http.api.model.json.JsonProtocol;

import java.util.List;

import rx.Observable;

/**
 * The ports open for a VPN protocol over a transport: asked of the API with the user's token, or
 * read from the list bundled with the app.
 */
public final class GetProtocols {
    private final Context context;
    private final ProtocolsAuthorizedRequest protocolsRequest;
    private final ResourceConfigLoader resourceConfigLoader;

    public GetProtocols(Context context, ProtocolsAuthorizedRequest protocolsRequest, ResourceConfigLoader resourceConfigLoader) {
        this.context = context;
        this.protocolsRequest = protocolsRequest;
        this.resourceConfigLoader = resourceConfigLoader;
    }

    public Observable<List<Integer>> getOpenVpnPorts(String connectionProtocol, String vpnProtocol, boolean auth) {
        // Same result as getPorts with the same arguments.
        return getPorts(connectionProtocol, vpnProtocol, auth);
    }

    public Observable<List<Integer>> getPorts(final String connectionProtocol, final String vpnProtocol, boolean auth) {
        // auth picks the source: true asks the API, false reads the app's bundled list through the
        // context.
        Observable<JsonProtocol> protocols = auth ? protocolsRequest.loadProtocols() : resourceConfigLoader.loadProtocols(context);
        // equals is called on the arguments, so an entry with null names is skipped rather than
        // throwing. toList emits once after the source completes: empty if no entry matches, with
        // duplicate ports kept in source order.
        return protocols
                .filter(protocol -> connectionProtocol.equals(protocol.getConnectionProtocol())
                        && vpnProtocol.equals(protocol.getVpnProtocol()))
                .map(JsonProtocol::getPort)
                .toList();
    }
}
