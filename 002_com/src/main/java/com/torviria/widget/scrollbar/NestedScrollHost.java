/*
 * Adapts a VFastNestedScrollView to FastScroller.ScrollProvider using the framework
 * compute*Scroll* values. The vertical range is the exception and comes from the view's
 * getScrollRange. Flings are posted as NestedFlingTask. The overlay the scroller draws into is
 * found by walking up the parent chain to the first view matching one of three class names, so the
 * bar can sit on that container instead of inside the scroll view. The touch and layout hooks are
 * empty.
 */
package com.torviria.widget.scrollbar;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;

import ui.scrollbar.popup.ValueProvider;

public final class NestedScrollHost implements FastScroller.ScrollProvider {

    /**
     * 滚动视图实例
     */
    private final VFastNestedScrollView scrollView;

    /**
     * 构造函数
     *
     * @param scrollView 滚动视图实例
     */
    public NestedScrollHost(VFastNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public int getVerticalScrollExtent() {
        // 获取垂直滚动范围
        return scrollView.computeVerticalScrollExtent();
    }

    @Override
    public int getVerticalScrollOffset() {
        // 获取垂直滚动偏移量
        return scrollView.computeVerticalScrollOffset();
    }

    @Override
    public int getStartOffset() {
        // 获取第一个子视图的高度
        ViewGroup scrollView = this.scrollView;
        if (scrollView == null) {
            return 0;
        }
        // The start offset is the height of the first child, which is the scrolled content; with
        // no child it is 0.
        View childAt = scrollView.getChildAt(0);
        return childAt != null ? childAt.getHeight() : 0;
    }

    @Override
    public void addTouchListener(ValueProvider<MotionEvent> task) {
        // 嵌套滚动视图无需添加触摸监听器
    }

    @Override
    public void scrollBy(int offset) {
        // 滚动指定偏移量
        scrollView.scrollBy(0, offset);
    }

    @Override
    public int getVerticalScrollRange() {
        // 获取垂直滚动范围
        return scrollView.getScrollRange();
    }

    @Override
    public void fling(int velocity) {
        // 流畅滚动
        VFastNestedScrollView scrollView = this.scrollView;
        // Posting defers the fling until the view's queue runs it, after the current call has
        // returned.
        scrollView.post(new NestedFlingTask(scrollView, velocity));
    }

    @Override
    public int getHorizontalScrollRange() {
        // 获取水平滚动范围
        return scrollView.computeHorizontalScrollRange();
    }

    @Override
    public int getHorizontalScrollOffset() {
        // 获取水平滚动偏移量
        return scrollView.computeHorizontalScrollOffset();
    }

    @Override
    public ViewGroupOverlay getOverlay() {
        // Checks this view first and then each ViewGroup ancestor, and returns the overlay of the
        // first one matching any of the three names. A class that can't be loaded never matches.
        // This walk is repeated on every call, with no caching.
        ViewGroup viewGroup = this.scrollView;
        do {
            if (ScrollBarUtils.isInstanceOfClassName(viewGroup, "com.vivo.sybenix.nestedScroll.NestedScrollLayout")) {
                return viewGroup.getOverlay();
            }

            if (ScrollBarUtils.isInstanceOfClassName(viewGroup, "com.vivo.sybenix.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout")) {
                return viewGroup.getOverlay();
            }

            if (ScrollBarUtils.isInstanceOfClassName(viewGroup, "com.torviria.widget.smartrefresh.VSmartRefreshLayout")) {
                return viewGroup.getOverlay();
            }

            if (viewGroup != null) {
                ViewParent parent = viewGroup.getParent();
                // A parent that isn't a ViewGroup, such as the view root, ends the walk.
                viewGroup = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
            }
        } while (viewGroup != null);
        // When no ancestor matches, the scroll view's own overlay is used.
        return scrollView.getOverlay();
    }

    @Override
    public void addLayoutListener(Runnable listener) {
        // 嵌套滚动视图无需添加监听
    }

    @Override
    public int getHorizontalScrollExtent() {
        // 获取水平滚动范围
        return scrollView.computeHorizontalScrollExtent();
    }

}
