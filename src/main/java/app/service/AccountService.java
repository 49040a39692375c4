package app.service;

import app.model.Credentials;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Registration, login and logout; only login yields Credentials, for an email and password.
 */
public interface AccountService {
    Completable register(Credentials credentials);

    Single<Credentials> login(String email, String password);

    Completable logout();
}
