/*
 * Serves a fixed list of prebuilt pages to a ViewPager and uses each page's View as its own key
 * object. instantiateItem adds the view and returns it, isViewFromObject matches that key by
 * identity, destroyItem removes the view again, and titles, when set, supply the labels by
 * position.
 */
package com.vivo.space.core.widget.tablayout;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter extends PagerAdapter {

    public List<View> views;
    public ArrayList titles;

    /**
     * Uses the caller's list as is, so later changes to that list change what the pager sees.
     */
    public BasePagerAdapter(ArrayList views) {
        this.views = views;
    }

    public BasePagerAdapter(){}

    @Override
    public final int getCount() {
        // views must be set before the pager asks for a count, because the no-argument constructor
        // leaves it null.
        return views.size();
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        if (views == null){
            return;
        }
        // Skips removal when the position is past the end of the list, for example after the list
        // shrank.
        if (position < views.size()) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles != null ? (CharSequence) titles.get(position) : super.getPageTitle(position);
    }

    /**
     * Returns the very view it adds, which is the object isViewFromObject later matches.
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }


}
