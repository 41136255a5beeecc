package com.vivo.space.service.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.vivo.space.lib.utils.TalkBackUtils;

/**
 * Exposes the order quick-view banner to accessibility services as an adjustable control: the
 * current page is read out, and the scroll actions move one page at a time without wrapping.
 */
final class QuickViewBannerAccessibilityDelegate extends AccessibilityDelegateCompat {

    final QuickViewBanner banner;

    QuickViewBannerAccessibilityDelegate(QuickViewBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setContentDescription(QuickViewBanner.getPageDescription(banner, QuickViewBanner.getCurrentPosition(banner)));
        // More than one page makes TalkBack offer its adjust gestures, which arrive as the scroll
        // actions below.
        if (QuickViewBanner.getRealCountFor(banner) > 1) {
            info.setClassName(SeekBar.class.getName());
        }
        info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        // Accessibility focus pauses auto play.
        TalkBackUtils.updateTalkBackState();
        QuickViewBanner.stopAutoPlayFor(banner);
    }

    @Override
    public final boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
        int step;
        if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
            step = 1;
        } else if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
            step = -1;
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
        int current = QuickViewBanner.getCurrentPosition(banner);
        int newPosition = QuickViewBanner.getRealPositionFor(banner, current) + step;
        // The real index stays within the items; at either end the action does nothing.
        if (newPosition >= 0 && newPosition < QuickViewBanner.getRealCountFor(banner)) {
            banner.doFingerMove(current + step);
        }
        return true;
    }
}
