/*
 * Wraps the login API's LoginResponse unchanged, so SDK callers receive it through an SDK type.
 */
package app.vpn.core.sdk.model;

import com.cyvano.vpn.http.api.model.auth.LoginResponse;

/**
 * The session a login gave.
 */
public final class VpnLoginResponse {
    private final LoginResponse response;

    public VpnLoginResponse(LoginResponse response) {
        this.response = response;
    }

    public LoginResponse getResponse() {
        return response;
    }
}
