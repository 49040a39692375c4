/*
 * Row holder for one product: it inflates the tier row layout and fills title, description and
 * price from the bound product.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.ViewIds;
import app.model.Product;

import com.fastervpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View holder implementation for tier elements in the RecyclerView.
 */
public final class TierItemViewHolder extends BaseTierViewHolder<Product> {

    public Product item;

    public TierItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_tier_list);
    }

    public Product getItem() {
        return item;
    }

    public void setItem(Product product) {
        item = product;
    }

    /**
     * Sets a new listener on every bind, replacing the previous one, so a recycled row reports the
     * product it shows now.
     */
    public void bind(Product item, Function1<? super Product, Unit> onItemClick) {
        setItem(item);
        itemView.setOnClickListener(new TierItemClickListener(onItemClick, item));

        TextView title = (TextView) itemView.findViewById(ViewIds.tierTitle);
        title.setText(getItem().getName());

        TextView description = (TextView) itemView.findViewById(ViewIds.tierDescription);
        description.setText(getItem().getDescription());

        TextView price = (TextView) itemView.findViewById(ViewIds.tierPrice);
        View view = itemView;
        Context context = view.getContext();
        // The price goes in as an argument to a formatted string resource, so that resource
        // controls how it is shown.
        price.setText(context.getString(R.string.tier_label_item_price, getItem().getPrice()));
    }

}
