/*
 * Hands the one ApiConfiguration it was built with to every execute call. Observable.just gives
 * each subscriber that same object, and its getters supply the values when read.
 */
package app.vpn.core.data.usecase.query;

import app.auth.api.ApiConfiguration;
import app.http.core.ObservableUseCase;

import rx.Observable;

/**
 * The API settings of the signed-in user's requests of one kind, read anew on each request.
 */
public final class UserSession implements ObservableUseCase<ApiConfiguration> {
    private final ApiConfiguration configuration;

    public UserSession(ApiConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Observable<ApiConfiguration> execute() {
        return Observable.just(configuration);
    }
}
