/*
 * Watches the accessibility events that children send up through a parent. When a child gains
 * accessibility focus within 20 ms of the time stamp kept on the shared VTabLayoutWithIcon, it
 * asks the tab layout to requestEndFocus2. The stamp is cleared on each such check.
 */
package com.torviria.widget.tabs;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.torviria.core.utils.VLogUtils;

final class AccessibilityLogDelegate extends View.AccessibilityDelegate {
    final VTabLayoutWithIcon icon;
    final VTabLayout tabLayout;

    AccessibilityLogDelegate(VTabLayoutWithIcon icon, VTabLayout tabLayout) {
        this.icon = icon;
        this.tabLayout = tabLayout;
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // The super call decides whether the event is sent, and that result is returned unchanged.
        // The timing check below only has side effects.
        boolean b = super.onRequestSendAccessibilityEvent(host, child, event);
        // 32768 is AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED, and every other event type
        // passes through untouched.
        if (32768 == event.getEventType()) {
            long delay = SystemClock.elapsedRealtime();
            VTabLayoutWithIcon icon = this.icon;
            long timeGap = delay - icon.lastUpdateTime;
            // The stamp is cleared so that a later focus event is not matched against the same
            // stamp. For example, a stamp of 1000 ms and a focus event at 1015 ms give a gap of
            // 15, which is below 20.
            icon.lastUpdateTime = 0L;
            if (timeGap < 20L) {
                this.tabLayout.requestEndFocus2();
            }

            if (VLogUtils.sIsDebugOn) {
                VLogUtils.i("VTabLayoutWithIcon", "onRequestSendAccessibilityEvent(), time gap:" + timeGap);
            }
        }

        return b;
    }
}
