/*
 * Rx function that flattens a protocol list parsed from an API response into an Observable
 * emitting each protocol in order; it is the last step of the authorized protocol load.
 */
package app.auth.config;

import com.cyvano.vpn.http.api.model.json.JsonProtocol;
import com.cyvano.vpn.http.api.model.json.JsonProtocolList;

import rx.Observable;
import rx.functions.Func1;

final class ProtocolsResponseMapper<T, R> implements Func1 {
    public static final ProtocolsResponseMapper INSTANCE = new ProtocolsResponseMapper<>();

    ProtocolsResponseMapper() {
    }

    @Override
    public Object call(Object input) {
        // Casts the untyped input, so anything but a JsonProtocolList fails with
        // ClassCastException.
        return toProtocols((JsonProtocolList) input);
    }

    public final Observable<JsonProtocol> toProtocols(JsonProtocolList jsonProtocolList) {

        return Observable.from(jsonProtocolList.getProtocols());
    }
}
