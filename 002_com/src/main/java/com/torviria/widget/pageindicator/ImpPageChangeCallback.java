package com.torviria.widget.pageindicator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 counterpart of ImpPageChangeListener. imp.stateListener must be a
 * VPageIndicatorImpHolder, or the casts throw.
 */
final class ImpPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final VPageIndicatorImp imp;

    ImpPageChangeCallback(VPageIndicatorImp imp) {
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
        owner.isMoving = state != ViewPager2.SCROLL_STATE_IDLE;
        owner.invalidate();
    }
}
