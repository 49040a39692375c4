package app.service;

import app.model.Credentials;

import i.b.b;
import i.b.v;

/**
 * Registration, login and logout; only login yields Credentials, for an email and password.
 */
public interface AccountService {
    b register(Credentials credentials);

    v<Credentials> login(String email, String password);

    b logout();
}
