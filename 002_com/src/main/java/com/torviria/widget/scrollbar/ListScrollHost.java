/*
 * Adapts a VFastListView to FastScroller.ScrollProvider, so the fast scroller can read extents,
 * offsets and ranges and drive scrolling through one interface. Most calls forward to the list's
 * own getters. scrollBy hands the offset to the list's selection logic, and fling runs at once
 * rather than being posted. The touch and layout hooks are left empty, so the controller adds no
 * listeners to the list.
 */
package com.torviria.widget.scrollbar;

import android.view.MotionEvent;
import android.view.ViewGroupOverlay;
import android.widget.AdapterView;

import ui.scrollbar.popup.ValueProvider;

final class ListScrollHost implements FastScroller.ScrollProvider {

    /**
     * 滚动视图实例
     */
    private final VFastListView listView;

    /**
     * 构造函数
     *
     * @param listView 滚动视图实例
     */
    ListScrollHost(VFastListView listView) {
        this.listView = listView;
    }

    @Override
    public int getVerticalScrollExtent() {
        // 获取垂直滚动范围
        return listView.getVerticalExtent();
    }

    @Override
    public int getVerticalScrollOffset() {
        // 获取垂直滚动偏移量
        return listView.getVerticalOffset();
    }

    @Override
    public int getStartOffset() {
        // 获取列表项数量
        AdapterView<?> listView = this.listView;
        // The start offset is the adapter item count, so 40 rows give 40; a null view gives 0.
        return listView != null ? listView.getCount() : 0;
    }

    @Override
    public void addTouchListener(ValueProvider<MotionEvent> task) {
        // 列表视图无需添加触摸监听器
    }

    /**
     * The offset goes to updateSelectionFromScroll rather than to View.scrollBy.
     */
    @Override
    public void scrollBy(int offset) {
        // 滚动指定偏移量
        listView.updateSelectionFromScroll(offset);
    }

    @Override
    public int getVerticalScrollRange() {
        // 获取垂直滚动范围
        return listView.getScrollRange();
    }

    @Override
    public void fling(int velocity) {
        // 流畅滚动
        VFastListView scrollView = listView;
        // A zero velocity does nothing. Otherwise the fling starts right away, and invalidate asks
        // for a redraw so the new position gets drawn.
        if (velocity != 0) {
            scrollView.fling(velocity);
            scrollView.invalidate();
        }
    }

    @Override
    public int getHorizontalScrollRange() {
        // 获取水平滚动范围
        return listView.getHorizontalRange();
    }

    @Override
    public int getHorizontalScrollOffset() {
        // 获取水平滚动偏移量
        return listView.getHorizontalOffset();
    }

    @Override
    public ViewGroupOverlay getOverlay() {
        // 获取视图组覆盖
        return listView.getOverlay();
    }

    @Override
    public void addLayoutListener(Runnable listener) {
        // 列表视图无需添加监听
    }

    @Override
    public int getHorizontalScrollExtent() {
        // 获取水平滚动范围
        return listView.getHorizontalExtent();
    }
}
