/*
 * Handles a tap on a menu item view by flipping its selected state, recoloring its label, and
 * reporting the item to the owning group's listener.
 */
package com.torviria.widget.feedbackmenu;

import android.view.View;
import android.widget.TextView;

final class ItemClickListener implements View.OnClickListener {
    final VFeedbackMenuFlowLayout layout;
    final FeedbackMenuItem item;
    final TextView label;

    ItemClickListener(VFeedbackMenuFlowLayout layout, FeedbackMenuItem item, TextView label) {
        this.layout = layout;
        this.item = item;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        FeedbackMenuItem item = this.item;
        // The view state, the label color and the item flag all take the negation of the old flag,
        // which is read before it flips. For example, old false gives a selected view, the
        // selected color and an item set to true.
        v.setSelected(!item.isSelected());
        boolean selected = !item.isSelected();
        VFeedbackMenuFlowLayout.applyTextColor(layout, label, selected);
        item.setSelected(!item.isSelected());
        if (layout.callback != null) {
            // layout.callback must be an AdapterSelectionListener, or this cast throws.
            FeedbackMenuGroup group = ((AdapterSelectionListener) layout.callback).adapter;
            if (group.getListener() != null) {
                group.getListener().onSelected(item);
            }
        }
    }
}
