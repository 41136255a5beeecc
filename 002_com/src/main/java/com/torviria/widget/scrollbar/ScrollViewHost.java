/*
 * Adapts a VFastScrollView to FastScroller.ScrollProvider by forwarding each query to the view's
 * public wrappers around the compute*Scroll* methods. The vertical range comes from
 * getVerticalRange, which may return the view's cached range rather than the live one. Flings are
 * posted as FlingTask. The touch and layout hooks are empty; VFastScrollView passes touches to its
 * FastScroller in its own onTouchEvent.
 */
package com.torviria.widget.scrollbar;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import ui.scrollbar.popup.ValueProvider;

/**
 * VFastScrollView 的滚动视图适配实现
 * 为Fast滚动控制器提供所需的滚动视图方法
 */
final class ScrollViewHost implements FastScroller.ScrollProvider {

    /**
     * 滚动视图实例
     */
    private final VFastScrollView scrollView;

    /**
     * 构造函数
     *
     * @param scrollView 滚动视图实例
     */
    ScrollViewHost(VFastScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public int getVerticalScrollExtent() {
        // 获取垂直滚动范围
        return scrollView.getVerticalExtent();
    }

    @Override
    public int getVerticalScrollOffset() {
        // 获取垂直滚动偏移量
        return scrollView.getVerticalOffset();
    }

    @Override
    public int getStartOffset() {
        // 获取第一个子视图的高度
        ViewGroup scrollView = this.scrollView;
        if (scrollView == null) {
            return 0;
        }
        // The start offset is the height of the single child a ScrollView holds; before a child is
        // added it is 0.
        View childAt = scrollView.getChildAt(0);
        return childAt != null ? childAt.getHeight() : 0;
    }

    @Override
    public void addTouchListener(ValueProvider<MotionEvent> task) {
        // 滚动视图无需添加触摸监听器
    }

    /**
     * Scrolls only on y; ScrollView clamps the result to its content.
     */
    @Override
    public void scrollBy(int offset) {
        // 滚动指定偏移量
        scrollView.scrollBy(0, offset);
    }

    @Override
    public int getVerticalScrollRange() {
        // 获取垂直滚动范围
        return scrollView.getVerticalRange();
    }

    @Override
    public void fling(int velocity) {
        // 流畅滚动
        VFastScrollView scrollView = this.scrollView;
        // Posting runs the fling later from the view's queue, after the current touch handling.
        scrollView.post(new com.torviria.widget.scrollbar.FlingTask(scrollView, velocity));
    }

    @Override
    public int getHorizontalScrollRange() {
        // 获取水平滚动范围
        return scrollView.getHorizontalRange();
    }

    @Override
    public int getHorizontalScrollOffset() {
        // 获取水平滚动偏移量
        return scrollView.getHorizontalOffset();
    }

    @Override
    public ViewGroupOverlay getOverlay() {
        // 获取视图组覆盖
        return scrollView.getOverlay();
    }

    @Override
    public void addLayoutListener(Runnable listener) {
        // 滚动视图无需添加监听
    }

    @Override
    public int getHorizontalScrollExtent() {
        // 获取水平滚动范围
        return scrollView.getHorizontalExtent();
    }
}
