/*
 * Signs in and refreshes the session over the VPN API by posting a JSON body, and sends both
 * requests through one shared pipeline. login and refreshAccessToken only build the request. call
 * then sends it through the AuthRequest with the error converter and parses the body as
 * LoginResponse. Before any subscriber sees the result, keep writes the tokens and account fields.
 * Nothing is sent until the returned Observable is subscribed.
 */
package app.vpn.core.data.info.auth;

import app.auth.error.ApiErrorConverter;
import app.data.storage.AuthStore;
import app.http.core.AuthRequest;
import app.http.core.ResponseParser;
import app.vpn.core.data.info.AccountInfo;

import com.cyvano.vpn.http.api.model.auth.LoginResponse;
import com.cyvano.vpn.http.api.model.auth.ResponseError;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Signs in to the VPN API and refreshes the session; each session it gets is kept in
 * {@link AuthStore} and the account it reports in {@link AccountInfo}. API errors arrive as
 * GenericApiException.
 */
public final class Authenticator {
    /**
     * Content type of both request bodies, which are the JSON text of a Gson object.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String baseUrl;
    private final AuthRequest<ResponseError> authRequest;
    private final ApiErrorConverter errorConverter;
    private final AuthStore authStore;
    private final AccountInfo accountInfo;

    public Authenticator(String baseUrl, AuthRequest<ResponseError> authRequest, ApiErrorConverter errorConverter,
                         AuthStore authStore, AccountInfo accountInfo) {
        this.baseUrl = baseUrl;
        this.authRequest = authRequest;
        this.errorConverter = errorConverter;
        this.authStore = authStore;
        this.accountInfo = accountInfo;
    }

    public Observable<LoginResponse> login(String username, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        // The path is appended to baseUrl with no separator added.
        return call(new Request.Builder().url(baseUrl + "vpn/login").post(RequestBody.create(JSON, body.toString())).build());
    }

    public Observable<LoginResponse> refreshAccessToken(String refreshToken, String accessToken) {
        JsonObject body = new JsonObject();
        body.addProperty("refresh_token", refreshToken);
        // The refresh sends the current access token as a bearer header, alongside the refresh
        // token in the body.
        return call(new Request.Builder().url(baseUrl + "vpn/token")
                .header("Authorization", "Bearer " + accessToken)
                .post(RequestBody.create(JSON, body.toString())).build());
    }

    private Observable<LoginResponse> call(Request request) {
        // doOnNext runs keep for every parsed response before it reaches the subscriber, so the
        // stored session and account are already updated when the caller gets the result. A failed
        // request or parse emits an error and stores nothing.
        return authRequest.performAuthRequest(Observable.just(request), errorConverter)
                .flatMap(new ResponseParser<>(LoginResponse.class))
                .doOnNext(this::keep);
    }

    /**
     * Runs on each successful response, so a refresh overwrites everything a login stored.
     */
    private void keep(LoginResponse response) {
        authStore.setToken(response.getAccessToken());
        authStore.setName(response.getRefreshToken());
        authStore.setCreatedAt(response.getAccessTokenExpiration());
        authStore.setUpdatedAt(response.getRefreshTokenExpiration());
        authStore.setExpiresAt(System.currentTimeMillis() / 1000L);
        accountInfo.save(response.getAccountType(), response.getSubscriptionExpiration(), response.getAccountStatus());
    }
}
