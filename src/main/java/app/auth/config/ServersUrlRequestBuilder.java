/*
 * Rx function that maps an API configuration to the request for the user's server list, using
 * OkHttp's default GET method.
 */
package app.auth.config;

import app.auth.api.ApiConfiguration;

import okhttp3.Request;

import rx.functions.Func1;

final class ServersUrlRequestBuilder<T, R> implements Func1 {
    public static final ServersUrlRequestBuilder INSTANCE = new ServersUrlRequestBuilder<>();

    ServersUrlRequestBuilder() {
    }

    @Override
    public Object call(Object input) {
        return buildServersRequest((ApiConfiguration) input);
    }

    public final Request buildServersRequest(ApiConfiguration config) {
        // The user id fills the format's placeholder, so a format "%s/servers" with user "u1"
        // gives "u1/servers".
        String url = String.format(config.getUrlFormat(), new Object[]{config.getUserId()});

        Request.Builder requestBuilder = new Request.Builder();
        // The query is appended as plain text, giving "u1/servers?simple_type=true" in that
        // example; url() throws if the result is not an http or https URL.
        requestBuilder.url(url + "?simple_type=true");
        return requestBuilder.build();
    }

}
