package com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter;

/**
 * Represents a category header item inside the RecyclerView list.
 */
public final class TierCategoryItem {

    /**
     * Header text, taken from tier_categories_array and shown by TierCategoryViewHolder.
     */
    private final String name;

    public TierCategoryItem(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
