/*
 * Loads one raw resource, chosen at construction, as a string each time load() is called.
 */
package vpn.sdk.modules.tunnel.api.core.loader;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a raw resource as UTF-8 text.
 */
public final class RawStringLoader {
    private final Context context;
    private final int resId;

    public RawStringLoader(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public String load() throws IOException {
        // Try-with-resources closes the stream on success and on failure alike.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads in 4096-byte chunks until the end of the stream, writing only as many bytes as
            // each read returned.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Resources.NotFoundException e) {
            throw new IOException("Raw resource not found: " + resId, e);
        }
    }
}
