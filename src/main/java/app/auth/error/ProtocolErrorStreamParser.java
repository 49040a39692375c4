/*
 * Rx function that parses an error response stream into a single ResponseError; the protocol error
 * converter uses it.
 */
package app.auth.error;

import app.http.core.ResponseParser;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Func1;

final class ProtocolErrorStreamParser<T, R> implements Func1<InputStream, Observable<ResponseError>> {
    public static final ProtocolErrorStreamParser INSTANCE = new ProtocolErrorStreamParser<>();

    ProtocolErrorStreamParser() {
    }

    @Override
    public final Observable<ResponseError> call(InputStream inputStream) {
        // A new parser is built on each call, so calls share no parser instance.
        ResponseParser gsonParser = new ResponseParser(ResponseError.class);
        return gsonParser.parse(inputStream);
    }
}
