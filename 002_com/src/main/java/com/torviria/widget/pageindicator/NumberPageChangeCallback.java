/*
 * Keeps the number indicator's shown position in step with a ViewPager2 and logs every event; the
 * count passed along is the indicator's own stored count, so only the position changes here.
 */
package com.torviria.widget.pageindicator;

import androidx.viewpager2.widget.ViewPager2;

import com.torviria.core.utils.VLogUtils;

final class NumberPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final VPageIndicatorNumber number;

    NumberPageChangeCallback(VPageIndicatorNumber number) {
        this.number = number;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        VLogUtils.d("onPageScrolled position : " + position + " positionOffset：" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
        VPageIndicatorNumber owner = number;
        // Snaps to the nearer page mid-drag: position 2 at offset 0.6 selects index 3, while an
        // offset of 0.5 or less keeps index 2.
        if (positionOffset > 0.5f) {
            VPageIndicatorNumber.setSelectedAndCount(owner, position + 1, owner.getCount2());
        } else {
            VPageIndicatorNumber.setSelectedAndCount(owner, position, owner.getCount2());
        }
    }

    @Override
    public void onPageSelected(int position) {
        VLogUtils.d("onPageSelected position : " + position);
        VPageIndicatorNumber owner = number;
        VPageIndicatorNumber.setSelectedAndCount(owner, position, owner.getCount2());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        VLogUtils.d("onPageScrollStateChanged state : " + state);
    }
}
