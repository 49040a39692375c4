/*
 * Maps a stored PopRecord to the public VpnPop, keeping the name and place but dropping its server
 * list.
 */
package app.vpn.core.sdk.mapper;

import app.vpn.core.sdk.model.VpnPop;
import app.vpn.core.storage.database.model.PopRecord;

import rx.functions.Func1;

public final class PopMapper implements Func1<PopRecord, VpnPop> {

    @Override
    public VpnPop call(PopRecord pop) {
        return new VpnPop(pop.getName(), pop.getCity(), pop.getCountry(), pop.getCountryCode());
    }
}
