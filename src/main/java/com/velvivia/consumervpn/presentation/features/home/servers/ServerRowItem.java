/*
 * Base row model for the server list, with selected and expanded flags and a view type that is -1
 * unless a subclass overrides getViewType.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ServerRowItem {
    private boolean expanded;
    private boolean selected;
    private final int viewType = -1;

    public int getViewType() {
        return this.viewType;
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

    /**
     * Private, so subclasses can only reach it through the public marker constructor.
     */
    private ServerRowItem() {
    }

    // Subclasses call this with null
    public ServerRowItem(DefaultConstructorMarker marker) {
        this();
    }
}
