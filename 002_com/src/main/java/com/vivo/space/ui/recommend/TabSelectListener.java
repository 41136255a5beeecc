/*
 * Reacts to a change of top tab on the recommend page by paging the ViewPager to that tab,
 * reporting user clicks, choosing the search title style and setting the status bar or dark-mode
 * styling. Floor state in RecommendFloorInfoUtils links it to VTabPresenter, whose stored floor
 * index decides smooth scrolling. EventBus events tell shop pages to refresh or to reload a cached
 * floor tab.
 */
package com.vivo.space.ui.recommend;

import app.device.StatusBarUtils;
import app.indexing.IndexEntry;
import app.report4.AppReporter;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.ui.recommend.bean.VBraviDexItem;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragment;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.widget.bravidex.widget.VBraviDexLayout;

import org.greenrobot.eventbus.EventBus;

import shop.model.ShopListParams;
import shop.ShopRefreshEvent;

final class TabSelectListener implements VBraviDexLayout.TabSelectListener {
    final RecommendFragment recommendFragment;

    TabSelectListener(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public final void onTabSelected(int oldPos, int newPos, IndexEntry tab, Boolean isClick) {
        // Leaving the first tab for another tab posts ShopRefreshEvent; selecting tab 0 again does
        // not.
        if (oldPos == 0 && newPos != oldPos) {
            EventBus.getDefault().post(new ShopRefreshEvent());
        }
        VBraviDexItem tabItem = tab instanceof VBraviDexItem ? (VBraviDexItem) tab : null;
        RecommendFloorInfoUtils.getInstance().setRecFloorMark(newPos);

        if (isClick) {
            if (tabItem != null) {
                // Reported positions are 1-based, so selecting newPos 2 reports 3.
                AppReporter.getInstance().reportRecommendTopTabSelect(newPos + 1,
                        tabItem.getPath(),
                        tabItem.getLinkUrl(), tabItem.getReportName());
            }
        }
        RecommendFragment recommendFragment = this.recommendFragment;

        // Scrolling is smooth only when the floor index equals 1; VTabPresenter sets that index
        // from the first tab's slideStatus.
        if (oldPos != newPos) {
            // 切换到选中的页面
            RecommendFragment.getViewPager(recommendFragment).setCurrentItem(newPos,
                    RecommendFloorInfoUtils.getInstance().getRecFloorIndex() == 1);
        }
        if (RecommendFragment.isLoaded(recommendFragment)) {
            // The atmosphere search title applies only on a HomePageFragment page whose header
            // alpha is below 1, in day mode; every other case restores the default title.
            if (recommendFragment.getCurrentFragment() instanceof HomePageFragment
                    && RecommendFragment.getHeaderAlpha(recommendFragment) < 1.0f
                    && !LibExtendHelper.isContextNightMode(RecommendFragment.getHostActivity(recommendFragment))) {
                if (recommendFragment.getCurrentFragment() instanceof HomePageFragment
                        && RecommendFragment.getHeaderAlpha(recommendFragment) < 1.0f
                        && !LibExtendHelper.isContextNightMode(RecommendFragment.getHostActivity(recommendFragment))) {
                    recommendFragment.refreshAtmosSearchTitle();
                } else {
                    recommendFragment.restoreDefaultSearchTitle();
                }
            } else {
                recommendFragment.restoreDefaultSearchTitle();
            }
        }
        androidx.constraintlayout.widget.b_2.b(newPos, "mVBraviDexLayout onTabChanged and newPos = ", "RecommendFragment");
        if (!LibExtendHelper.isContextNightMode(RecommendFragment.getHostActivity(recommendFragment))) {
            // A floor tab index cached earlier is posted once on returning to tab 0, and the flag
            // is then cleared so later visits do not post it again.
            if (newPos == 0
                    && RecommendFloorInfoUtils.getInstance().isRecFloorCached()) {
                ShopListParams shopListParams = new ShopListParams(RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex());
                EventBus.getDefault().post(shopListParams);
                RecommendFloorInfoUtils.getInstance().setRecFloorCached(false);
            }
            // Tab 0 works out its status bar style again; other tabs set the text style with true.
            if (newPos == 0) {
                RecommendFragment.refreshStatusBarStyle(recommendFragment);
            } else {
                StatusBarUtils.setStatusBarTextStyle(recommendFragment.getActivity(), true);
            }
        } else if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
            // In night mode with a positive floor offset, dark styling is applied again from the
            // last scroll distance, with a flag that is true for any tab but the first.
            recommendFragment.applyDarkModeUnderTopNewProduct(RecommendFragment.getLastDistanceY(recommendFragment), newPos != 0);
        }
    }
}
