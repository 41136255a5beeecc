/*
 * Feeds a ViewPager from a list of card fragments that the caller fills once through addFragments;
 * getCount and getItem read that list, and instantiateItem writes back whichever fragment instance
 * the state adapter actually attaches, so later getItem calls return the live fragment rather than
 * the one first added.
 */
package com.vivo.space.service.logistics;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList fragmentList = new ArrayList();

    public CardFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void addFragments(ArrayList list) {
        fragmentList.addAll(list);
    }

    @Override
    public final int getCount() {
        return fragmentList.size();
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = (ServicelogisticsCardFragment) fragmentList.get(position);
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        fragmentList.set(position, (ServicelogisticsCardFragment) object);
        return object;
    }
}
