/*
 * Holds the user's profile fields and the access token; the auth header executor reads only the
 * token.
 */
package app.auth.api;

public interface ProfileStore {

    void setEmail(String email);

    void setExpiresAt(long expiresAt);

    void setName(String name);

    void setUpdatedAt(long updatedAt);

    void setCreatedAt(long createdAt);

    String getToken();

    void setToken(String token);

    void setLocale(String languageCode);
}
