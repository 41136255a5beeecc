/*
 * Turns on the heading flag on an accessibility node, which needs API 28.
 */
package com.torviria.widget.feedbackmenu;

import android.view.accessibility.AccessibilityNodeInfo;

public final class HeadingSetHelper {

    public static void setHeading(AccessibilityNodeInfo info) {
        info.setHeading(true);
    }
}
