/*
 * Rx function that flattens a parsed protocol list into an Observable emitting each protocol in
 * list order, used by the resource loader after parsing the bundled protocols file.
 */
package app.auth.config;

import com.cyvano.vpn.http.api.model.json.JsonProtocol;
import com.cyvano.vpn.http.api.model.json.JsonProtocolList;

import rx.Observable;
import rx.functions.Func1;

final class ProtocolListMapper<T, R> implements Func1 {
    public static final ProtocolListMapper INSTANCE = new ProtocolListMapper<>();

    ProtocolListMapper() {
    }

    @Override
    public Object call(Object input) {
        // The raw Func1 signature forces a cast, so any input that is not a JsonProtocolList
        // throws ClassCastException.
        return toProtocols((JsonProtocolList) input);
    }

    public final Observable<JsonProtocol> toProtocols(JsonProtocolList jsonProtocolList) {
        return Observable.from(jsonProtocolList.getProtocols());
    }
}
