package com.velvivia.consumervpn.presentation.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageCacheKt {

    /**
     * Sets the image of the uri on the view.
     * If the Fresco image pipeline reports the image as cached, a request with the DISK_CACHE
     * option is built for it; otherwise the uri is set directly.
     *
     * @param uri of type [Uri], is the uri of the image to be loaded
     */
    public static final void setImageCacheStrategy(SimpleDraweeView view, Uri uri) {
        // Only this branch builds its own controller, handing the view's current one to the
        // builder. The other branch leaves setup to setImageURI.
        if (g.b.f.b.a.c.a().a(uri)) {
            g.b.h.l.c requestBuilder = g.b.h.l.c.b(uri);
            requestBuilder.a(g.b.h.l.b.b_2.DISK_CACHE);
            g.b.h.l.b imageRequest = requestBuilder.a();
            g.b.f.d.b controllerBuilder = g.b.f.b.a.c.c();
            controllerBuilder.a_5(view.getController());
            controllerBuilder.b(imageRequest);
            view.setController(((g.b.f.b.a.e_2) controllerBuilder).a());
        } else {
            view.setImageURI(uri);
        }
    }
}
