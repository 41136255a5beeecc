package com.vivo.space.jsonparser.data;

import android.graphics.drawable.Drawable;

/**
 * One entry of the poke screen's icon grid: its icon (none for the plain greeting), its label
 * and whether it is the picked one.
 */
public final class PokeItem {
    private final Drawable icon;
    private final String label;
    private boolean selected;

    public PokeItem(Drawable icon, String label, boolean selected) {
        this.icon = icon;
        this.label = label;
        this.selected = selected;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
