/*
 * Gives each menu item view an accessibility click action labelled with a localized string, and
 * reports the item's selected flag so accessibility services can announce the action and the
 * current state.
 */
package com.torviria.widget.feedbackmenu;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;

final class ItemAccessibilityDelegate extends View.AccessibilityDelegate {
    final VFeedbackMenuFlowLayout layout;
    final FeedbackMenuItem item;

    ItemAccessibilityDelegate(VFeedbackMenuFlowLayout layout, FeedbackMenuItem item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(v, info);
        // An exception from the string lookup or the node updates is only logged, and the node
        // keeps whatever super set up.
        try {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                    VResUtils.getString(layout.context, R.string.torviria_vfeedback_menu_selected_rom16_0)));
            info.setSelected(item.isSelected());
        } catch (Exception exception) {
            VLogUtils.e("MusicTagAutoChangeLineLayout",
                    "onInitializeAccessibilityNodeInfo error");
        }
    }
}
