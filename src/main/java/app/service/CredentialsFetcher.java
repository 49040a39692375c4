package app.service;

import app.model.Credentials;

import io.reactivex.Single;

/**
 * Requests a sign-in link for an e-mail and yields the Credentials waiting for its confirmation.
 */
public interface CredentialsFetcher {
    Single<Credentials> fetchCredentials(String userEmail);
}
