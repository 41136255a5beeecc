/*
 * Adapts a public list of prebuilt views to a ViewPager. The pager adds a view from the list when
 * it builds a page and removes it when it drops the page. Because each page object is the view
 * itself, pages are matched to views by identity. The views list must be set before the pager
 * calls getCount.
 */
package com.vivo.space.component.widget.tablayout;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class BasePagerAdapter extends PagerAdapter {
    /**
     * Filled by the caller. The index in this list is the page position.
     */
    public ArrayList<View> views;

    public BasePagerAdapter() {
    }

    public BasePagerAdapter(int flag) {
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        // If the list is cleared or shorter than position, nothing is removed. For example,
        // position 3 with 2 views does nothing.
        if(null==views)
            return;
        if(position < views.size())
            ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
