/*
 * Holds a card's text and expanded flag as mutable fields and reports a fixed floor id of 3
 * through the FloorItem contract; both constructors leave every field at its initial value.
 */
package app.branotro.card;

import app.recycle.FloorItem;

public final class CardState2 implements FloorItem {
    private boolean expanded;
    private String text = "";
    private int floorId = 3;

    public CardState2() {
        this(0);
    }

    // the argument is ignored
    public CardState2(int flags) {
    }

    public String getText() {
        return this.text;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getFloorId() {
        return floorId;
    }
}
