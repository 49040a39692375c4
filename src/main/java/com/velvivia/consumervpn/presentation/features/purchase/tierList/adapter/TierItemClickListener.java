/*
 * Click listener for a tier row: it holds one product and passes it to the callback on each click.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter;

import android.view.View;

import app.model.Product;

import kotlin.jvm.functions.Function1;

/**
 * Implementation of {@link View.OnClickListener} for tier items in the RecyclerView.
 */
final class TierItemClickListener implements View.OnClickListener {
    final Product item;

    final Function1 onItemClick;

    TierItemClickListener(Function1 onItemClick, Product item) {
        this.onItemClick = onItemClick;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        onItemClick.invoke(item);
    }

}
