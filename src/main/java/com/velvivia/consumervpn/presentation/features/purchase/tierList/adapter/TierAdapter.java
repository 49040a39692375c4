/*
 * RecyclerView adapter over a mixed list of category headers and products. Each row's class picks
 * its view type, the view type picks its holder, and binding passes the click handler only to
 * product rows.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the tier list: category headers (TierCategoryItem) and the products under them. A click on
 * a product row goes to onItemClick with that product; headers take no clicks.
 */
public final class TierAdapter extends RecyclerView.Adapter<BaseTierViewHolder<?>> {

    private final Function1<? super Product, Unit> onItemClick;
    /**
     * Holds only TierCategoryItem and Product entries; anything else fails the cast in
     * onBindViewHolder.
     */
    private final List<Object> items = new ArrayList<>();

    public TierAdapter(Function1<? super Product, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Replaces the rows with the given ones, in their order.
     */
    public final void setItems(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        // This is a full refresh without diffing, so every row is rebound and no single-item
        // change animations run.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a TierCategoryItem is treated as a product row.
        return items.get(position) instanceof TierCategoryItem
                ? TierViewType.TierCategoryType.getType()
                : TierViewType.TierItemType.getType();
    }

    @Override
    public BaseTierViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TierViewType.TierCategoryType.getType()) {
            return new TierCategoryViewHolder(parent);
        }
        // Every view type other than the category type gets a product holder.
        return new TierItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseTierViewHolder<?> holder, int position) {
        Object item = items.get(position);
        // The holder class follows from the view type, so the cast below always matches the row.
        if (holder instanceof TierCategoryViewHolder) {
            ((TierCategoryViewHolder) holder).bind((TierCategoryItem) item, null);
        } else {
            ((TierItemViewHolder) holder).bind((Product) item, onItemClick);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
