/*
 * Indexes the classify tab bar so that pages and tabs can be mapped onto each other, and holds the
 * bar's selection state. setItemList2 must run first: it keeps the floors that have tabs, flattens
 * their tabs into one list, collects the real tabs as pages in order and maps every tab to a page
 * index. Until then, the lookups return -1, 0 or null. The selected floor id and sub-tab id are
 * shared state: updateSelectSubTab, updateSubTabByPageIndex, updateSubTabSelectStatus2 and
 * getPageIndexByTabLayerNo2 set the sub-tab id, and updateTabSelectStatus2 reads it to decide
 * which tabs of the page's floor are marked.
 */
package com.vivo.space.shop.classify.data;

import android.util.ArrayMap;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TabItemWrapper {

    private static final String TAG = "ClassifyTabItemWrapper";

    /**
     * Floors from the last non-empty setItemList2 call that had at least one tab, in input order.
     * getFloorList returns this list live.
     */
    private ArrayList<ClassifyTabFloorItem> floorList = new ArrayList<>();

    /**
     * Maps floor id to floor. A later floor with the same id replaces the earlier entry here, but
     * both remain in floorList.
     */
    private ArrayMap<Integer, ClassifyTabFloorItem> mFloorMap = new ArrayMap<>();

    /**
     * The keys are tab objects, and ClassifyTabItem overrides neither equals nor hashCode, so a
     * lookup only succeeds with the same instance that was indexed.
     */
    private ArrayMap<ClassifyTabItem, Integer> mPageIndexMap = new ArrayMap<>();

    /**
     * Maps tab id to real tab. A later real tab with the same id replaces the earlier one.
     */
    private ArrayMap<Integer, ClassifyTabItem> mIdItemMap = new ArrayMap<>();

    /**
     * Real tabs in page order, so position n is page n. Every pageIndex argument below is an index
     * into this list.
     */
    private ArrayList<ClassifyTabItem> mPageTabList = new ArrayList<>();

    /**
     * All tabs of the kept floors, real or not, in floor order. getPageIndexByTabIndex2 takes
     * positions in this list.
     */
    private ArrayList<ClassifyTabItem> mAllTabList = new ArrayList<>();

    private int mPageIndex;

    /**
     * -1 means no floor is selected, and getSelectFloorItem then returns null.
     */
    private int mSelectFloorId = -1;

    /**
     * 只在tabType为二级或三级时，表示对应二级或三级tabId
     */
    private int mSelectSubTabId = -1;

    private boolean mTabEnabled = true;

    private boolean mTabLocked = false;

    public TabItemWrapper() {
    }

    // 将该层级下所有标签设置成展开状态
    public static void expandAllTabs(ClassifyTabFloorItem floorItem) {
        // floorItem must not be null. Null tabs are skipped.
        if (!ArouterLogger.isListEmpty(floorItem.getTabItemList())) {
            for (ClassifyTabItem item : floorItem.getTabItemList()) {
                if (item == null) {
                    continue;
                }
                item.setExpand(true);
            }
        }
    }

    public ArrayList<ClassifyTabItem> getAllTabList() {
        return mAllTabList;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public ClassifyTabFloorItem getFloorItemById(int floorId) {
        return mFloorMap.get(floorId);
    }

    public ArrayList<ClassifyTabFloorItem> getFloorList() {
        return floorList;
    }

    /**
     * Maps a position in the flat tab list to the page that tab opens, or -1 for a position
     * outside the list. Example: with floors [a0 real, a1, a2] and [b0 real, b1 real], position 2
     * (a2) gives page 0 and position 4 (b1) gives page 2.
     */
    public int getPageIndexByTabIndex2(int tabIndex) {
        if (tabIndex >= 0 && tabIndex < mAllTabList.size()) {
            ClassifyTabItem tabItem = mAllTabList.get(tabIndex);
            LogUtils.d(TAG, "getPageIndexByTabIndex() item=" + tabItem);

            if (tabItem != null) {
                Integer pageIndexInt = mPageIndexMap.get(tabItem);
                if (pageIndexInt != null) {
                    return pageIndexInt;
                }
            }
        }
        return -1;
    }

    /**
     * Only values above zero are looked up, and only the first tab in the flat list with that
     * layer number counts. A hit also updates mSelectSubTabId: a type-3 tab records its own id,
     * and any other type resets it to -1. A miss returns -1 and leaves it unchanged.
     */
    public int getPageIndexByTabLayerNo2(int layerNo) {
        LogUtils.d(TAG, "getPageIndexByTabLayerNo() layerNo=" + layerNo);

        if (layerNo > 0 && !ArouterLogger.isListEmpty(mAllTabList)
                && mPageIndexMap != null && !mPageIndexMap.isEmpty()) {
            int listSize = mAllTabList.size();
            ClassifyTabItem selectTabItem = null;
            for (int i = 0; i < listSize; i++) {
                ClassifyTabItem item = mAllTabList.get(i);
                if (item != null && item.getLayerNo() == layerNo) {
                    selectTabItem = item;
                    break;
                }
            }

            if (selectTabItem != null) {
                Integer pageIndexInt = mPageIndexMap.get(selectTabItem);
                if (pageIndexInt != null) {
                    if (selectTabItem.getTabType() == 3) {
                        // 设置对应的subtabid
                        mSelectSubTabId = selectTabItem.getTabId();
                    } else {
                        // 重置
                        mSelectSubTabId = -1;
                    }
                    LogUtils.d(TAG, "getPageIndexByTabLayerNo() mSelectSubTabId=" + mSelectSubTabId);
                    return pageIndexInt;
                }
            }
        }
        return -1;
    }

    public ClassifyTabFloorItem getSelectFloorItem() {
        return mFloorMap.get(mSelectFloorId);
    }

    public int getSelectSubTabId() {
        return mSelectSubTabId;
    }

    /**
     * The argument is compared with tab ids: the first matching tab supplies a floor id, and the
     * result is that tab's position in its floor's list. Example: floor tabs with ids [10, 11, 12]
     * and argument 12 give 2. A miss, empty state or negative argument yields 0, which looks the
     * same as a match at position 0.
     */
    public int getSubTabIndexByLayerNo(int layerNo) {
        int subTabIndex = 0;

        if (layerNo >= 0 && !mAllTabList.isEmpty() && !floorList.isEmpty()) {
            // Stays -1 when no tab matches, and the floor search below then looks for a floor
            // whose id is -1.
            int floorId = -1;
            for (int i = 0; i < mAllTabList.size(); i++) {
                ClassifyTabItem item = mAllTabList.get(i);
                if (item == null) {
                    continue;
                }
                if (item.getTabId() == layerNo) {
                    floorId = item.getFloorId();
                    break;
                }
            }

            ClassifyTabFloorItem selectFloorItem = null;
            for (int i = 0; i < floorList.size(); i++) {
                ClassifyTabFloorItem item = floorList.get(i);
                if (item == null) {
                    continue;
                }
                if (item.getFloorId() == floorId) {
                    selectFloorItem = item;
                    break;
                }
            }

            if (selectFloorItem != null && !ArouterLogger.isListEmpty(selectFloorItem.getTabItemList())) {
                for (int i = 0; i < selectFloorItem.getTabItemList().size(); i++) {
                    ClassifyTabItem item = selectFloorItem.getTabItemList().get(i);
                    if (item == null) {
                        continue;
                    }
                    if (item.getTabId() == layerNo) {
                        return i;
                    }
                }
            }
        }


        return subTabIndex;
    }

    public boolean isTabEnabled() {
        return mTabEnabled;
    }

    public boolean isTabLocked() {
        return mTabLocked;
    }

    public boolean hasPageTabs() {
        return !mPageTabList.isEmpty();
    }

    public void setPageIndex(int index) {
        mPageIndex = index;
    }

    public void setTabEnabled(boolean enabled) {
        mTabEnabled = enabled;
    }

    /**
     * An empty list returns before anything is cleared, so the previous indexes stay in place.
     * Floors that are null or have no tabs are dropped from every index.
     */
    public void setItemList2(ArrayList<ClassifyTabFloorItem> itemList) {
        if (itemList.isEmpty()) {
            return;
        }

        mFloorMap.clear();
        floorList.clear();

        mPageIndexMap.clear();
        mPageTabList.clear();

        mAllTabList.clear();

        // Starts at -1 so the first real tab gets page 0. Non-real tabs that come before any real
        // tab map to -1.
        int pageIndex = -1;

        for (ClassifyTabFloorItem floorItem : itemList) {
            if (floorItem == null) {
                continue;
            }
            List<ClassifyTabItem> subList = floorItem.getTabItemList();
            if (subList == null || subList.isEmpty()) {
                continue;
            }

            floorList.add(floorItem);

            int floorId = floorItem.getFloorId();

            // mSelectFloorId is not reset above, so a floor's selected flag is used only while no
            // floor id is held yet; the first selected floor wins.
            if (floorItem.isSelected() && mSelectFloorId < 0) {
                mSelectFloorId = floorId;
            }

            mAllTabList.addAll(subList);

            mFloorMap.put(floorId, floorItem);
            LogUtils.d(TAG, "setItemList-0() floorItem LayerName=" + floorItem.getLayerName()
                    + ",floorId=" + floorItem.getFloorId());

            // Example: floor A [a0 real, a1, a2] and floor B [b0 real, b1 real] give the pages
            // [a0, b0, b1]. a0, a1 and a2 map to 0, b0 to 1 and b1 to 2, so a non-real tab shares
            // the page of the real tab before it. Entries must be non-null, because isRealItem is
            // called on each one directly.
            for (ClassifyTabItem realItem : subList) {
                if (realItem.isRealItem()) {
                    pageIndex += 1;
                    LogUtils.d(TAG, "setItemList-0() RealItem tab=" + realItem.getName() + ",id=" + realItem.getTabId()
                            + ",pageIndex=" + pageIndex);

                    mPageTabList.add(realItem);

                    mIdItemMap.put(realItem.getTabId(), realItem);

                    mPageIndexMap.put(realItem, pageIndex);
                } else {
                    LogUtils.d(TAG, "setItemList-0() Not RealItem tab=" + realItem.getName() + ",id=" + realItem.getTabId()
                            + ",pageIndex=" + pageIndex);

                    mPageIndexMap.put(realItem, pageIndex);
                }
            }
        }

        LogUtils.d(TAG, "setItemList() mPageTabList=" + mPageTabList);
        LogUtils.d(TAG, "setItemList() mIdItemMap=" + mIdItemMap);
        LogUtils.d(TAG, "setItemList() mPageIndexMap=" + mPageIndexMap);
    }

    public void setTabLocked(boolean locked) {
        mTabLocked = locked;
    }

    /**
     * Type 3 picks the tab itself. Type 2 picks the second entry of the tab's floor, but only when
     * that floor has layer type 2 and more than one tab. Every other case, including an unknown
     * floor, resets the choice to -1.
     */
    public void updateSelectSubTab(ClassifyTabItem selectItem) {
        if (selectItem.getTabType() == 2) {
            ClassifyTabFloorItem selectFloorItem = getFloorItemById(selectItem.getFloorId());


            if (selectFloorItem == null || ArouterLogger.isListEmpty(selectFloorItem.getTabItemList())) {
                mSelectSubTabId = -1;
                return;
            }

            // 一级布局只有有二级标签时，才会设置二级标签的选中状态
            if (selectFloorItem.getLayerType() == 2
                    && selectFloorItem.getTabItemList().size() > 1) {
                ClassifyTabItem subTabItem = selectFloorItem.getTabItemList().get(1);
                if (subTabItem != null) {
                    mSelectSubTabId = subTabItem.getTabId();
                } else {
                    mSelectSubTabId = -1;
                }
            } else {
                mSelectSubTabId = -1;
            }
        } else if (selectItem.getTabType() == 3) {
            mSelectSubTabId = selectItem.getTabId();
        } else {
            mSelectSubTabId = -1;
        }
    }

    /**
     * On a floor with layer type 2 and more than one tab, this takes the second entry when
     * selectFirstChild is true and the last entry otherwise. Example: tab ids [5, 6, 7, 8] give 6
     * or 8. Out-of-range pages, null tabs, unknown floors and other layouts all reset the choice
     * to -1.
     */
    public void updateSubTabByPageIndex(int pageIndex, boolean selectFirstChild) {
        if (pageIndex >= 0 && pageIndex < mPageTabList.size()) {
            ClassifyTabItem pageTab = mPageTabList.get(pageIndex);
            if (pageTab == null) {
                mSelectSubTabId = -1;
                return;
            }

            ClassifyTabFloorItem selectFloorItem = getFloorItemById(pageTab.getFloorId());
            if (selectFloorItem == null || ArouterLogger.isListEmpty(selectFloorItem.getTabItemList())) {
                mSelectSubTabId = -1;
                return;
            }

            if (selectFloorItem.getLayerType() == 2
                    && selectFloorItem.getTabItemList().size() > 1) {
                ClassifyTabItem subTabItem;
                if (selectFirstChild) {
                    subTabItem = selectFloorItem.getTabItemList().get(1);
                } else {
                    subTabItem = selectFloorItem.getTabItemList().get(selectFloorItem.getTabItemList().size() - 1);
                }
                if (subTabItem != null) {
                    mSelectSubTabId = subTabItem.getTabId();
                } else {
                    mSelectSubTabId = -1;
                }
            } else {
                mSelectSubTabId = -1;
            }
            return;
        } else {
            mSelectSubTabId = -1;
        }
    }

    /**
     * The first entry always stays selected, the entry at subIndex becomes selected and its id is
     * recorded, and all other entries are cleared. With a subIndex of 0 or out of range, only the
     * first entry is selected and mSelectSubTabId keeps its old value. An invalid page changes
     * nothing.
     */
    public void updateSubTabSelectStatus2(int pageIndex, int subIndex) {
        LogUtils.d(TAG, "updateSubTabSelectStatus() index=" + pageIndex + ",subIndex=" + subIndex);
        if (pageIndex >= 0 && pageIndex < mPageTabList.size()) {
            ClassifyTabItem pageTab = mPageTabList.get(pageIndex);
            if (pageTab == null) {
                return;
            }

            ClassifyTabFloorItem selectFloorItem = getFloorItemById(pageTab.getFloorId());
            if (selectFloorItem == null || ArouterLogger.isListEmpty(selectFloorItem.getTabItemList())) {
                return;
            }

            for (int i = 0; i < selectFloorItem.getTabItemList().size(); i++) {
                ClassifyTabItem item = selectFloorItem.getTabItemList().get(i);
                if (item == null) {
                    continue;
                }
                if (i == 0) {
                    item.setSelected(true);
                } else if (i == subIndex) {
                    item.setSelected(true);
                    mSelectSubTabId = item.getTabId();
                } else {
                    item.setSelected(false);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "TabItemWrapper{" +
                "mFloorMap=" + mFloorMap +
                ", mFloorList=" + floorList +
                ", mPageIndexMap=" + mPageIndexMap +
                ", mPageTabList=" + mPageTabList +
                ", mAllTabList=" + mAllTabList +
                ", mSelectFloorId=" + mSelectFloorId +
                ", mSelectSubTabId=" + mSelectSubTabId +
                '}';
    }

    /**
     * Reads mSelectSubTabId, so the sub tab should be chosen before this is called. An invalid
     * page changes nothing.
     */
    public void updateTabSelectStatus2(int pageIndex) {
        LogUtils.d(TAG, "updateTabSelectStatus() index=" + pageIndex + ",mSelectSubTabId=" + mSelectSubTabId);

        if (pageIndex >= 0 && pageIndex < mPageTabList.size()) {
            ClassifyTabItem currentPageTab = mPageTabList.get(pageIndex);

            int selectFloorId = currentPageTab.getFloorId();

            // 上一层的未被选中，重置未选中状态
            if (selectFloorId != mSelectFloorId && mSelectFloorId >= 0 && selectFloorId >= 0) {
                // Runs only when moving to a different floor and both ids are known. The old floor
                // loses its flag (which also clears floor-selected on its tabs), its chosen tab,
                // and every tab's selected flag.
                ClassifyTabFloorItem lastSelectFloorItem = getFloorItemById(mSelectFloorId);
                if (lastSelectFloorItem != null) {
                    lastSelectFloorItem.setSelected(false);
                    lastSelectFloorItem.setSelectItem(null);

                    // 全部设置成非选中状态
                    List<ClassifyTabItem> lastSubTabList = lastSelectFloorItem.getTabItemList();
                    if (lastSubTabList != null && !lastSubTabList.isEmpty()) {
                        for (ClassifyTabItem item : lastSubTabList) {
                            if (item != null) {
                                item.setSelected(false);
                            }
                        }
                    }
                }

            }
            // Recorded even when the floor lookup below fails, so the next call treats this floor
            // as the previous one.
            mSelectFloorId = selectFloorId;

            // 当前页面对应的一级菜单设置成被选中状态
            currentPageTab.setSelected(true);

            // 重置该层级对应的所有子标签菜单和所属一级别的标签菜单
            ClassifyTabFloorItem selectFloorItem = getFloorItemById(selectFloorId);
            if (selectFloorItem == null) {
                return;
            }
            // 设置一级别菜单被选中；若子标签存在，则默认第一个标签选中
            selectFloorItem.setSelected(true);

            // Compared by identity: a different tab chosen earlier on the same floor is unselected
            // before the current one is recorded.
            ClassifyTabItem lastSelectedTab = selectFloorItem.getSelectItem();
            if (lastSelectedTab != null && lastSelectedTab != currentPageTab) {
                lastSelectedTab.setSelected(false);
            }

            selectFloorItem.setSelectItem(currentPageTab);

            List<ClassifyTabItem> subTabList = selectFloorItem.getTabItemList();
            if (subTabList == null) {
                return;
            }

            // The first entry is selected on every call, whatever the layout.
            if (!subTabList.isEmpty()) {
                subTabList.get(0).setSelected(true);
            }

            // 是真二级
            if (selectFloorItem.getLayerType() == 2
                    && subTabList.size() > 1) {
                LogUtils.d(TAG, "updateTabSelectStatus() update real child tab item");

                // With no sub tab chosen, entries 0 and 1 are selected. Otherwise entry 0 and
                // every entry whose id equals mSelectSubTabId are selected. Example: ids [10, 11,
                // 12] with sub id 12 select 10 and 12 and clear 11. On other layouts the remaining
                // tabs keep whatever flags they already had.
                if (mSelectSubTabId == -1) {
                    for (int i = 0; i < subTabList.size(); i++) {
                        ClassifyTabItem tabItem = subTabList.get(i);
                        if (tabItem == null) {
                            continue;
                        }
                        // 默认只选中第一个和第二个
                        if (i == 0 || i == 1) {
                            tabItem.setSelected(true);
                        } else {
                            tabItem.setSelected(false);
                        }
                    }
                } else {
                    for (int i = 0; i < subTabList.size(); i++) {
                        ClassifyTabItem tabItem = subTabList.get(i);
                        if (tabItem == null) {
                            continue;
                        }
                        if (i == 0 || tabItem.getTabId() == mSelectSubTabId) {
                            tabItem.setSelected(true);
                        } else {
                            tabItem.setSelected(false);
                        }
                    }
                }


            }

        }
    }
}
