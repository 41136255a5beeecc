package com.vivo.space.widget;

/**
 * Told by VerticalViewPager after each setCurrentItem call, with the item asked for.
 */
public interface PageSelectedListener {
    void onPageSelected(int position);
}
