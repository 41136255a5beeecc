/*
 * Answers two accessibility questions from the system AccessibilityManager. Both methods return
 * false for a null context or a missing manager, so callers can pass any context without checking
 * it first.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/** Accessibility state. */
public final class VAccessibilityUtils {
    private VAccessibilityUtils() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    /** Whether a touch-exploring service (a screen reader) is running. */
    public static boolean readAccessibilityServicesStatus(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Unlike isAccessibilityEnabled, this also requires touch exploration, so a running
        // service that does not explore by touch still gives false.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
