/*
 * Rx function that flattens a server list parsed from the bundled servers file into an Observable
 * emitting each server in list order.
 */
package app.auth.config;

import com.cyvano.vpn.http.api.model.json.JsonServer;
import com.cyvano.vpn.http.api.model.json.JsonServerList;

import rx.Observable;
import rx.functions.Func1;

final class ServerListToObservable<T, R> implements Func1 {
    public static final ServerListToObservable INSTANCE = new ServerListToObservable<>();

    ServerListToObservable() {
    }

    @Override
    public Object call(Object input) {
        // Casts the raw input, so a value that is not a JsonServerList throws ClassCastException.
        return toServers((JsonServerList) input);
    }

    public final Observable<JsonServer> toServers(JsonServerList jsonServerList) {

        return Observable.from(jsonServerList.getServers());
    }
}
