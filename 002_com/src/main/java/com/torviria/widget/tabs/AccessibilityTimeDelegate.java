/*
 * Keeps the time stamp that AccessibilityLogDelegate compares against. It records the time when
 * the host loses accessibility focus (65536, TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) and clears the
 * stamp when the host gains focus (32768).
 */
package com.torviria.widget.tabs;

import android.os.SystemClock;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class AccessibilityTimeDelegate extends View.AccessibilityDelegate {
    final VTabLayoutWithIcon icon;

    AccessibilityTimeDelegate(VTabLayoutWithIcon icon) {
        this.icon = icon;
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        super.sendAccessibilityEventUnchecked(host, event);
        if (event.getEventType() == 65536) {
            // Elapsed real time is used, so the gap measured later does not shift with changes to
            // the wall clock.
            this.icon.lastUpdateTime = SystemClock.elapsedRealtime();
        } else if (event.getEventType() == 32768) {
            this.icon.lastUpdateTime = 0L;
        }

    }
}
