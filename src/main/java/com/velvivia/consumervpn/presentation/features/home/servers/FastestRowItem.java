/*
 * Row model for the fastest-server entry, with selected and expanded flags set at construction and
 * changeable later.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

public final class FastestRowItem extends ServerRowItem {
    private boolean expanded;
    private boolean selected;

    public int getViewType() {
        // The view type is the hash of a fixed string, so it is the same for every instance and
        // every run.
        return "ServerFastestRow".hashCode();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public FastestRowItem(boolean selected, boolean expanded) {
        super(null);
        this.selected = selected;
        this.expanded = expanded;
    }
}
