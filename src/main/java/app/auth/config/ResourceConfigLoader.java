package app.auth.config;

import android.content.Context;

import app.http.core.ResponseParser;

import com.cyvano.vpn.http.api.model.json.JsonProtocol;
import com.cyvano.vpn.http.api.model.json.JsonProtocolList;
import com.cyvano.vpn.http.api.model.json.JsonServer;
import com.cyvano.vpn.http.api.model.json.JsonServerList;

import rx.Observable;

/**
 * Reads the protocol and server lists bundled as raw resources, using the same parser as network
 * responses.
 */
public final class ResourceConfigLoader {

    public final Observable<JsonProtocol> loadProtocols(Context context) {
        // The stream comes from ResourceIds.protocols; loadServers follows the same steps with the
        // server list.
        Observable map = Observable
                .b(context.getResources())
                .e(ProtocolsRawResourceFunction.INSTANCE)
                .c(new ResponseParser(JsonProtocolList.class))
                .c(ProtocolListMapper.INSTANCE);
        return map;
    }

    public final Observable<JsonServer> loadServers(Context context) {
        Observable flatMap = Observable
                .b(context.getResources())
                .e(ServersRawResourceFunction.INSTANCE)
                .c(new ResponseParser(JsonServerList.class))
                .c(ServerListToObservable.INSTANCE);
        return flatMap;
    }
}
