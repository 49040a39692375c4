/*
 * Bundles the sign-in, session, server and connection-gateway services so they can be passed
 * around as one object.
 */
package lib.core.main.platform.vpn;

import app.auth.AuthService;
import app.billing.gateway.BillingGateway;
import app.servers.ServersService;
import app.session.SessionService;

/**
 * The services the VPN side of the app works through, held together for the application:
 * sign-in, session, servers and the connection gateway.
 */
public final class VpnServiceFacade {
    private final AuthService authService;
    private final SessionService sessionService;
    private final ServersService serversService;
    private final BillingGateway connectionGateway;

    /**
     * Keeps the four references exactly as given; none is checked for null here.
     */
    public VpnServiceFacade(AuthService authService, SessionService sessionService, ServersService serversService,
                            BillingGateway connectionGateway) {
        this.authService = authService;
        this.sessionService = sessionService;
        this.serversService = serversService;
        this.connectionGateway = connectionGateway;
    }
}
