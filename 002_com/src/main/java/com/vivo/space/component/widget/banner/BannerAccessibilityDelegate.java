/*
 * Exposes a SimpleBanner's pager to accessibility services as a paged control. It reads the
 * banner's page count and adapter position through SimpleBanner's static accessors, and folds that
 * position to a real page index. It describes the node with the 1-based page number and the total.
 * Scroll actions announce the target page and move the banner by one adapter position.
 */
package com.vivo.space.component.widget.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.vivo.space.component.R;
import com.vivo.space.lib.utils.TalkBackUtils;

import logging.ExceptionLogger;

final class BannerAccessibilityDelegate extends AccessibilityDelegateCompat {

    /**
     * Owning banner; all state is read through its static accessors each time, never cached here.
     */
    final SimpleBanner banner;

    BannerAccessibilityDelegate(SimpleBanner simpleBanner) {
        this.banner = simpleBanner;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
        // Super runs first so the node carries the default view data before the description, role
        // text and actions are added; an exception in that step is logged and the node keeps only
        // the default data.
        super.onInitializeAccessibilityNodeInfo(host, info);
        try {
            int realPosition = SimpleBanner.getRealPositionFor(banner, SimpleBanner.getCurrentPosition(banner));
            info.setContentDescription(
                    TalkBackUtils.getStringSafely(banner.getContext(), R.string.space_component_page_indicator_accessibility,
                            realPosition + 1, SimpleBanner.getCountField(banner)));

            String showText = SimpleBanner.getPageDescription(banner, SimpleBanner.getCurrentPosition(banner));
            info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription",
                    showText);
            // With one page or none the node keeps its default class name; two or more pages are
            // reported as a SeekBar.
            if (SimpleBanner.getCountField(banner) > 1) {
                info.setClassName(SeekBar.class.getName());
            }
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        } catch (Exception ex) {
            ExceptionLogger.log(ex, new StringBuilder("onInitializeAccessibilityNodeInfo ex = "), "SimpleBanner");
        }
        // These two calls run even after a failure above, so each time a node is built for the
        // pager the banner's pending autoplay step is cancelled.
        TalkBackUtils.updateTalkBackState();
        SimpleBanner.stopAutoPlay(banner);
    }

    @Override
    public final boolean performAccessibilityAction(@NonNull View view, int action, @Nullable Bundle bundle) {
        // Moves one adapter position ahead only when the real index plus one stays within
        // 0..count-1, so on the last page nothing moves; with 4 pages on real page 1 the announced
        // number is position + 2 = 3, the 1-based index of the page reached.
        if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
            int position = SimpleBanner.getRealPositionFor(banner, SimpleBanner.getCurrentPosition(banner));
            int newPosition = position + 1;
            androidx.multidex.b_2.c(new StringBuilder("ACTION_SCROLL_BACKWARD mCount : "),
                    SimpleBanner.getCountField(banner), " new position: ", newPosition, "SimpleBanner");
            if (newPosition <= SimpleBanner.getCountField(banner) - 1 && newPosition >= 0) {
                String showText = TalkBackUtils.getStringSafely(banner.getContext(),
                        R.string.space_component_page_indicator_accessibility, position + 2, SimpleBanner.getCountField(banner));
                TalkBackUtils.announce(banner.viewPager, showText);
                banner.moveToPosition(SimpleBanner.getCurrentPosition(banner) + 1);
            }
            // The action counts as handled even when the bounds check blocks the move.
            return true;
        }

        if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
            int position = SimpleBanner.getRealPositionFor(banner, SimpleBanner.getCurrentPosition(banner));
            // Mirror of the branch above: on real page 2 of 4 newPosition is 1 and the announced
            // 1-based number is position = 2; on real page 0 the check fails and the banner stays
            // where it is.
            int newPosition = position - 1;
            androidx.multidex.b_2.c(new StringBuilder("ACTION_SCROLL_FORWARD mCount : "),
                    SimpleBanner.getCountField(banner), " new position: ", newPosition, "SimpleBanner");
            if (newPosition <= SimpleBanner.getCountField(banner) - 1 && newPosition >= 0) {
                String showText = TalkBackUtils.getStringSafely(banner.getContext(),
                        R.string.space_component_page_indicator_accessibility, position, SimpleBanner.getCountField(banner));
                TalkBackUtils.announce(banner.viewPager, showText);
                banner.moveToPosition(SimpleBanner.getCurrentPosition(banner) - 1);
            }
            return true;
        }
        return super.performAccessibilityAction(view, action, bundle);
    }
}
