/*
 * Maps the API error body to a code and a message; both are final and have getters only, so an
 * error stays as it was parsed or built.
 */
package com.cyvano.vpn.http.api.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the API: {"code": int, "message": text}.
 */
public final class ResponseError {
    @SerializedName("code")
    private final int code;
    @SerializedName("message")
    private final String message;

    public ResponseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
