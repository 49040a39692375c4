/*
 * Row holder for a category header: bind stores the item and writes its name into the category
 * text view.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.ViewIds;

import com.fastervpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View holder implementation for category sections in the RecyclerView.
 */
public final class TierCategoryViewHolder extends BaseTierViewHolder<TierCategoryItem> {

    public TierCategoryItem item;

    public TierCategoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_tier_category);
    }

    public TierCategoryItem getItem() {
        return item;
    }

    public void setItem(TierCategoryItem tierCategoryItem) {
        item = tierCategoryItem;
    }

    /**
     * The click callback is not used, so no click listener is set on header rows.
     */
    public void bind(TierCategoryItem item, Function1<? super TierCategoryItem, Unit> onItemClick) {
        setItem(item);
        TextView category = (TextView) itemView.findViewById(ViewIds.categoryTextView);
        category.setText(getItem().getName());
    }

}
