/*
 * FragmentStateAdapter that gives a ViewPager2 one fragment per floor item. Special layer value 2
 * produces an ExperienceStoreFragment, and any other value produces a ShopFragment wired to the
 * pull-to-refresh layout. setDataAndLayout2 replaces the items without notifying, so the caller
 * has to trigger the refresh. clearAllFragments2 empties the shop cache, the item list and every
 * child fragment, then notifies the pager.
 */
package com.vivo.space.shop.classify.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.shop.cache.ShopCacheManager;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.ShopBaseFragment;
import com.vivo.space.shop.classify.ClassifyFragment;
import com.vivo.space.shop.classify.ShopFragment;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.experiencestore.ExperienceStoreFragment;
import com.vivo.space.shop.widget.pullrefresh.ClassifyPullRefreshLayout;

import java.util.ArrayList;

/**
 * 分类页楼层Fragment适配器
 */
public class ClassifyViewPagerAdapter extends FragmentStateAdapter {

    private static final String TAG = "ClassifyViewPagerAdapter";

    /**
     * The adapter's own copy of the floors. Positions from the pager index directly into this
     * list.
     */
    private final ArrayList<ClassifyTabFloorItem> floorItems = new ArrayList<>();

    private FragmentManager fragmentManager;

    private ClassifyPullRefreshLayout pullRefreshLayout;

    public ClassifyViewPagerAdapter(@NonNull ClassifyFragment fragment) {
        super(fragment);
        // The host's child fragment manager, which holds the pages this adapter creates.
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position must be below getItemCount. Both the floor item and its position are passed to
        // the new page as arguments.
        ClassifyTabFloorItem floorItem = floorItems.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.vivo.space.ikey.CLASSIFY_FLOOR_ITEM", floorItem);
        bundle.putInt("com.vivo.space.ikey.CLASSIFY_FLOOR_POSITION", position);
        LogUtils.d(TAG, "createFragment() position = " + position);
        ShopBaseFragment fragment;
        if (floorItem.isSpecialLayer() == 2) {
            fragment = new ExperienceStoreFragment();
            fragment.setArguments(bundle);
        } else {
            fragment = new ShopFragment();
            fragment.setArguments(bundle);
            ((ShopFragment) fragment).setPullRefreshLayout(pullRefreshLayout);
        }
        LogUtils.d(TAG, "createFragment() fragment=" + fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return floorItems.size();
    }

    public void clearAllFragments2() {
        LogUtils.d(TAG, "clearAllFragments()");
        ShopCacheManager.getInstance().clearAll();
        floorItems.clear();
        if (fragmentManager == null || ArouterLogger.isListEmpty(fragmentManager.getFragments())) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null) {
                LogUtils.d(TAG, "clearAllFragments() fragment=[" + fragment.hashCode() + "]");
                fragmentTransaction.remove(fragment);
            }
        }
        // The removals commit synchronously, even after state has been saved. Only then is the
        // pager notified, so it sees zero items and no stale fragments.
        fragmentTransaction.commitNowAllowingStateLoss();
        notifyDataSetChanged();
    }

    public Fragment getExistFragment2(int position) {
        LogUtils.d(TAG, "getExistFragment() position=" + position);
        // ViewPager2's fragment adapter tags each page "f" followed by its item id. This looks up
        // an already created page without creating one.
        String tag = "f" + getItemId(position);
        return fragmentManager.findFragmentByTag(tag);
    }

    public void setDataAndLayout2(ArrayList<ClassifyTabFloorItem> floorItems, ClassifyPullRefreshLayout refreshLayout) {
        LogUtils.d(TAG, "setDataAndLayout()");
        // A null or empty list keeps the previous floors. The refresh layout is replaced either
        // way and affects only pages created later.
        if (floorItems != null && !floorItems.isEmpty()) {
            this.floorItems.clear();
            this.floorItems.addAll(floorItems);
        }
        this.pullRefreshLayout = refreshLayout;
    }

}
