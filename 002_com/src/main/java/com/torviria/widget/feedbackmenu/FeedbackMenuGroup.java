/*
 * Holds one titled menu group: an index, a checked flag, its items and the SelectionListener that
 * ItemClickListener notifies when an item in the group is tapped. All state comes from the
 * constructor and setters, and nothing here reads the items or calls the listener.
 */
package com.torviria.widget.feedbackmenu;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackMenuGroup {
    private int index;
    private SelectionListener listener;
    private ArrayList items;
    private String title;
    private boolean checked;

    public FeedbackMenuGroup(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final SelectionListener getListener() {
        return listener;
    }

    /**
     * Returns null until setItems has been called.
     */
    public final List<FeedbackMenuItem> getItems() {
        return items;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
