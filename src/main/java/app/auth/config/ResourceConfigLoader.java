/*
 * Reads the protocol and server lists from the app's raw resources instead of the network. Both
 * methods follow the same chain: wrap the context's resources, open the raw file, parse it with
 * ResponseParser into the list type, then flatten the list into one emission per item.
 */
package app.auth.config;

import android.content.Context;

import app.http.core.ResponseParser;

import com.cyvano.vpn.http.api.model.json.JsonProtocol;
import com.cyvano.vpn.http.api.model.json.JsonProtocolList;
import com.cyvano.vpn.http.api.model.json.JsonServer;
import com.cyvano.vpn.http.api.model.json.JsonServerList;

import rx.Observable;

public final class ResourceConfigLoader {

    public final Observable<JsonProtocol> loadProtocols(Context context) {
        // getResources() is evaluated when this method is called, while opening and parsing the
        // file happen on each subscription.
        Observable map = Observable
                .just(context.getResources())
                .map(ProtocolsRawResourceFunction.INSTANCE)
                .flatMap(new ResponseParser(JsonProtocolList.class))
                .flatMap(ProtocolListMapper.INSTANCE);
        return map;
    }

    public final Observable<JsonServer> loadServers(Context context) {
        Observable flatMap = Observable
                .just(context.getResources())
                .map(ServersRawResourceFunction.INSTANCE)
                .flatMap(new ResponseParser(JsonServerList.class))
                .flatMap(ServerListToObservable.INSTANCE);
        return flatMap;
    }
}
