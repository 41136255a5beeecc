/*
 * Feeds the detail ViewPager with one fragment per post in the activity's data list, reading that
 * list on every call instead of copying it. Each page receives the post bean and a flag that says
 * whether it is the target page, both as fragment arguments.
 */
package com.vivo.space.ui.vpick.showpost;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * <p>晒单帖详情页PagerAdapter</p>
 */
final
class DetailPagerAdapter extends FragmentStatePagerAdapter {
    final VPickShowPostDetailActivity activity;

    DetailPagerAdapter(VPickShowPostDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * A fresh fragment is built per page from the activity's live list. Only the page at
     * getTargetPosition gets firstPage=true.
     */
    @Override
    public Fragment getItem(int position) {
        // The list is indexed unchecked, so position must be below getCount.
        VPickShowPostDetailBean.DataBean bean = (VPickShowPostDetailBean.DataBean) VPickShowPostDetailActivity.getDataList(activity).get(position);
        boolean isFirstPage = position == VPickShowPostDetailActivity.getTargetPosition(activity);
        Fragment fragment = new VpickShowPostDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("detailBean", bean);
        bundle.putBoolean("firstPage", isFirstPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes straight from the live list, so any caller that changes the list must
        // call notifyDataSetChanged afterwards, as the preload callback does.
        return VPickShowPostDetailActivity.getDataList(activity).size();
    }
}
