/*
 * Forwards a LiveBaseVideoDetailFragment's inner pager movements to LiveManager, tagged with the
 * fragment's position. It tracks the selected inner page in currentPage, which the constructor
 * reads from the fragment's pager, so that pager must already exist. Resting on page 0 reports
 * onFullScreenChanged true and leaving page 0 reports false. Every scroll is reported through
 * onRateChanged and every selection through onProgressChanged.
 */
package com.vivo.livebasesdk;

import androidx.viewpager.widget.ViewPager;

import liveroom.LiveManager;

final class FragmentPageChangeListener implements ViewPager.OnPageChangeListener {
    private int currentPage;
    final LiveBaseVideoDetailFragment fragment;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    FragmentPageChangeListener(LiveBaseVideoDetailFragment liveBaseVideoDetailFragment) {
        this.fragment = liveBaseVideoDetailFragment;
        this.currentPage = liveBaseVideoDetailFragment.viewPager.getCurrentItem();
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        int i3 = this.currentPage;
        LiveBaseVideoDetailFragment liveBaseVideoDetailFragment = this.fragment;
        if (i3 == i && i3 == 0 && Math.abs(f) < 1.0E-5f) {
            LiveManager.getInstance().onFullScreenChanged(liveBaseVideoDetailFragment.position, true);
        }
        LiveManager.getInstance().onRateChanged(f, liveBaseVideoDetailFragment.position, i, i2);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        int i2 = this.currentPage;
        LiveBaseVideoDetailFragment liveBaseVideoDetailFragment = this.fragment;
        // This is checked before currentPage is overwritten, so it tests the page being left, not
        // the newly selected one.
        if (i2 == 0) {
            LiveManager.getInstance().onFullScreenChanged(liveBaseVideoDetailFragment.position, false);
        }
        this.currentPage = i;
        LiveManager.getInstance().onProgressChanged(liveBaseVideoDetailFragment.position, i);
    }
}
