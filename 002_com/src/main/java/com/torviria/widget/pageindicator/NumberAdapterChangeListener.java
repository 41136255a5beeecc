/*
 * Refreshes the number indicator from its classic ViewPager whenever that pager's adapter is
 * swapped.
 */
package com.torviria.widget.pageindicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

final class NumberAdapterChangeListener implements ViewPager.OnAdapterChangeListener {
    final VPageIndicatorNumber number;

    NumberAdapterChangeListener(VPageIndicatorNumber number) {
        this.number = number;
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        // false selects the ViewPager path in updateState; the old and new adapters are not
        // consulted.
        number.updateState(false);
    }
}
