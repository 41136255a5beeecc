/*
 * Reports whether the system's accessibility manager is on, which is true while at least one
 * accessibility service runs; a missing manager reads as off, and isEnabled gives the same answer.
 */
package com.vivo.space.lib.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.vivo.space.lib.base.BaseApplication;

/**
 * Whether an accessibility service (such as a screen reader) is on.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    public static boolean isAccessibilityEnabled() {
        AccessibilityManager manager = (AccessibilityManager) BaseApplication.getInstance()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    public static boolean isEnabled() {
        return isAccessibilityEnabled();
    }
}
