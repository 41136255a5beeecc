/*
 * Turns tab clicks, page drags and in-page scrolls into ViewPager2 page changes and selection
 * updates on a shared TabItemWrapper. It then redraws the ClassifyTabLayout and notifies the tab
 * views through ClassifyTabAdapter.resetHelper. setTabData must be called first: while tabData is
 * null, the click, drag and tab-id handlers do nothing, and the sub-tab scroll handler only
 * redraws. Before changing page, click handlers flag the target fragment with setShouldLoad(true).
 * When the page is already showing, they scroll inside it to the selected sub series instead.
 * Neighbouring fragments can be told to load or refresh with that flag cleared.
 */
package shop.classify.tab;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.ShopBaseFragment;
import com.vivo.space.shop.classify.ShopFragment;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.classify.data.ClassifyTabItem;
import com.vivo.space.shop.classify.data.TabItemWrapper;
import com.vivo.space.shop.classify.view.ClassifyTabLayout;
import com.vivo.space.shop.classify.view.ClassifyViewPagerAdapter;

import logging.IndexLog;
import logging.PairLogger;

public final class ClassifyTabController {
    private ClassifyTabAdapter adapter;
    private ClassifyViewPagerAdapter pagerAdapter;
    private TabItemWrapper tabData;
    private ClassifyTabLayout tabLayout;
    private ViewPager2 viewPager;

    public ClassifyTabController(ClassifyTabLayout tabLayout, ClassifyTabAdapter adapter, ViewPager2 viewPager, ClassifyViewPagerAdapter pagerAdapter) {
        this.tabLayout = tabLayout;
        this.adapter = adapter;
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
    }

    public void setTabData(TabItemWrapper tabItemWrapper) {
        this.tabData = tabItemWrapper;
    }

    /**
     * The selected sub tab is updated first, because scrollToSubSeries3 reads it back from the
     * wrapper. The global tab index is mapped to a page index, and the current page is sampled
     * before changePage2 can move it. Example: on page 2, a tab that maps to page 2 causes no page
     * switch, so changePage2 only refreshes selection and the view then scrolls to the sub series.
     */
    public void onTabClick2(int i, ClassifyTabItem classifyTabItem) {
        ViewPager2 viewPager2;
        LogUtils.d("ClassifyTabController", "onTabClick() globalTabIndex=" + i + "，item=" + classifyTabItem);
        TabItemWrapper tabItemWrapper = this.tabData;
        if (tabItemWrapper != null && (viewPager2 = this.viewPager) != null) {
            tabItemWrapper.updateSelectSubTab(classifyTabItem);
            int pageIndexByTabIndex = this.tabData.getPageIndexByTabIndex2(i);
            int currentItem = viewPager2.getCurrentItem();
            PairLogger.log(pageIndexByTabIndex, currentItem, "onTabClick() pageIndex=", "，currentPageIndex=", "ClassifyTabController");
            notifyFragmentSwitch(pageIndexByTabIndex);
            changePage2(pageIndexByTabIndex);
            if (pageIndexByTabIndex == currentItem) {
                scrollToSubSeries3(pageIndexByTabIndex);
            }
        }
    }

    /**
     * Follows the same order as onTabClick2, but guards on the pager adapter instead of the pager.
     * When the target page differs from the current one, this method issues no scroll.
     */
    public void onSubTabClick2(int i, ClassifyTabItem classifyTabItem) {
        LogUtils.d("ClassifyTabController", "onSubTabClick() globalTabIndex=" + i + "，item=" + classifyTabItem);
        TabItemWrapper tabItemWrapper = this.tabData;
        if (tabItemWrapper != null && this.pagerAdapter != null) {
            tabItemWrapper.updateSelectSubTab(classifyTabItem);
            int pageIndexByTabIndex = this.tabData.getPageIndexByTabIndex2(i);
            int currentItem = this.viewPager.getCurrentItem();
            PairLogger.log(pageIndexByTabIndex, currentItem, "onSubTabClick() pageIndex=", "，currentPageIndex=", "ClassifyTabController");
            notifyFragmentSwitch(pageIndexByTabIndex);
            changePage2(pageIndexByTabIndex);
            if (pageIndexByTabIndex == currentItem) {
                scrollToSubSeries3(pageIndexByTabIndex);
            } else {
                LogUtils.d("ClassifyTabController", "onSubTabClick() else see scrollToTargetPosition in ShopFragment");
            }
        }
    }

