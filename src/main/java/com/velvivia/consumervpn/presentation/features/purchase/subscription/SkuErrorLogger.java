package com.velvivia.consumervpn.presentation.features.purchase.subscription;

import io.reactivex.functions.Consumer;

final class SkuErrorLogger<T> implements Consumer<Throwable> {
    public static final SkuErrorLogger INSTANCE = new SkuErrorLogger();

    @Override
    public final void accept(Throwable e) {
        p.a.a.a(e, "Error while obtaining skus");
    }

}
