/*
 * Ties a GradualBanner's attach listener to accessibility focus: gaining focus refreshes it with
 * true, and losing focus refreshes it with false. All other event types leave the banner
 * untouched.
 */
package com.vivo.space.widget;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;

import com.vivo.space.widget.gradualbanner.GradualBanner;

final class GradualBannerAccessibilityDelegate extends AccessibilityDelegateCompat {
    GradualBannerAccessibilityDelegate(GradualBanner gradualBanner) {
        GradualBannerAccessibilityDelegate.this.banner = gradualBanner;
    }

    @Override
    public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
            banner.refreshAttachListener(false);
        }
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            banner.refreshAttachListener(true);
        }
        // The super call runs for every event, so the default event setup still happens after the
        // banner update.
        super.onInitializeAccessibilityEvent(host, event);
    }

    GradualBanner banner;
}
