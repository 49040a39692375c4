/*
 * Fetches the public IP's location over OkHttp and saves each answer into GeoInfo before passing
 * it on.
 */
package com.cyvano.vpn.http.api.ipgeo;

import app.http.core.ResponseParser;
import app.vpn.core.data.info.GeoInfo;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

/**
 * Asks the geo-IP service where the public IP address is, and keeps the answer in
 * {@link GeoInfo}.
 */
public final class FetchIpGeo {
    private final OkHttpClient client;
    private final String url;
    private final GeoInfo geoInfo;

    public FetchIpGeo(OkHttpClient client, String baseUrl, GeoInfo geoInfo) {
        this.client = client;
        // The path is appended with no separator, so the base URL must end with a slash.
        this.url = baseUrl + "ipgeo";
        this.geoInfo = geoInfo;
    }

    public Observable<IpGeoResponse> fetch() {
        // defer makes each subscription send its own request, executed synchronously on the
        // subscribing thread, and try-with-resources closes the response on every path.
        return Observable.defer(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // A failing status or missing body becomes an IOException naming the code,
                    // such as Geo-IP request failed: 503.
                    return Observable.<IpGeoResponse>error(new IOException("Geo-IP request failed: " + response.code()));
                }
                return new ResponseParser<>(IpGeoResponse.class).parse(response.body().byteStream());
            } catch (IOException e) {
                return Observable.<IpGeoResponse>error(e);
            }
        }).doOnNext(geo -> geoInfo.save(geo.getIp(), geo.getLocation().getLatitude(), geo.getLocation().getLongitude(),
                geo.getLocation().getCountryCode(), geo.getLocation().getCity()));
    }
}
