/*
 * Rx function that maps an API configuration to the request for the protocol list, using OkHttp's
 * default GET method.
 */
package app.auth.config;

import app.auth.api.ApiConfiguration;

import okhttp3.Request;

import rx.functions.Func1;

final class ProtocolsUrlRequestBuilder<T, R> implements Func1 {
    public static final ProtocolsUrlRequestBuilder INSTANCE = new ProtocolsUrlRequestBuilder<>();

    ProtocolsUrlRequestBuilder() {
    }

    @Override
    public Object call(Object input) {
        return buildProtocolsRequest((ApiConfiguration) input);
    }

    public final Request buildProtocolsRequest(ApiConfiguration config) {
        // The server id fills the format's placeholder, so a format "%s/protocols" with id "7"
        // gives "7/protocols"; a format without a placeholder ignores the id.
        String url = String.format(config.getUrlFormat(), new Object[]{config.getServerId()});

        Request.Builder requestBuilder = new Request.Builder();
        // url() throws IllegalArgumentException if the formatted string is not an http or https
        // URL.
        requestBuilder.url(url);
        return requestBuilder.build();
    }

}
