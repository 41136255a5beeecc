/*
 * Turns off the heading flag on an accessibility node, which needs API 28.
 */
package com.torviria.widget.feedbackmenu;

import android.view.accessibility.AccessibilityNodeInfo;

public final class HeadingClearHelper {

    public static void clearHeading(AccessibilityNodeInfo info) {
        info.setHeading(false);
    }
}
