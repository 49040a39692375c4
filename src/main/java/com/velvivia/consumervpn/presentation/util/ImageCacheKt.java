package com.velvivia.consumervpn.presentation.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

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
        if (Fresco.getImagePipeline().isInDiskCacheSync(uri)) {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            requestBuilder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.DISK_CACHE);
            ImageRequest imageRequest = requestBuilder.build();
            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setOldController(view.getController());
            controllerBuilder.setImageRequest(imageRequest);
            view.setController(((PipelineDraweeControllerBuilder) controllerBuilder).build());
        } else {
            view.setImageURI(uri);
        }
    }
}
