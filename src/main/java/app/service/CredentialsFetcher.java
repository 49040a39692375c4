package app.service;

import app.model.Credentials;

import i.b.v;

/**
 * Resolves a token string into Credentials; the token format is not checked here.
 */
public interface CredentialsFetcher {
    v<Credentials> fetchCredentials(String token);
}
