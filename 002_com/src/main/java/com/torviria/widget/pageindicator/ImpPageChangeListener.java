/*
 * Bridges a classic ViewPager's events into the imp: scroll offsets and selections go to the imp's
 * static handlers, and scroll-state changes set its moving flag and force a redraw.
 */
package com.torviria.widget.pageindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Forwards the pager's events to the indicator imp.
 */
final class ImpPageChangeListener implements ViewPager.OnPageChangeListener {
    final VPageIndicatorImp imp;

    ImpPageChangeListener(VPageIndicatorImp imp) {
        this.imp = imp;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffsetPixels is dropped; only the fractional offset reaches the imp.
        VPageIndicatorImp.onPageScrolled(imp, position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        VPageIndicatorImp.onPageSelect(imp, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        VPageIndicatorImp owner = imp;
        owner.isMoving = state != ViewPager.SCROLL_STATE_IDLE;
        owner.invalidate();
    }
}
