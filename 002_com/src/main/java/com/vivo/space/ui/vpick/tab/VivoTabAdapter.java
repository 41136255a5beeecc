/*
 * Builds one pager page per tab item and keeps three index-aligned lists: views and titles for the
 * pager, and items holding each list fragment. Tabs of type 4700 become the VPickRecommendPage,
 * optionally styled from recommendItem, and every other tab becomes a VPickListFragment.
 * currentIndex tracks the visible page, and selectTab, pauseCurrent and resumeCurrent move page
 * show and hide state around it. release destroys every page, both before a rebuild and when the
 * owner is destroyed.
 */
package com.vivo.space.ui.vpick.tab;

import android.content.Context;
import android.view.View;

import com.vivo.space.component.widget.tablayout.BasePagerAdapter;
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;
import com.vivo.space.ui.vpick.listpage.NestedChildRecyclerView;
import com.vivo.space.ui.vpick.listpage.VPickListFragment;
import com.vivo.space.ui.vpick.listpage.VPickRecommendPage;

import java.util.ArrayList;
import java.util.List;

import page.BasePage;

public class VivoTabAdapter<T extends VPickTabItem> extends BasePagerAdapter {

    private Context context;
    private VpickTabRecommendItem recommendItem;
    private VPickRecommendPage recommendPage;

    // list pages by position; null marks the recommend page
    private ArrayList items = new ArrayList();
    private int currentIndex = 0;

    public VivoTabAdapter(List<T> items, Context context, VpickTabRecommendItem recommendItem) {
        this.context = context;
        this.recommendItem = recommendItem;
        initItems(items);
    }

    /**
     * A null list keeps the current pages; otherwise the old pages are destroyed and all lists are
     * rebuilt, so views, titles and items stay the same length and share positions.
     */
    private void initItems(List<T> list) {
        if (list == null) {
            return;
        }
        release();
        recommendPage = null;
        views = new ArrayList<>();
        titles = new ArrayList<>();
        items.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            VPickTabItem tabItem = list.get(i);
            tabItem.setPosition(i);
            if (tabItem.getType() == 4700) {
                recommendPage = new VPickRecommendPage(context);
                if (recommendItem != null) {
                    recommendPage.setFloorPosition(recommendItem.getFloorPosition());
                    // The title taken from recommendItem's tab list at the same index is replaced
                    // further down by the tab item's own title, which is the one that remains.
                    recommendPage.setTitle(((VPickTabItem) recommendItem.getTablist().get(i)).getTitle());
                    recommendPage.setBackgroundType(recommendItem.getBackgroundType());
                    recommendPage.setBackgroundColor(recommendItem.getBackgroundcolor());
                    recommendPage.applyBackground();
                }
                recommendPage.setPosition(i);
                View view = recommendPage.getView();
                views.add(view);
                items.add(null);
                recommendPage.setTitle(tabItem.getTitle());
                titles.add(tabItem.getTitle());
            } else {
                VPickListFragment fragment = new VPickListFragment<>(tabItem, context);
                if (recommendItem != null) {
                    fragment.setRecommendItem(recommendItem);
                }
                items.add(fragment);
                View view = fragment.createView(context);
                views.add(view);
                titles.add(tabItem.getTitle());
            }
        }
    }

    /**
     * Out-of-range indexes are ignored; a null entry stands for the recommend page, so that page
     * receives the hide call instead.
     */
    private void hideTab(int index) {
        if (items != null) {
            int size = items.size();
            if (index >= 0 && index < size) {
                VPickListFragment fragment = (VPickListFragment) items.get(index);
                if (null != fragment) {
                    fragment.onPageHide();
                } else if (null != recommendPage) {
                    recommendPage.onPageHide();
                }
            }
        }
    }

    private void showTab(int index) {
        if (items != null) {
            int size = items.size();
            if (index >= 0 && index < size) {
                VPickListFragment fragment = (VPickListFragment) items.get(index);
                if (null != fragment) {
                    fragment.onPageShow();
                } else if (null != recommendPage) {
                    recommendPage.onPageShow();
                }
            }
        }
    }

    /**
     * Returns null when currentIndex is past the list, e.g. after a rebuild with fewer tabs, or
     * when that slot has no page.
     */
    public final NestedChildRecyclerView getCurrentRecyclerView() {
        if (items != null && items.size() > currentIndex) {
            VPickListFragment fragment = (VPickListFragment) items.get(currentIndex);
            if (fragment != null) {
                return fragment.getRecyclerView();
            } else {
                if (recommendPage != null) {
                    return recommendPage.getRecyclerView();
                }
            }
        }
        return null;
    }

    /**
     * Destroys the pages but leaves the lists filled; initItems clears and refills them after
     * calling this.
     */
    public final void release() {
        if (items != null) {
            int size = items.size();
            BasePage listItem;
            for (int i = 0; i < size; i++) {
                listItem = (VPickListFragment) items.get(i);
                if (null != listItem) {
                    listItem.onDestroy();
                }
            }
        }
        if (null != recommendPage) {
            recommendPage.onDestroy();
        }
    }

    public final void selectTab(int index) {
        if (index >= 0 && items != null && items.size() > index) {
            if (items.get(index) != null) {
                ((VPickListFragment) items.get(index)).loadData();
            } else {
                if (recommendPage != null) {
                    // Preloaded pick items are handed straight to the page only when the first
                    // entry is a VPickShowPostListBean.DataBean; an empty, missing or different
                    // list makes the page load its own data.
                    if (recommendItem != null && recommendItem.getPickItemList() != null
                            && !recommendItem.getPickItemList().isEmpty()) {
                        if (recommendItem.getPickItemList().get(0) instanceof VPickShowPostListBean.DataBean) {
                            recommendPage.setData(recommendItem.getPickItemList());
                        } else {
                            recommendPage.loadData();
                        }
                    } else {
                        recommendPage.loadData();
                    }
                }
            }
            // Reselecting the current index reloads data but skips hide and show; moving from 0 to
            // 2 hides page 0, shows page 2 and, if page 2 is a list fragment, calls its
            // onPageSelected.
            if (currentIndex != index) {
                hideTab(currentIndex);
                showTab(index);

                if (items != null) {
                    int size = items.size();
                    if (index >= 0 && index < size) {
                        VPickListFragment fragment = (VPickListFragment) items.get(index);
                        if (null != fragment) {
                            fragment.onPageSelected();
                        }
                    }
                }
            }
            // Set on every valid call, so later pause, resume and recycler lookups follow the last
            // selection.
            currentIndex = index;
        }
    }

    public final void updateItems(List<T> list) {
        initItems(list);
        notifyDataSetChanged();
        if (list != null) {
            // selectTab sees the same index as currentIndex and skips showTab, so the page is
            // shown explicitly here; an index beyond the new list is ignored by both calls.
            selectTab(currentIndex);
            showTab(currentIndex);
        }
    }

    public final int getCurrentPosition() {
        return currentIndex;
    }

    public final void pauseCurrent() {
        hideTab(currentIndex);
    }

    public final void resumeCurrent() {
        showTab(currentIndex);
    }
}
