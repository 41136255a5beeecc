/*
 * Gives ViewPager page-change callbacks empty defaults. The scroll callbacks are final, so a
 * subclass can override only onPageSelected.
 */
package com.vivo.space.component.adapter;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageChangeAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
        // Empty implementation.
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Empty implementation.
    }

    @Override
    public void onPageSelected(int position) {
        // Empty implementation.
    }

}
