/*
 * Pager adapter that creates one TopicListFragment for each ZoneTabBean given to setTabs. Each
 * fragment gets a Bundle with the tab name, the tab id, a first-tab flag and the forum id.
 * Fragments are cached by position in a SparseArray. The cache is filled when getItem creates a
 * fragment and when instantiateItem returns one the FragmentManager already holds, so
 * getFragmentAt can return the live fragment. setTabs has to be called before paging begins,
 * because getItem reads the tab list.
 */
package com.vivo.space.forum.zone.detail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vivo.space.forum.entity.ForumZoneDetailBean;

import java.util.List;

/**
 * 子板块viewpager
 */
public class ZoneViewPagerAdapter extends FragmentPagerAdapter {
    private List<ForumZoneDetailBean.ForumZoneDetailResultBean.ZoneTabBean> tabs = null;
    private long forumId;
    /**
     * Position-to-fragment cache that backs getFragmentAt.
     */
    private SparseArray<Fragment> fragments;

    public ZoneViewPagerAdapter(FragmentManager fm, String forumId) {
        super(fm);
        try {
            // A string that is not a number, such as "abc", leaves forumId at 0.
            this.forumId = Long.parseLong(forumId);
        } catch (NumberFormatException e) {
            this.forumId = 0;
        }
        fragments = new SparseArray<>();
    }

    /**
     * <p>为每个子板块加载Fragment</p>
     * <li>采用缓存提高FragmentViewPager使用效率
     */
    @Override
    public final Fragment getItem(int position) {
        // A cached fragment is reused, but its arguments are rebuilt on every call.
        TopicListFragment fragment = (TopicListFragment) getFragmentAt(position);
        // 使用缓存
        if (fragment == null) {
            fragment = new TopicListFragment();
            fragments.put(position, fragment);
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.vivo.space.ikey.TID_NAME", tabs.get(position).getTypeName());
        bundle.putInt("forum_tab_id", tabs.get(position).getId());
        //判断是否是第一个tab
        bundle.putBoolean("isFirstTab", position == 0);
        bundle.putLong("com.vivo.space.ikey.FID", forumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getCount() {
        // A null tab list gives zero pages.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (tabs == null) {
            return null;
        }
        return tabs.get(position).getTypeName();
    }

    /**
     * 实例化fragment，并将尚未缓存的fragment放入缓存
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment that the FragmentManager already holds instead of
        // calling getItem; recording it here keeps getFragmentAt from returning null for that
        // page.
        Object object = super.instantiateItem(container, position);
        // 所指定的子板块所在的Fragment已被初始化过
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if (fragments.indexOfValue(fragment) == -1) {
                fragments.put(position, fragment);
            }
        }
        return object;
    }

    /**
     * 获取fragment
     *
     * @param position 子板块的第N个元素
     * @return 如果没有被缓存，返回null
     */
    public final Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    public final void setTabs(List<ForumZoneDetailBean.ForumZoneDetailResultBean.ZoneTabBean> tabs) {
        // The list is stored as given, without a copy.
        this.tabs = tabs;
    }
}
