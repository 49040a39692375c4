/*
 * Wraps the servers array of a response or of the bundled resource.
 */
package com.cyvano.vpn.http.api.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Body of the servers request and of the bundled raw resource: {"servers": [..]}.
 */
public final class JsonServerList {
    @SerializedName("servers")
    private List<JsonServer> servers;

    public List<JsonServer> getServers() {
        // Returns an empty list instead of null when the servers key is absent.
        return servers != null ? servers : Collections.<JsonServer>emptyList();
    }
}
