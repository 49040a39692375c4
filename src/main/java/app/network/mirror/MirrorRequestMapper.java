package app.network.mirror;

import j.x.c.l_2;
import j.x.d.k_2;

import k.t;
import k.z;

final class MirrorRequestMapper extends k_2<z> implements l_2<t, z> {
    final z request;
    final String path;

    MirrorRequestMapper(final z request, final String path) {
        super(1);
        this.request = request;
        this.path = path;
    }

    @Override
    public final z a(final t mirror) {
        final z.a builder = request.g();
        // The URL is mirror.p() followed directly by path with no separator added, so any slash
        // must come from one of the two.
        builder.b(mirror.p() + path);
        return builder.a();
    }
}
