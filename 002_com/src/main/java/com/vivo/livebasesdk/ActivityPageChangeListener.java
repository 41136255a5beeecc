/*
 * Drives room selection and neighbour preloading for LiveStreamActivity's vertical pager by
 * reading and writing the activity's package-private fields lastPosition, pageChangedByUser and
 * preloadEnabled. sendPreloadEvent clears preloadEnabled, and only an idle scroll state sets it
 * again, so a swipe sends at most one preload event. onPageSelected posts the unselect event for
 * the old position and the select event for the new one, and only then stores the new position in
 * lastPosition.
 */
package com.vivo.livebasesdk;

import androidx.viewpager.widget.ViewPager;

import app.springlayout.SecurityCrypto;
import app.model3.TimedValue;
import app.util6.LiveSdkLog;
import liveroom.LiveManager;

final class ActivityPageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveStreamActivity activity;

    ActivityPageChangeListener(LiveStreamActivity liveStreamActivity) {
        this.activity = liveStreamActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        LiveStreamActivity liveStreamActivity = this.activity;
        // State 0 is ViewPager.SCROLL_STATE_IDLE, and reaching it re-arms preloading for the next
        // swipe. When scroll preload is disabled in the init config, preloadEnabled is left as it
        // was.
        if (i == 0) {
            if (LiveManager.getInstance().getInitConfig().isDisableScrollPreload()) {
                return;
            }
            liveStreamActivity.preloadEnabled = true;
            if (liveStreamActivity.liveItems.size() > 1) {
                // With more than one room, posts a TimedValue that holds the settled position and
                // the current time in milliseconds.
                SecurityCrypto.getSecurityInstance().post(new TimedValue(liveStreamActivity.lastPosition, System.currentTimeMillis()));
            }
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        LiveSdkLog.debug("LiveStreamActivity", "onPageScrolled, position = " + i + ", positionOffset = " + f);
        LiveStreamActivity liveStreamActivity = this.activity;
        liveStreamActivity.pageChangedByUser = true;
        // Every scroll callback marks the change as user-made unless it reports the pager resting
        // on lastPosition with an offset under 1e-5. onPageSelected passes this flag on as byUser.
        if (liveStreamActivity.lastPosition == i && Math.abs(f) < 1.0E-5f) {
            LiveManager.getInstance().getClass();
            liveStreamActivity.pageChangedByUser = false;
        }
        // Preload the neighbouring room as soon as a swipe towards it begins
        if (liveStreamActivity.preloadEnabled) {
            // Example: lastPosition 3 with callback position 3 and offset 0.05 means a drag toward
            // page 4 has begun, so room 4 is preloaded. The offset must exceed 0.03.
            if (liveStreamActivity.lastPosition == i && f > 0.03f) {
                LiveStreamActivity.sendPreloadEvent(liveStreamActivity, liveStreamActivity.detailViewPager.getCurrentItem() + 1);
            }
            // Dragging back from page 3, the callback reports position 2 with an offset falling
            // from 1. Once the offset drops below 0.97, room 2 is preloaded.
            if (f < 0.97f && liveStreamActivity.lastPosition == i + 1) {
                LiveStreamActivity.sendPreloadEvent(liveStreamActivity, liveStreamActivity.detailViewPager.getCurrentItem() - 1);
            }
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        LiveSdkLog.debug("LiveStreamActivity", "onPageSelected = " + i + ", mLastPos = " + this.activity.lastPosition);
        LiveStreamActivity liveStreamActivity = this.activity;
        // Both events read the old lastPosition, and sendVideoSelectEvent uses it as the previous
        // index, so lastPosition must be overwritten only after both are posted.
        LiveStreamActivity.sendVideoUnSelectEvent(liveStreamActivity, liveStreamActivity.lastPosition, i);
        liveStreamActivity.sendVideoSelectEvent(i, liveStreamActivity.pageChangedByUser);
        LiveManager liveManager = LiveManager.getInstance();
        int i2 = liveStreamActivity.lastPosition;
        liveManager.getClass();
        liveStreamActivity.lastPosition = i;
        if (i == liveStreamActivity.liveItems.size() - 1) {
            LiveManager.getInstance().getClass();
        }
    }
}
