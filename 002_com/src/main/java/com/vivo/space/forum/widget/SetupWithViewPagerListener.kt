/*
 * A ViewPager page-change listener whose scroll-offset and scroll-state callbacks do nothing.
 */
package com.vivo.space.forum.widget

import androidx.viewpager.widget.ViewPager

class SetupWithViewPagerListener : ViewPager.OnPageChangeListener {
    /**
     * Called repeatedly during a drag or settle; it is left empty, so scrolling has no effect
     * here.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        throw NullPointerException()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
