package com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter;

/**
 * View types supported in the tier list.
 *
 */
enum TierViewType {
    /**
     * getType gives the int view type for each row kind: 0 for category headers and 1 for tier
     * rows.
     */
    TierCategoryType(0),
    TierItemType(1);

    private final int type;

    TierViewType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
