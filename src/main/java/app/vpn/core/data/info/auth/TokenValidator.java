/*
 * Tells whether an expiration in epoch seconds is still ahead; an expiration equal to now counts
 * as expired.
 */
package app.vpn.core.data.info.auth;

/**
 * A token is valid until its expiration (epoch seconds).
 */
public final class TokenValidator {
    private TokenValidator() {
    }

    public static boolean isValid(long expiration) {
        return expiration > System.currentTimeMillis() / 1000L;
    }
}
