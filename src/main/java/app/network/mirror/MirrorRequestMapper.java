package app.network.mirror;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;
import okhttp3.Request;

final class MirrorRequestMapper extends Lambda<Request> implements Function1<HttpUrl, Request> {
    final Request request;
    final String path;

    MirrorRequestMapper(final Request request, final String path) {
        super(1);
        this.request = request;
        this.path = path;
    }

    @Override
    public final Request invoke(final HttpUrl mirror) {
        final Request.Builder builder = request.newBuilder();
        // The URL is mirror.toString() followed directly by path with no separator added, so any slash
        // must come from one of the two.
        builder.url(mirror.toString() + path);
        return builder.build();
    }
}
