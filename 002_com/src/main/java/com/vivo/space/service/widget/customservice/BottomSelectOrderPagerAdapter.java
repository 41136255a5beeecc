/*
 * Feeds the ViewPager of a BottomSelectOrderView with pages from that view's prebuilt page view
 * list. The size of that list sets the page count, and the categories array at the same index
 * gives each tab title.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

final class BottomSelectOrderPagerAdapter extends PagerAdapter {

    final BottomSelectOrderView view;

    BottomSelectOrderPagerAdapter(BottomSelectOrderView sheet) {
        super();
        view = sheet;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position,
                                  @NonNull Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return BottomSelectOrderView.getPageViews(view).size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The categories array needs at least getCount() entries, or a title lookup throws
        // ArrayIndexOutOfBoundsException.
        return BottomSelectOrderView.getCategories(view)[position];
    }

    @Override
    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup bottomSelectView, int position) {
        // Each page object is the View itself. That is why isViewFromObject compares by identity
        // and destroyItem casts the object back to View to remove it.
        View view = BottomSelectOrderView.getPageViews(this.view).get(position);
        bottomSelectView.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }
}
