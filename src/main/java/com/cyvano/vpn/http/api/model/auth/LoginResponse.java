/*
 * Carries the session from a login or refresh: both tokens, their expirations, the subscription
 * expiration and two integer account codes, mapped from snake_case keys. Every field is final and
 * set once by the constructor, so the object doesn't change after it is built or parsed.
 */
package com.cyvano.vpn.http.api.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The session a login or token refresh gives; expirations in epoch seconds.
 */
public final class LoginResponse {
    @SerializedName("access_token")
    private final String accessToken;
    @SerializedName("refresh_token")
    private final String refreshToken;
    /**
     * The meaning of the integer codes isn't defined here; an absent key leaves 0, since Gson does
     * not go through this constructor.
     */
    @SerializedName("account_type")
    private final int accountType;
    /**
     * Epoch seconds, so multiply by 1000 before comparing with System.currentTimeMillis(); for
     * example, 1700000000 becomes 1700000000000.
     */
    @SerializedName("subscription_expiration")
    private final long subscriptionExpiration;
    @SerializedName("access_token_expiration")
    private final long accessTokenExpiration;
    @SerializedName("refresh_token_expiration")
    private final long refreshTokenExpiration;
    @SerializedName("account_status")
    private final int accountStatus;

    public LoginResponse(String accessToken, String refreshToken, int accountType, long subscriptionExpiration,
                         long accessTokenExpiration, long refreshTokenExpiration, int accountStatus) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accountType = accountType;
        this.subscriptionExpiration = subscriptionExpiration;
        this.accessTokenExpiration = accessTokenExpiration;
        this.refreshTokenExpiration = refreshTokenExpiration;
        this.accountStatus = accountStatus;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getAccountType() {
        return accountType;
    }

    public long getSubscriptionExpiration() {
        return subscriptionExpiration;
    }

    public long getAccessTokenExpiration() {
        return accessTokenExpiration;
    }

    public long getRefreshTokenExpiration() {
        return refreshTokenExpiration;
    }

    public int getAccountStatus() {
        return accountStatus;
    }
}
