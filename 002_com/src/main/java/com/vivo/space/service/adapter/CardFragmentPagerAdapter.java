/*
 * Serves ServicelogisticsCardFragment pages to a pager from a list filled by addFragments.
 * getCount and getItem read that list, and instantiateItem writes back the instance the superclass
 * returns, which may be a restored fragment.
 */
package com.vivo.space.service.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vivo.space.service.logistics.ServicelogisticsCardFragment;

import java.util.ArrayList;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList fragments = new ArrayList();

    public CardFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Object instantiateItem = super.instantiateItem(viewGroup, i);
        // set needs index i to exist already, so addFragments must run before pages are
        // instantiated. The cast fails on any other fragment type.
        this.fragments.set(i, (ServicelogisticsCardFragment) instantiateItem);
        return instantiateItem;
    }

    public final void addFragments(ArrayList arrayList) {
        this.fragments.addAll(arrayList);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (ServicelogisticsCardFragment) this.fragments.get(i);
    }
}
