/*
 * Wraps the protocols array of a response or of the bundled resource.
 */
package com.cyvano.vpn.http.api.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Body of the protocols request and of the bundled raw resource: {"protocols": [..]}.
 */
public final class JsonProtocolList {
    @SerializedName("protocols")
    private List<JsonProtocol> protocols;

    public List<JsonProtocol> getProtocols() {
        // Gson leaves the field null when the key is missing, and the empty list lets callers loop
        // without a null check.
        return protocols != null ? protocols : Collections.<JsonProtocol>emptyList();
    }
}
