/*
 * Empty page-change listener: subclasses may override onPageSelected, while the final scroll
 * callbacks ignore every event.
 */
package com.vivo.space.shop.adapter;

import androidx.viewpager.widget.ViewPager;

public class PageChangeAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
