/*
 * Accessibility delegate that presents a view as non-interactive with a custom spoken role.
 */
package com.vivo.tipshelper.util;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * description:功能无障碍设置角色
 */
final class RoleDescriptionDelegate extends AccessibilityDelegateCompat {

    /**
     * May be null or empty, in which case no role extra is added.
     */
    final String roleDescription;

    RoleDescriptionDelegate(String roleDescription) {
        this.roleDescription = roleDescription;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The superclass fills the node first, so the changes below override the default click
        // state.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Clearing clickable and checkable and removing ACTION_CLICK stops screen readers from
        // offering a tap or check action.
        info.setClickable(false);
        info.setCheckable(false);
        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);

        String roleDescription = this.roleDescription;
        if (!TextUtils.isEmpty(roleDescription)) {
            // The same extras key that androidx uses to store a node's role description.
            info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", roleDescription);
        }
    }
}
