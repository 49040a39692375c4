/*
 * Loads the protocol list from the API. The configuration stream is mapped to a request for the
 * protocol URL, and that request is run through the auth request helper with the protocol error
 * converter. The body is then parsed as a protocol list, whose protocols are emitted one at a
 * time. buildRequest can be used on its own, and loadProtocols builds on it.
 */
package app.auth.config;

import app.auth.api.ApiConfiguration;
import app.auth.error.ProtocolErrorConverter;
import app.http.core.AuthRequest;
import app.http.core.ObservableUseCase;
import app.http.core.ResponseParser;
import com.cyvano.vpn.http.api.model.json.JsonProtocol;

import com.cyvano.vpn.http.api.model.auth.ResponseError;
import com.cyvano.vpn.http.api.model.json.JsonProtocolList;

import javax.inject.Inject;

import okhttp3.Request;

import rx.Observable;

public final class ProtocolsAuthorizedRequest {
    private final ObservableUseCase<ApiConfiguration> configuration;
    private final AuthRequest<ResponseError> authRequest;
    private final ProtocolErrorConverter protocolErrorFunction;

    @Inject
    public ProtocolsAuthorizedRequest(ObservableUseCase<ApiConfiguration> getConfiguration,
                                      AuthRequest<ResponseError> authRequest,
                                      ProtocolErrorConverter protocolErrorFunction) {
        this.configuration = getConfiguration;
        this.authRequest = authRequest;
        this.protocolErrorFunction = protocolErrorFunction;
    }

    public final Observable<Request> buildRequest() {
        // Each configuration emitted yields one request, built from the URL format and the server
        // id.
        Observable request =  configuration.execute()
                .map(ProtocolsUrlRequestBuilder.INSTANCE);
        return request;
    }

    public final Observable<JsonProtocol> loadProtocols() {
        // The converter passed here parses error bodies with its own stream parser and turns each
        // one into a ProtocolApiException. A new ResponseParser is created on each call to
        // loadProtocols.
        Observable protocols =  authRequest.performAuthRequest(buildRequest(),  protocolErrorFunction)
                .flatMap(new ResponseParser(JsonProtocolList.class))
                .flatMap(ProtocolsResponseMapper.INSTANCE);
        return protocols;
    }
}
