/*
 * Holds the display state of one accessory card as a list-floor item: subtitle, action text,
 * description, an expanded flag and a list of recommended accessory items. Every member is a plain
 * get or set with no checks.
 */
package app.branotro.card;

import app.recycle.FloorItem;

import com.vivo.space.branotro.data.uibean.BranotroRecAccessoryItem;

import java.util.ArrayList;

public final class AccessoryCardState implements FloorItem {
    /**
     * Subtitle and action text are null until set; only the description starts as an empty string.
     */
    private String subtitle;
    private String actionText;
    private String description = "";
    /**
     * There is no setter, and the getter returns this list itself, so callers fill or clear it in
     * place.
     */
    private final ArrayList<BranotroRecAccessoryItem> accessories = new ArrayList<>();
    /**
     * Never reassigned, so getFloorId always returns 6.
     */
    private int floorType = 6;
    private boolean expanded;

    public final String getActionText() {
        return actionText;
    }

    public final ArrayList<BranotroRecAccessoryItem> getAccessories() {
        return accessories;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public final int getFloorId() {
        return floorType;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
