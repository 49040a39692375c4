/*
 * A static helper that writes text as UTF-8 to a path the engine reads.
 */
package vpn.sdk.modules.tunnel.openvpn.client.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes the files the OpenVPN process reads.
 */
public final class ConfigFiles {

    private ConfigFiles() {
    }

    /**
     * Replaces the file at path with text, creating its folder if needed.
     */
    public static void write(String text, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // A path with no folder part has a null parent, and an existing folder is left alone. A
        // failed mkdirs, for example when the parent is a file, throws.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        // FileOutputStream truncates any existing file before the write.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }
}
