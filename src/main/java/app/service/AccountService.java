package app.service;

import app.model.Credentials;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Registration, login and logout; only login yields Credentials, for a confirmation code and e-mail.
 */
public interface AccountService {
    Completable register(Credentials credentials);

    Single<Credentials> login(String confirmationCode, String userEmail);

    Completable logout();
}
