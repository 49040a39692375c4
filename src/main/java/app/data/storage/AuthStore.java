/*
 * Holds the sign-in session and user credentials in SharedPreferences, written through the
 * ProfileStore setters and read through the SDK-named getters further down. Construction registers
 * two migrations and runs VersionedStore.migrate, so the version under auth:store_version is
 * checked and brought up to date before the store is used. Token times are plain longs. Username,
 * password, user_name and user_password values pass through the helper call before storage and
 * through its companion call when read back. Pair setters with getters by the key string each one
 * uses, not by method name.
 */
package app.data.storage;

import android.content.SharedPreferences;

import com.netprotect.nativencrkeyption.KeyGenerator;

import app.auth.api.ProfileStore;

import core.logging.Logger;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import javax.crypto.BadPaddingException;
import javax.inject.Inject;

public final class AuthStore extends VersionedStore
        implements ProfileStore {
    /**
     * This is the same preferences object the superclass holds, and it is assigned before migrate
     * so that initialize and the migrations can use it during construction.
     */
    private final SharedPreferences preferences2;

    @Inject
    public AuthStore(SharedPreferences sharedPreferences) {
        super("auth:store_version", sharedPreferences);
        this.preferences2 = sharedPreferences;
        // Order matters because list position is the version each migration upgrades from.
        // NullCleanupMigration handles version 0 and KeyCheckMigration handles version 1, so new
        // migrations must be appended after them.
        this.addMigration((VersionedStore.Migration) (new AuthStore.NullCleanupMigration(this.preferences2, this)));
        this.addMigration((VersionedStore.Migration) (new AuthStore.KeyCheckMigration(this.preferences2, this)));
        // This call must come after both addMigration calls and after preferences2 is set. migrate
        // may call initialize, which reads preferences2, and it saves the migration count as the
        // version.
        super.migrate();
    }

    private void putValue(String key, Object value) {
        SharedPreferences.Editor editor = this.preferences2.edit();
        if (value instanceof Long) {
            // The time setters arrive here as a boxed Long, so setCreatedAt(0L), for example, is
            // stored with putLong.
            editor.putLong(key, (Long) value);
        } else {
            // Only longs and nullable strings are stored here.
            if (!(value instanceof String) && value != null) {
                throw new NotImplementedError();
            }

            editor.putString(key, (String) value);
        }

        // apply finishes the disk write in the background, unlike removeKey, which uses commit and
        // blocks until the removal is written.
        editor.apply();
    }

    private void removeKey(String key) {
        this.preferences2.edit().remove(key).commit();
    }

    @Override
    public String getToken() {
        // Returns null when no access token is stored, including after setToken(null).
        return this.preferences2.getString("vpn:auth:access_token", null);
    }

    @Override
    public void setExpiresAt(long expiresAt) {
        // Writes vpn:auth:account_updated_at, the key that getAccountUpdatedAt and
        // getTokenCreatedAt read.
        this.putValue("vpn:auth:account_updated_at", expiresAt);
    }

    @Override
    public void setToken(String token) {
        // A null token removes the key instead of storing null, so getToken then returns null.
        if (token != null) {
            this.putValue("vpn:auth:access_token", token);
        } else {
            this.removeKey("vpn:auth:access_token");
        }
    }

    /**
     * migrate calls this only when no store version exists. It rewrites any existing password and
     * username values through the same call the setters use, so they are in the form the getters
     * expect. commit makes this rewrite synchronous.
     */
    @Override
    public void initialize() {
        SharedPreferences.Editor editor = this.preferences2.edit();
        String password = this.preferences2.getString("vpn:auth:password", null);
        if (password != null) {
            editor.putString("vpn:auth:password",
                    com.netprotect.nativencrkeyption.a.b.b(com.netprotect.nativencrkeyption.a.i, password, false, 2,
                            (Object) null));
        }

        String username = this.preferences2.getString("vpn:auth:username", null);
        if (username != null) {
            editor.putString("vpn:auth:username",
                    com.netprotect.nativencrkeyption.a.b.b(com.netprotect.nativencrkeyption.a.i, username, false, 2,
                            (Object) null));
        }

        editor.commit();
    }

    @Override
    public void setCreatedAt(long createdAt) {
        // Writes vpn:auth:access_expire_epoch, which getAccessExpireEpoch and
        // getAccessTokenExpiration read.
        this.putValue("vpn:auth:access_expire_epoch", createdAt);
    }

    @Override
    public void setEmail(String email) {
        if (email != null) {
            // Stored under vpn:auth:username and read back by getUsername; the separate user_name
            // key belongs to setUserName.
            this.putValue("vpn:auth:username",
                    com.netprotect.nativencrkeyption.a.b.b(com.netprotect.nativencrkeyption.a.i, email, false, 2,
                            (Object) null));
        } else {
            this.removeKey("vpn:auth:username");
        }
    }

    @Override
    public void setUpdatedAt(long updatedAt) {
        // Writes vpn:auth:end_epoch, which getEndEpoch and getRefreshTokenExpiration read.
        this.putValue("vpn:auth:end_epoch", updatedAt);
    }

    @Override
    public void setName(String refreshToken) {
        // This stores the refresh token. Null is rejected, so clearAll passes an empty string, and
        // getRefreshToken then returns that empty string.
        Intrinsics.checkParameterIsNotNull(refreshToken, "value");
        this.putValue("vpn:auth:refresh_token", refreshToken);
    }

    public void clearAll() {
        // Resets the three time values to 0 and removes the access token and all four credential
        // keys; the refresh token is set to an empty string rather than removed. Each setter makes
        // its own edit, so the keys are not cleared in one atomic write.
        this.setCreatedAt(0L);
        this.setToken((String) null);
        this.setExpiresAt(0L);
        this.setName("");
        this.setUpdatedAt(0L);
        this.setLocale((String) null);
        this.setEmail((String) null);
        this.setUserName((String) null);
        this.setUserPassword((String) null);
    }

    @Override
    public void setLocale(String password) {
        if (password != null) {
            // Writes vpn:auth:password, which getPassword reads and KeyCheckMigration checks.
            this.putValue("vpn:auth:password",
                    com.netprotect.nativencrkeyption.a.b.b(com.netprotect.nativencrkeyption.a.i, password, false, 2,
                            (Object) null));
        } else {
            this.removeKey("vpn:auth:password");
        }
    }

    public long getAccessExpireEpoch() {
        return this.preferences2.getLong("vpn:auth:access_expire_epoch", 0L);
    }

    public void setUserPassword(String userPassword) {
        if (userPassword != null) {
            // Writes vpn:auth:user_password, which NullCleanupMigration also inspects.
            this.putValue("vpn:auth:user_password",
                    com.netprotect.nativencrkeyption.a.b.b(com.netprotect.nativencrkeyption.a.i, userPassword, false,
                            2, (Object) null));
        } else {
            this.removeKey("vpn:auth:user_password");
        }
    }

    public long getAccountUpdatedAt() {
        return this.preferences2.getLong("vpn:auth:account_updated_at", 0L);
    }

    public void setUserName(String userName) {
        if (userName != null) {
            this.putValue("vpn:auth:user_name",
                    com.netprotect.nativencrkeyption.a.b.b(com.netprotect.nativencrkeyption.a.i, userName,
                            false, 2, (Object) null));
        } else {
            this.removeKey("vpn:auth:user_name");
        }
    }

    /**
     * Returns null when the key is absent; otherwise the stored text goes through the companion
     * call before it is returned.
     */
    public String getUserPassword() {
        String encPassword = this.preferences2.getString("vpn:auth:user_password", null);
        return encPassword != null
                ? com.netprotect.nativencrkeyption.a.b.a(com.netprotect.nativencrkeyption.a.i, encPassword,
                false, 2, (Object) null) : null;
    }

    public String getRefreshToken() {
        // Returns an empty string when no refresh token was stored; the null branch throws only if
        // getString itself returns null.
        String refreshToken = this.preferences2.getString("vpn:auth:refresh_token", "");
        if (refreshToken == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return refreshToken;
    }

    public long getEndEpoch() {
        return this.preferences2.getLong("vpn:auth:end_epoch", 0L);
    }

    public String getUserName() {
        String userName = this.preferences2.getString("vpn:auth:user_name", null);
        return userName != null
                ? com.netprotect.nativencrkeyption.a.b.a(com.netprotect.nativencrkeyption.a.i, userName, false, 2,
                (Object) null)
                : null;
    }

    public String getPassword() {
        String password = this.preferences2.getString("vpn:auth:password", null);
        return password != null
                ? com.netprotect.nativencrkeyption.a.b.a(com.netprotect.nativencrkeyption.a.i, password, false, 2,
                (Object) null)
                : null;
    }

    public String getUsername() {
        String username = this.preferences2.getString("vpn:auth:username", null);
        return username != null
                ? com.netprotect.nativencrkeyption.a.b.a(com.netprotect.nativencrkeyption.a.i, username, false, 2,
                (Object) null)
                : null;
    }

    /**
     * The session as the VPN SDK reads it: the same keys as the setters above, under the SDK's
     * names. Expirations and the creation time are epoch seconds.
     */
    public String getAccessToken() {
        return getToken();
    }

    public long getAccessTokenExpiration() {
        return getAccessExpireEpoch();
    }

    public long getRefreshTokenExpiration() {
        return getEndEpoch();
    }

    public long getTokenCreatedAt() {
        return getAccountUpdatedAt();
    }

    /**
     * The signed-in user's name and password, kept encrypted (setEmail and setLocale).
     */
    public void setUsername(String username) {
        this.setEmail(username);
    }

    public void setPassword(String password) {
        this.setLocale(password);
    }

    /**
     * Forgets the session and the signed-in user.
     */
    public void clearAuthInfo() {
        this.clearAll();
    }

    /**
     * Version-1 migration that reads back the stored user_name and password values and keeps none
     * of the results. Only whether the read-back throws BadPaddingException matters.
     */
    public static final class KeyCheckMigration implements VersionedStore.Migration {
        private final SharedPreferences preferences;
        private final AuthStore authInfo;

        public KeyCheckMigration(SharedPreferences sharedPreferences, AuthStore authInfo) {
            Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
            Intrinsics.checkParameterIsNotNull(authInfo, "authInfo");
            this.preferences = sharedPreferences;
            this.authInfo = authInfo;
        }

        @Override
        public void run() {
            try {
                // The decrypt calls declare no checked exceptions; this keeps the catch below legal.
                if (false) {
                    throw (BadPaddingException) null;
                }

                // This checks user_name and password, not username or user_password, and skips any
                // key that is absent.
                String username = this.preferences.getString("vpn:auth:user_name", null);
                if (username != null) {
                    com.netprotect.nativencrkeyption.a.b.a(com.netprotect.nativencrkeyption.a.i, username, false, 2,
                            (Object) null);
                }

                String password = this.preferences.getString("vpn:auth:password", null);
                if (password != null) {
                    com.netprotect.nativencrkeyption.a.b.a(com.netprotect.nativencrkeyption.a.i, password, false, 2,
                            (Object) null);
                }
            } catch (BadPaddingException exception) {
                (new KeyGenerator()).resetAndGetNewKey(false);
                // After the key is reset, every auth key is cleared, so no value stored under the
                // old key is left to be read back.
                this.authInfo.clearAll();
                // Exception types other than BadPaddingException are not caught and propagate out
                // of run. That leaves the store version unchanged, so the check repeats on the
                // next construction.
                Logger.INSTANCE.e((Throwable) exception, "KeyGenerator: key is corrupt.");
            }

        }
    }

    /**
     * Version-0 migration that removes a stored user_name or user_password whose raw text is the
     * four-letter string "null", using its setter. Any other value, or an absent key, is left
     * alone.
     */
    public static final class NullCleanupMigration implements VersionedStore.Migration {
        private final SharedPreferences preferences;
        private final AuthStore authInfo;

        public NullCleanupMigration(SharedPreferences sharedPreferences, AuthStore authInfo) {
            Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
            Intrinsics.checkParameterIsNotNull(authInfo, "authInfo");
            this.preferences = sharedPreferences;
            this.authInfo = authInfo;
        }

        @Override
        public void run() {
            SharedPreferences.Editor editor = this.preferences.edit();
            String userName = this.preferences.getString("vpn:auth:user_name", null);
            if (userName != null) {
                // Compares the stored text directly, without the read-back call, so only a value
                // saved literally as "null" matches.
                if (userName.equals("null")) {
                    this.authInfo.setUserName((String) null);
                }
            }

            String upwd = this.preferences.getString("vpn:auth:user_password", null);
            if (upwd != null) {
                if (upwd.equals("null")) {
                    this.authInfo.setUserPassword((String) null);
                }
            }

        }
    }
}
