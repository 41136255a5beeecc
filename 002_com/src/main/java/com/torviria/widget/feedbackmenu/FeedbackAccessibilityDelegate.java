/*
 * Sets up the accessibility node of a menu row from the menu's selectMode and the group's items.
 * With a nonzero selectMode, every row is announced as clickable with a label string, and the
 * group's checked state is reported as selected. With selectMode 0, a group without items stays
 * clickable and is not a heading, while a group with items loses its click action and becomes a
 * heading. Any exception is logged and swallowed, so the node keeps what the superclass set plus
 * any changes made before the failure.
 */
package com.torviria.widget.feedbackmenu;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;

final class FeedbackAccessibilityDelegate extends View.AccessibilityDelegate {

    final FeedbackMenuGroup adapter;

    final FeedbackMenuAdapter menu;

    FeedbackAccessibilityDelegate(FeedbackMenuAdapter menu,
                          FeedbackMenuGroup adapter) {
        this.menu = menu;
        this.adapter = adapter;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        try {
            if (menu.selectMode != 0) {
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                        VResUtils.getString(menu.context, R.string.torviria_vfeedback_menu_selected_rom16_0)));
                info.setSelected(adapter.isChecked());
            } else {
                if (VCollectionUtils.isEmpty(adapter.getItems())) {
                    info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                            VResUtils.getString(menu.context, R.string.torviria_vfeedback_menu_selected_rom16_0)));
                    // setHeading exists only from API 28, so older releases skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        HeadingClearHelper.clearHeading(info);
                    }
                } else {
                    info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        HeadingSetHelper.setHeading(info);
                    }
                }
            }
        } catch (Exception e) {
            VLogUtils.e("VFeedbackAdapter", "onInitializeAccessibilityNodeInfo error");
        }
    }
}
