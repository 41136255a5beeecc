package com.torviria.widget.pageindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Forwards events to the owner reached through imp.stateListener. That listener must be a
 * VPageIndicatorImpHolder, or each cast throws ClassCastException.
 */
final class ImpPageChangeListener implements ViewPager.OnPageChangeListener {
    final VPageIndicatorImp imp;

    ImpPageChangeListener(VPageIndicatorImp imp) {
        this.imp = imp;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        VPageIndicatorImp.onPageScrolled(((VPageIndicatorImp.VPageIndicatorImpHolder) imp.stateListener).owner, position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        VPageIndicatorImp.onPageSelect(((VPageIndicatorImp.VPageIndicatorImpHolder) imp.stateListener).owner, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        VPageIndicatorImp owner = ((VPageIndicatorImp.VPageIndicatorImpHolder) imp.stateListener).owner;
        // True while dragging or settling, false only when idle.
        owner.isMoving = state != ViewPager.SCROLL_STATE_IDLE;
        owner.invalidate();
    }
}
