/*
 * Loads the server list from the API in the same shape as the protocol load. Each configuration
 * becomes a request for the user's server URL, which the auth request helper runs with the server
 * error converter. The body is then parsed as a server list, and each server is emitted on its
 * own.
 */
package app.auth.config;

import app.auth.api.ApiConfiguration;
import app.auth.error.ServerErrorConverter;
import app.http.core.AuthRequest;
import app.http.core.ObservableUseCase;
import app.http.core.ResponseParser;
import app.model.Server;

import com.cyvano.vpn.http.api.model.auth.ResponseError;
import com.cyvano.vpn.http.api.model.json.JsonServerList;

import javax.inject.Inject;

import okhttp3.Request;

import rx.Observable;

public final class ServersAuthorizedRequest {
    private final ObservableUseCase<ApiConfiguration> configuration;
    private final AuthRequest<ResponseError> authRequest;
    private final ServerErrorConverter serverErrorFunction;

    @Inject
    public ServersAuthorizedRequest(
                                    ObservableUseCase<ApiConfiguration> getConfiguration,
                                    AuthRequest<ResponseError> authRequest,
                                    ServerErrorConverter serverErrorFunction) {
        this.configuration = getConfiguration;
        this.authRequest = authRequest;
        this.serverErrorFunction = serverErrorFunction;
    }

    /**
     * Each emitted configuration yields one request whose URL carries the user id and the
     * simple_type=true query.
     */
    public final Observable<Request> buildRequest() {
        Observable request =  configuration.execute()
                .map(ServersUrlRequestBuilder.INSTANCE);
        return request;
    }

    public final Observable<Server> loadServers() {
        // Error bodies go to ServerErrorConverter, which picks an unauthorized, retry or plain
        // server exception by error code. A new ResponseParser is created on each call to
        // loadServers.
        Observable map =  authRequest.performAuthRequest(buildRequest(),  serverErrorFunction)
                .flatMap(new ResponseParser(JsonServerList.class))
                .flatMap(ServersResponseMapper.INSTANCE);
        return map;
    }
}
