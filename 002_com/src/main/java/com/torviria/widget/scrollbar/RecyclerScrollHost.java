/*
 * Adapts a RecyclerView to FastScroller.ScrollProvider. Size and offset queries forward to
 * RecyclerView's compute*Scroll* methods, and scrolling and flings act only on the vertical axis.
 * Touch events reach the controller through an item touch listener. A scroll listener hands each
 * vertical delta to the FastScroller given through setFastScrollController, or runs the layout
 * listener while none is set. The overlay is found once, by walking up to a matching container,
 * and is then cached.
 */
package com.torviria.widget.scrollbar;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import ui.scrollbar.popup.ValueProvider;

final class RecyclerScrollHost implements FastScroller.ScrollProvider {

    /**
     * 滚动视图实例
     */
    private final RecyclerView recyclerView;
    /**
     * Stays null until setFastScrollController is called. The scroll listener reads it on every
     * scroll event, so it may be set after addLayoutListener.
     */
    private FastScroller fastScrollController;
    /**
     * 构造函数
     *
     * @param view 滚动视图实例，须为 RecyclerView
     */

    RecyclerScrollHost(View view) {
        // The view must be a RecyclerView; any other type throws ClassCastException here.
        this.recyclerView = (RecyclerView) view;
    }

    @Override
    public int getVerticalScrollExtent() {
        // 获取垂直滚动范围
        return recyclerView.computeVerticalScrollExtent();
    }

    @Override
    public int getVerticalScrollOffset() {
        // 获取垂直滚动偏移量
        return recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int getStartOffset() {
        // 获取列表项数量
        RecyclerView recyclerView = this.recyclerView;
        // The start offset is the layout manager's item count; with no view or no layout manager
        // it is 0.
        return (recyclerView == null || recyclerView.getLayoutManager() == null) ? 0 : recyclerView.getLayoutManager().getItemCount();
    }

    static final class RecyclerTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {

        final ValueProvider<MotionEvent> provider;

        /**
         * 将触摸事件转交给快速滚动控制器
         */
        RecyclerTouchInterceptor(ValueProvider<MotionEvent> task) {
            super();
            this.provider = task;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            // The provider must be an AddressItemListener, because its fastScroller field is read.
            // Returning that scroller's result lets it claim the gesture, and once it is claimed
            // RecyclerView sends the rest of the gesture to onTouchEvent below.
            AddressItemListener touchProvider = (AddressItemListener) provider;
            return touchProvider.fastScroller.onTouchEvent(motionEvent);
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            AddressItemListener touchProvider = (AddressItemListener) provider;
            touchProvider.fastScroller.onTouchEvent(motionEvent);
        }
    }

    @Override
    public void addTouchListener(ValueProvider<MotionEvent> task) {
        // Each call adds a new interceptor to the RecyclerView.
        RecyclerTouchInterceptor interceptor = new RecyclerTouchInterceptor(task);
        recyclerView.addOnItemTouchListener(interceptor);
    }

    @Override
    public void scrollBy(int offset) {
        // 滚动指定偏移量
        recyclerView.scrollBy(0, offset);
    }

    @Override
    public int getVerticalScrollRange() {
        // 获取垂直滚动范围
        return recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void fling(int velocity) {
        // Posted so the fling starts after the current event has finished. Only the y velocity is
        // given; x stays 0.
        Runnable flingCallable = new Runnable() {
            @Override
            public void run() {
                recyclerView.fling(0, velocity);
            }
        };
        recyclerView.post(flingCallable);
    }

    @Override
    public int getHorizontalScrollRange() {
        // 获取水平滚动范围
        return recyclerView.computeHorizontalScrollRange();
    }

    @Override
    public int getHorizontalScrollOffset() {
        // 获取水平滚动偏移量
        return recyclerView.computeHorizontalScrollOffset();
    }

    private ViewGroupOverlay cachedOverlay = null;

    @Override
    public ViewGroupOverlay getOverlay() {
        // Computed on first use and then reused, so later changes of parent don't update it. The
        // walk checks the view itself and then each ViewGroup ancestor against the three names,
        // and takes the first match.
        if (cachedOverlay == null) {
            ViewGroup viewGroup = this.recyclerView;
            do {
                if (ScrollBarUtils.isInstanceOfClassName(viewGroup, "com.vivo.sybenix.nestedScroll.NestedScrollLayout")) {
                    cachedOverlay = viewGroup.getOverlay();
                    return cachedOverlay;
                }

                if (ScrollBarUtils.isInstanceOfClassName(viewGroup, "com.vivo.sybenix.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout")) {
                    cachedOverlay = viewGroup.getOverlay();
                    return cachedOverlay;
                }

                if (ScrollBarUtils.isInstanceOfClassName(viewGroup, "com.torviria.widget.smartrefresh.VSmartRefreshLayout")) {
                    cachedOverlay = viewGroup.getOverlay();
                    return cachedOverlay;
                }

                if (viewGroup != null) {
                    ViewParent parent = viewGroup.getParent();
                    viewGroup = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
                }
            } while (viewGroup != null);
            // When no container matches, the RecyclerView's own overlay is cached.
            this.cachedOverlay = recyclerView.getOverlay();
        }
        return cachedOverlay;
    }

    @Override
    public void addLayoutListener(final Runnable listener) {
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only dy is used. Once a controller is set it receives the delta directly. Until
                // then the listener runs instead, and it must be a HideScrollBarTask because of
                // the cast.
                if (fastScrollController != null) {
                    fastScrollController.setScrollOffset(dy);
                } else {
                    Runnable runnable = listener;
                    ((HideScrollBarTask) runnable).run();
                }
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public int getHorizontalScrollExtent() {
        // 获取水平滚动范围
        return recyclerView.computeHorizontalScrollExtent();
    }

    public void setFastScrollController(FastScroller fastScrollController) {
        this.fastScrollController = fastScrollController;
    }
}
