/*
 * Pager adapter over a list of prebuilt views, where each page object is the view itself. A view
 * is added to the pager when instantiated and removed when destroyed, so the page count and
 * positions follow the list that was passed in.
 */
package com.vivo.space.ui.album;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class AlbumViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    private View primaryItem;

    public AlbumViewPagerAdapter(ArrayList<View> arrayList) {
        new ArrayList<>();
        // The caller's list is kept by reference, so later changes to it show up in getCount and
        // getItemPosition.
        views = arrayList;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        View view = (View) obj;
        ((ViewPager) viewGroup).removeView(view);
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // A view's index in the list is its position; a view no longer in the list gives -1.
        return views.indexOf(obj);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = views.get(i);
        ViewPager viewPager = (ViewPager) viewGroup;
        viewPager.addView(view, 0);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == ((View) obj);
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        primaryItem = (View) obj;
    }
}
