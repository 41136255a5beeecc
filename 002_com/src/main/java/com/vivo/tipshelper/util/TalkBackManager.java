/*
 * Attaches a RoleDescriptionDelegate to a view so screen readers announce the given role and no
 * click action.
 */
package com.vivo.tipshelper.util;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.vivo.tipshelper.util.common.SLog;

/**
 * description: 无障碍角色设置工具
 */
public final class TalkBackManager {

    public static void setRoleDescription(View view, String roleDescription) {
        try {
            final RoleDescriptionDelegate delegate = new RoleDescriptionDelegate(roleDescription);
            // Replaces any accessibility delegate the view already had; an exception here is only
            // logged.
            ViewCompat.setAccessibilityDelegate(view, delegate);
        } catch (Exception e) {
            SLog.e("TalkBackManager", "e = " + e);
        }
    }
}
