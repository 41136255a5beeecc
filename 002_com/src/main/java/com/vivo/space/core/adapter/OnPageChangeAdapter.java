/*
 * Provides a ViewPager page-change listener whose callbacks do nothing; subclasses can override
 * only onPageSelected, since both scroll callbacks are final.
 */
package com.vivo.space.core.adapter;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageChangeAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
