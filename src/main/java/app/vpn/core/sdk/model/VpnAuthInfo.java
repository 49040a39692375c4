/*
 * An immutable copy of the stored session, with its seven values set once in the constructor and
 * read through getters; it holds no logic of its own.
 */
package app.vpn.core.sdk.model;

/**
 * The stored session: tokens and their expirations (epoch seconds).
 */
public final class VpnAuthInfo {
    private final String accessToken;
    private final String refreshToken;
    private final long accessTokenExpiration;
    private final long refreshTokenExpiration;
    private final long tokenCreatedAt;
    /**
     * Scope may be null; the AuthStore scope extension in this package always returns null.
     */
    private final String tokenType;
    private final String scope;

    /**
     * The three long arguments sit side by side, so swapping access expiration, refresh expiration
     * and creation time compiles without error; keep their order.
     */
    public VpnAuthInfo(String accessToken, String refreshToken, long accessTokenExpiration, long refreshTokenExpiration,
                       long tokenCreatedAt, String tokenType, String scope) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpiration = accessTokenExpiration;
        this.refreshTokenExpiration = refreshTokenExpiration;
        this.tokenCreatedAt = tokenCreatedAt;
        this.tokenType = tokenType;
        this.scope = scope;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getAccessTokenExpiration() {
        return accessTokenExpiration;
    }

    public long getRefreshTokenExpiration() {
        return refreshTokenExpiration;
    }

    public long getTokenCreatedAt() {
        return tokenCreatedAt;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getScope() {
        return scope;
    }
}
