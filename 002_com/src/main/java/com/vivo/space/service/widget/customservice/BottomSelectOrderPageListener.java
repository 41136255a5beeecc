/*
 * Reacts to page changes of the ViewPager in BottomSelectOrderView. When a page is selected, it
 * runs the BaseTask stored at the same index in that view's page adapter list. Scroll callbacks do
 * nothing.
 */
package com.vivo.space.service.widget.customservice;

import androidx.viewpager.widget.ViewPager;

import app.forum.page.BaseTask;

final class BottomSelectOrderPageListener implements ViewPager.OnPageChangeListener {
    BottomSelectOrderPageListener(BottomSelectOrderView view) {
        this.owner = view;
    }

    final BottomSelectOrderView owner;

    @Override
    public final void onPageScrollStateChanged(int sta) {
    }

    @Override
    public final void onPageScrolled(int pos, float posOffset, int posOffSetPx) {
    }

    @Override
    public final void onPageSelected(int pos) {
        ((BaseTask) BottomSelectOrderView.getPageAdapters(owner).get(pos)).execute();
    }
}