    /**
     * The drag direction decides how the wrapper moves the selected sub tab for the new page. Tab
     * selection is then set from the page index before the selected floor is read.
     */
    public void switchTabByUserDrag2(int i, boolean z) {
        androidx.multidex.b_2.a(i, "switchTabByUserDrag() pageIndex=", ",dragUp=", "ClassifyTabController", z);
        TabItemWrapper tabItemWrapper = this.tabData;
        if (tabItemWrapper != null) {
            tabItemWrapper.updateSubTabByPageIndex(i, z);
            this.tabData.updateTabSelectStatus2(i);
            ClassifyTabFloorItem selectFloorItem = this.tabData.getSelectFloorItem();
            LogUtils.d("ClassifyTabController", "switchTabByUserDrag() selectedFloorItem=" + selectFloorItem);
            ClassifyTabLayout classifyTabLayout = this.tabLayout;
            // A selected floor that is not fully expanded is expanded in the data and then in the
            // layout. This keeps the selected tab from sitting inside a collapsed floor.
            if (!(selectFloorItem == null || selectFloorItem.isAllItemsExpanded())) {
                TabItemWrapper.expandAllTabs(selectFloorItem);
                if (classifyTabLayout != null) {
                    classifyTabLayout.expandFloor(selectFloorItem.getFloorId());
                }
            }
            if (classifyTabLayout != null) {
                classifyTabLayout.invalidateContainer();
            }
            ClassifyTabAdapter classifyTabAdapter = this.adapter;
            if (classifyTabAdapter != null) {
                classifyTabAdapter.resetHelper();
            }
        }
    }

    /**
     * Does the same as switchTabByUserDrag2, except it does not move the selected sub tab first.
     */
    public void switchTabByUserClick2(int i) {
        androidx.constraintlayout.widget.b_2.b(i, "switchTabByUserClick() pageIndex=", "ClassifyTabController");
        TabItemWrapper tabItemWrapper = this.tabData;
        if (tabItemWrapper != null) {
            tabItemWrapper.updateTabSelectStatus2(i);
            ClassifyTabFloorItem selectFloorItem = this.tabData.getSelectFloorItem();
            LogUtils.d("ClassifyTabController", "switchTabByUserClick() selectedFloorItem=" + selectFloorItem);
            ClassifyTabLayout classifyTabLayout = this.tabLayout;
            if (!(selectFloorItem == null || selectFloorItem.isAllItemsExpanded())) {
                TabItemWrapper.expandAllTabs(selectFloorItem);
                if (classifyTabLayout != null) {
                    classifyTabLayout.expandFloor(selectFloorItem.getFloorId());
                }
            }
            if (classifyTabLayout != null) {
                classifyTabLayout.invalidateContainer();
            }
            ClassifyTabAdapter classifyTabAdapter = this.adapter;
            if (classifyTabAdapter != null) {
                classifyTabAdapter.resetHelper();
            }
        }
    }

    /**
     * Layer numbers of 0 or below are ignored. The switch happens only while the wrapper's page
     * index is 2 or 3, and the layer number is then mapped to a page for changePage2.
     */
    public void switchTabByTabId2(int i) {
        TabItemWrapper tabItemWrapper;
        androidx.constraintlayout.widget.b_2.b(i, "switchTabByTabId() layerNo=", "ClassifyTabController");
        if (i > 0 && (tabItemWrapper = this.tabData) != null) {
            int pageIndex = tabItemWrapper.getPageIndex();
            if (pageIndex == 3 || pageIndex == 2) {
                int pageIndexByTabLayerNo2 = this.tabData.getPageIndexByTabLayerNo2(i);
                PairLogger.log(pageIndexByTabLayerNo2, i, "switchPageByTabId() pageIndex=", ",layerNo=", "ClassifyTabController");
                changePage2(pageIndexByTabLayerNo2);
            }
        }
    }

    /**
     * Sub tab selection is updated only when tab data exists, but the layout redraw and view
     * notification run either way.
     */
    public void switchSubTabByScroll(int i, int i2) {
        PairLogger.log(i, i2, "switchSubTabBySeriesScroll() pageIndex=", ",subIndex=", "ClassifyTabController");
        TabItemWrapper tabItemWrapper = this.tabData;
        if (tabItemWrapper != null) {
            tabItemWrapper.updateSubTabSelectStatus2(i, i2);
        }
        ClassifyTabLayout classifyTabLayout = this.tabLayout;
        if (classifyTabLayout != null) {
            classifyTabLayout.invalidateContainer();
        }
        ClassifyTabAdapter classifyTabAdapter = this.adapter;
        if (classifyTabAdapter != null) {
            classifyTabAdapter.resetHelper();
        }
    }

