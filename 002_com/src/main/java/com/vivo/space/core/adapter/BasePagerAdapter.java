/*
 * Pager adapter whose pages are prebuilt views from a list, with optional titles taken by position
 * from a second list.
 */
package com.vivo.space.core.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter extends PagerAdapter {
    public List<View> views;
    public ArrayList titles;

    /**
     * Leaves views null, so it must be assigned before the pager asks for a count.
     */
    public BasePagerAdapter() {
    }

    public BasePagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public final Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(views.get(position), 0);
        // The page view itself is the key object, which isViewFromObject matches by identity.
        return views.get(position);
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(View view, int position, Object object) {
        // Guards a null list and positions past the current size, as after the list shrinks.
        if (views == null) {
            return;
        }
        if (position < views.size()) {
            ((ViewPager) view).removeView(views.get(position));
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (titles != null) {
            // Entries are cast, so each must be a CharSequence; without titles the base default is
            // used.
            return (CharSequence) titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
