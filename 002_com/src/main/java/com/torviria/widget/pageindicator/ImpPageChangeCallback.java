/*
 * Relays ViewPager2 scroll and selection events to static handlers on the imp, and tracks whether
 * the pager is moving so the imp redraws while a drag or settle is in progress.
 */
package com.torviria.widget.pageindicator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 counterpart of ImpPageChangeListener.
 */
final class ImpPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final VPageIndicatorImp imp;

    ImpPageChangeCallback(VPageIndicatorImp imp) {
        this.imp = imp;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        VPageIndicatorImp.onPageScrolled(imp, position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        VPageIndicatorImp.onPageSelect(imp, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        VPageIndicatorImp owner = imp;
        // Dragging and settling both count as moving; only the idle state clears the flag.
        owner.isMoving = state != ViewPager2.SCROLL_STATE_IDLE;
        owner.invalidate();
    }
}
