/*
 * Static conversion helpers between the app's server, port, protocol and location models and the
 * SDK's Vpn types. Each takes one non-null receiver-style argument and builds a new object, and
 * the class holds no state.
 */
package app.vpn.mapping;

import app.location.model.CityAndCountryServerLocation;
import app.location.model.CountryServerLocation;
import app.model.Port;
import app.model.Server;
import app.model.ServerLocation;
import app.model.TransportProtocol;
import app.vpn.core.sdk.model.VpnLocation;
import app.vpn.core.sdk.model.VpnPort;
import app.vpn.core.sdk.model.VpnProtocol;
import app.vpn.core.sdk.model.VpnServer;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

/**
 * Maps between VPN domain models and sdk-vpn models
 */
public final class VpnMappers {

    @NotNull
    public static final VpnPort toVpnPort(@NotNull Port $this$toVpnPort) {
        return new VpnPort($this$toVpnPort.getPortNumber());
    }

    @NotNull
    public static final VpnProtocol toVpnProtocol(@NotNull TransportProtocol $this$toVpnProtocol) {
        VpnProtocol vpnProtocol;
        // Only TCP and UDP map, and any other constant throws NoWhenBranchMatchedException, so a
        // new TransportProtocol constant needs its own case here.
        switch ($this$toVpnProtocol) {
            case TCP:
                vpnProtocol = VpnProtocol.PROTOCOL_TCP;
                break;
            case UDP:
                vpnProtocol = VpnProtocol.PROTOCOL_UDP;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return vpnProtocol;
    }

    @NotNull
    public static final VpnServer toVpnServer(@NotNull Server $this$toVpnServer) {
            VpnServer vpnServer;
            // The first argument is always empty. The city is filled only for a
            // CityAndCountryServerLocation, so a country-only location yields "", and the
            // location's country is never passed to VpnServer.
            vpnServer = new VpnServer("",
                    $this$toVpnServer.getLocation() instanceof CityAndCountryServerLocation
                            ? ((CityAndCountryServerLocation) $this$toVpnServer.getLocation()).getCity()
                            : "",
                    $this$toVpnServer.getHost().getIpAddress(),
                    $this$toVpnServer.isInMaintenance(),
                    $this$toVpnServer.getScheduledMaintenance(),
                    $this$toVpnServer.getCapacity());
            return vpnServer;
    }

    @NotNull
    public static final ServerLocation toDomainServerLocation(@NotNull VpnLocation $this$toDomainServerLocation) {
        // An empty city picks the country-only type: city "" with any country gives a
        // CountryServerLocation, while a non-empty city keeps city, country and country code.
        return $this$toDomainServerLocation.getCity().length() > 0
                ? new CityAndCountryServerLocation($this$toDomainServerLocation.getCity(),
                        $this$toDomainServerLocation.getCountry(),
                        $this$toDomainServerLocation.getCountryCode())
                : new CountryServerLocation($this$toDomainServerLocation.getCountry(),
                        $this$toDomainServerLocation.getCountryCode());
    }
}
