/*
 * Builds the accessibility node for a fab control. When the control has a non-empty content
 * description, the node gets that description, is reported as a Button, and offers the click
 * action only while the control is enabled.
 */
package com.torviria.widget.button.fab;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

/**
 * fab辅助功能实现。
 */
final class FabAccessibilityDelegate extends View.AccessibilityDelegate {
    final VFabButton button;

    /**
     * 初始化。
     *
     * @param button 所属的fab控件
     */
    FabAccessibilityDelegate(VFabButton button) {
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (!TextUtils.isEmpty(button.contentDescription)) {
            info.setContentDescription(button.contentDescription);
        } else {
            // With no description, the node keeps only what the superclass set, so the class name
            // and click action are left untouched.
            return;
        }
        info.setClassName(Button.class.getName());
        final boolean enabled = button.isEnabled();
        if (enabled) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        } else {
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        }
    }
}
