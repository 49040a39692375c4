package app.auth.api;

/**
 * Access and refresh tokens for the user identified by getUserId.
 */
public interface AuthInfo {
    String getToken();

    void setToken(String accessToken);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    String getUserId();

}
