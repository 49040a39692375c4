/*
 * Maps a ServerEntity to the public VpnServer field for field; the entity's IP address becomes the
 * address VpnConfigurationFactory connects to.
 */
package app.vpn.core.sdk.mapper;

import app.vpn.core.entity.ServerEntity;
import app.vpn.core.sdk.model.VpnServer;

import rx.functions.Func1;

public final class ServerMapper implements Func1<ServerEntity, VpnServer> {

    @Override
    public VpnServer call(ServerEntity server) {
        return new VpnServer(server.getName(), server.getCity(), server.getIpAddress(), server.isInMaintenance(),
                server.getScheduledMaintenance(), server.getCapacity());
    }
}
