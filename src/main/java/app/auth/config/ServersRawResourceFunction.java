/*
 * Rx function that opens the bundled servers raw resource as a stream; it is the first map step
 * when the resource loader reads servers.
 */
package app.auth.config;

import android.content.res.Resources;

import app.auth.api.ResourceIds;

import java.io.InputStream;

import rx.functions.Func1;

final class ServersRawResourceFunction<T, R> implements Func1 {
    public static final ServersRawResourceFunction INSTANCE = new ServersRawResourceFunction<>();

    ServersRawResourceFunction() {
    }

    public final InputStream openServersStream(Resources resources) {
        // openRawResource throws Resources.NotFoundException for an unknown id, and the stream is
        // returned open.
        return resources.openRawResource(ResourceIds.servers);
    }

    @Override
    public Object call(Object input) {
        return openServersStream((Resources) input);
    }
}
