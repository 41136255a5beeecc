/*
 * Classic-ViewPager twin of the number indicator's page tracking: each scroll frame and selection
 * rewrites the selected index while keeping the stored count, and scroll-state changes are
 * ignored.
 */
package com.torviria.widget.pageindicator;

import androidx.viewpager.widget.ViewPager;

final class NumberPageChangeListener implements ViewPager.OnPageChangeListener {
    final VPageIndicatorNumber number;

    NumberPageChangeListener(VPageIndicatorNumber number) {
        this.number = number;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        VPageIndicatorNumber owner = number;
        // Exactly half-way (offset 0.5) still counts as the left page; only above 0.5 does the
        // next index win.
        if (positionOffset > 0.5f) {
            VPageIndicatorNumber.setSelectedAndCount(owner, position + 1, owner.getCount2());
        } else {
            VPageIndicatorNumber.setSelectedAndCount(owner, position, owner.getCount2());
        }
    }

    @Override
    public void onPageSelected(int position) {
        VPageIndicatorNumber owner = number;
        VPageIndicatorNumber.setSelectedAndCount(owner, position, owner.getCount2());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