    /**
     * Only a fragment the pager adapter already holds is used, so a page that was never created
     * gets no scroll. A null lookup fails the instanceof test below and the method just logs.
     */
    public void scrollToSubSeries3(int i) {
        Fragment existFragment2 = this.pagerAdapter.getExistFragment2(i);
        if (existFragment2 == null) {
            IndexLog.print(i, "scrollToSubSeries() pageIndex=", "，fragment=[null]", "ClassifyTabController");
        } else {
            LogUtils.d("ClassifyTabController", android.support.v4.media.a_2.a(i, "scrollToSubSeries() pageIndex=", "，fragment=[")
                    .append(existFragment2.hashCode()).append("]").toString());
        }
        if (existFragment2 instanceof ShopFragment) {
            ShopFragment shopFragment = (ShopFragment) existFragment2;
            if (shopFragment.hasSubSeries()) {
                TabItemWrapper tabItemWrapper = this.tabData;
                if (tabItemWrapper != null) {
                    int selectSubTabId = tabItemWrapper.getSelectSubTabId();
                    // The selected sub tab id is passed as a layer number to find the sub tab's
                    // index within the page.
                    int subTabIndexByLayerNo = this.tabData.getSubTabIndexByLayerNo(selectSubTabId);
                    PairLogger.log(selectSubTabId, subTabIndexByLayerNo, "scrollToSubSeries() subTabId=", "，subTabIndex=", "ClassifyTabController");
                    shopFragment.scrollToSubSeries2(subTabIndexByLayerNo);
                }
            }
        }
    }

    /**
     * Negative indexes and an empty or missing pager adapter are ignored. An index past the end is
     * clamped to the last page, for example 7 with 4 pages becomes 3. The page is set without
     * smooth scrolling.
     */
    public void changePage2(int i) {
        androidx.constraintlayout.widget.b_2.b(i, "changePage() pageIndex=", "ClassifyTabController");
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null && viewPager2.getAdapter() != null && i >= 0) {
            int itemCount = this.viewPager.getAdapter().getItemCount();
            if (itemCount > 0) {
                if (i >= itemCount) {
                    i = itemCount - 1;
                }
                if (i != this.viewPager.getCurrentItem()) {
                    androidx.constraintlayout.widget.b_2.b(i, "changePage() change viewpage pageIndex=", "ClassifyTabController");
                    this.viewPager.setCurrentItem(i, false);
                    return;
                }
                // Setting the page that is already current produces no page change, so tab
                // selection and the tab views are refreshed here directly.
                androidx.constraintlayout.widget.b_2.b(i, "changePage() notifyItemStateChanged pageIndex=", "ClassifyTabController");
                TabItemWrapper tabItemWrapper = this.tabData;
                if (tabItemWrapper != null) {
                    tabItemWrapper.updateTabSelectStatus2(i);
                }
                ClassifyTabAdapter classifyTabAdapter = this.adapter;
                if (classifyTabAdapter != null) {
                    classifyTabAdapter.resetHelper();
                }
            }
        }
    }

    /**
     * Asks the page before the given one to load, then clears its shouldLoad flag. Page 0 has no
     * previous page and is skipped.
     */
    public void scrollPrePageToBottom(int i) {
        LogUtils.d("ClassifyTabController", "prePageScrollToBottom() pageIndex=" + i);
        int i2 = i - 1;
        if (this.pagerAdapter != null && i2 >= 0) {
            Fragment existFragment2 = this.pagerAdapter.getExistFragment2(i2);
            if (existFragment2 instanceof ShopBaseFragment) {
                ShopBaseFragment shopBaseFragment = (ShopBaseFragment) existFragment2;
                shopBaseFragment.loadData();
                shopBaseFragment.setShouldLoad(false);
            }
        }
    }

    /**
     * Asks the page after the given one to refresh, then clears its shouldLoad flag. The last page
     * has no next page and is skipped.
     */
    public void scrollNextPageToTop(int i) {
        LogUtils.d("ClassifyTabController", "nextPageScrollToTop() pageIndex=" + i);
        int i2 = i + 1;
        ClassifyViewPagerAdapter classifyViewPagerAdapter = this.pagerAdapter;
        if (classifyViewPagerAdapter != null && i2 < classifyViewPagerAdapter.getItemCount()) {
            Fragment existFragment2 = this.pagerAdapter.getExistFragment2(i2);
            if (existFragment2 instanceof ShopBaseFragment) {
                ShopBaseFragment shopBaseFragment = (ShopBaseFragment) existFragment2;
                shopBaseFragment.refreshData();
                shopBaseFragment.setShouldLoad(false);
            }
        }
    }

    /**
     * Sets shouldLoad to true on the target fragment before the page change, so it knows the
     * switch came from a tab click. A fragment not yet created is left alone.
     */
    private void notifyFragmentSwitch(int i) {
        ClassifyViewPagerAdapter classifyViewPagerAdapter = this.pagerAdapter;
        if (classifyViewPagerAdapter != null) {
            Fragment existFragment2 = classifyViewPagerAdapter.getExistFragment2(i);
            if (existFragment2 instanceof ShopBaseFragment) {
                IndexLog.print(i, "updateFragmentSwitchType() pageIndex=", "，setSwitchByTabClick true", "ClassifyTabController");
                ((ShopBaseFragment) existFragment2).setShouldLoad(true);
            }
        }
    }
}
