package com.torviria.widget.pageindicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

final class ImpAdapterChangeListener implements ViewPager.OnAdapterChangeListener {
    final VPageIndicatorImp imp;

    ImpAdapterChangeListener(VPageIndicatorImp imp) {
        this.imp = imp;
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        // Any adapter swap, to or from null included, goes through updateState; old and new
        // adapters are ignored here.
        imp.updateState(false);
    }
}
