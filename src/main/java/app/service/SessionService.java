package app.service;

import app.model.Credentials;

import i.b.b;
import i.b.v;

/**
 * Stores or clears the session's Credentials and reports whether a login is held.
 */
public interface SessionService {
    b saveCredentials(Credentials credentials);

    b clearSession();

    v<Boolean> isLoggedIn();
}
