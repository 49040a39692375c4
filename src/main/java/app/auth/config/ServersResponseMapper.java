/*
 * Rx function that flattens a server list parsed from an API response into an Observable emitting
 * each server in order; it is the last step of the authorized server load.
 */
package app.auth.config;

import com.cyvano.vpn.http.api.model.json.JsonServer;
import com.cyvano.vpn.http.api.model.json.JsonServerList;

import rx.Observable;
import rx.functions.Func1;

final class ServersResponseMapper<T, R> implements Func1 {
    public static final ServersResponseMapper INSTANCE = new ServersResponseMapper<>();

    ServersResponseMapper() {
    }

    @Override
    public Object call(Object input) {
        // Casts the untyped input, so anything but a JsonServerList fails with ClassCastException.
        return toServers((JsonServerList) input);
    }

    public final Observable<JsonServer> toServers(JsonServerList jsonServerList) {
        return Observable.from(jsonServerList.getServers());
    }

}
