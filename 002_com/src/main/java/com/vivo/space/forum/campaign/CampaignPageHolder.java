/*
 * One page of the aggregation screen, chosen by tabType "-1", "0" or "1". createView inflates the
 * page layout for that type, finds its CampaignListFragment in the activity's fragment manager and
 * gives it the filter and the tab layout. Later calls (reload, loadMore, scrollToTop, hasMoreData)
 * forward to that fragment and do nothing until createView has found it. setTabLayout must come
 * before createView, because the tab layout is handed over only there.
 */
package com.vivo.space.forum.campaign;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import basemodel.BaseModel;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;

// 单个汇聚页面
public final class CampaignPageHolder extends BaseModel {
    View rootView = null;
    // fragment管理器
    private FragmentManager fragmentManager = null;
    // 界面所属的界面activity
    private CampaignAggregationActivity activity;
    // tab位置
    private int tabPosition;
    // 页面数据类型
    private String tabType;
    // 活动列表fragment
    private CampaignListFragment listFragment;
    private SpaceVTabLayout tabLayout;

    public CampaignPageHolder(CampaignAggregationActivity activity, String tabType) {
        this.activity = activity;
        // Every page starts at position 0 until setTabPosition changes it.
        tabPosition = 0;
        this.tabType = tabType;
    }

    /**
     * The page's work is done by its list fragment once the view is created, as for the other tab
     * page models.
     */
    @Override
    public final void execute() {
        reload();
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
        if (listFragment != null) {
            listFragment.getClass();
        }
    }

    /**
     * 重新加载
     */
    public final void reload() {
        if (listFragment != null) {
            listFragment.updateTabAlpha();
        }
    }

    public final int getTabPosition() {
        return tabPosition;
    }

    /**
     * 设置tab位置
     *
     * @param tabPosition 位置
     * @param tabType     页面类型
     */
    public final void setTabPosition(int tabPosition, String tabType) {
        // This call must come after createView, because listFragment is used here without a null
        // check.
        listFragment.setFilter(tabPosition, tabType);
        this.tabPosition = tabPosition;
    }

    /**
     * 创建页面
     */
    public final View createView() {
        // The fragment lookups below depend on the layout being inflated into this activity, so
        // the fragment manager must belong to the same activity.
        fragmentManager = activity.getSupportFragmentManager();
        // "-1"：全部，"0"：促销，"1"：活动
        if (tabType.equals("-1")) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.space_forum_campaign_all_page, null, false);
            listFragment = (CampaignListFragment) fragmentManager.findFragmentById(R.id.promotion_all_fragment);
            // The "all" page filters with an empty type, not "-1", while the other two pages pass
            // their own type.
            listFragment.setFilter(tabPosition, "");
        } else if (tabType.equals("0")) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.space_forum_campaign_promotion_page, null, false);
            listFragment = (CampaignListFragment) fragmentManager.findFragmentById(R.id.promotion_fragment);
            listFragment.setFilter(tabPosition, tabType);
        } else if (tabType.equals("1")) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.space_forum_campaign_campaign_page, null, false);
            listFragment = (CampaignListFragment) fragmentManager.findFragmentById(R.id.movable_fragment);
            listFragment.setFilter(tabPosition, tabType);
        }

        // An unrecognised tabType matches no branch, so listFragment stays null, rootView is
        // returned as null, and every later forwarding call is skipped.
        if (listFragment != null) {
            listFragment.setTabLayout(tabLayout);
        }
        return rootView;
    }

    /**
     * 是否有更多数据
     */
    public final boolean hasMoreData() {
        // Before createView, or for an unrecognised type, this reports false.
        return listFragment == null ? false : listFragment.hasData();
    }

    /**
     * 加载更多数据
     */
    public final void loadMore() {
        if (listFragment != null) {
            // Loading more means asking the fragment to refresh its list.
            listFragment.refreshList();
        }
    }

    /**
     * A tap on the status bar: the page's list goes back to its top (nothing before createView).
     */
    public final void scrollToTop() {
        if (listFragment != null) {
            listFragment.scrollToTop();
        }
    }

    public final void setTabLayout(SpaceVTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
