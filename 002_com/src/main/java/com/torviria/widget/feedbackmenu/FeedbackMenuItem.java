/*
 * Holds one menu entry's label, a selected flag that ItemClickListener flips on each tap, and a
 * position that stays 0 until setPosition is called.
 */
package com.torviria.widget.feedbackmenu;

public final class FeedbackMenuItem {
    private String label;
    private boolean selected;
    private int position;

    public FeedbackMenuItem(String label) {
        this.label = label;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
