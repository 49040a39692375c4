/*
 * A static helper for adding inline blocks to a configuration.
 */
package vpn.sdk.modules.tunnel.openvpn.client.util;

import vpn.sdk.modules.tunnel.api.core.config.AdditionalConfig;

/**
 * Helpers for OpenVPN configuration text.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * Adds an inline block, e.g. tag "ca" gives "&lt;ca&gt;", the content, "&lt;/ca&gt;".
     */
    public static void put(AdditionalConfig config, String tag, String content) {
        // The content is trimmed so the block has no blank edges. The whole block goes in as one
        // entry, and build() keeps the newlines inside it.
        config.addLine("<" + tag + ">\n" + content.trim() + "\n</" + tag + ">");
    }
}
