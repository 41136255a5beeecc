/*
 * A NestedScrollView that turns off the stock vertical scrollbar and forwards its lifecycle,
 * scroll and touch callbacks to an optional FastScroller created by enableFastScroll.
 * contentHeight is refreshed on layout and whenever a scroll computation finds the view at the
 * top, and getScrollRange reads it. Touch handling swallows IllegalArgumentException from the
 * parent class and treats the event as consumed. The thumb appears on the first layout after the
 * scroller exists and stays hidden on the first scroll after a configuration change.
 */
package com.torviria.widget.scrollbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.torviria.core.utils.VLogUtils;

import app.dalromex.Colorable;
import style.ViewStyler;

public class VFastNestedScrollView extends NestedScrollView implements Colorable {

    /**
     * Null until enableFastScroll; each use is guarded by a null check.
     */
    private FastScroller fastScroller = null;
    private int contentHeight = 0;
    private boolean configurationChanged = false;
    private boolean firstLayout = true;

    public VFastNestedScrollView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFastNestedScrollView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setVerticalScrollBarEnabled(false);
        setScrollContainer(true);

        // 应用控件样式属性
        ViewStyler.getInstance().applyStyle(this, attrs, defStyle, 0);
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (getScrollY() == 0) {
            // getScrollRange reads contentHeight itself, so this only swaps a cached value larger
            // than the extent for the live range; a cached 500 under an 800 extent stays 500.
            contentHeight = getScrollRange();
        }
    }

    public final void updateThumbOffset(float offset) {
        if (null != fastScroller) {
            // Passes the caller's offset straight through; the list variant derives it from
            // scrollY instead.
            fastScroller.applyFlingVelocity(offset);
        }
    }

    @SuppressLint("RestrictedApi")
    public final int getScrollRange() {
        int realRange = contentHeight;
        // Live range only when the cached height is larger than the visible extent, otherwise the
        // cached height.
        if (realRange > computeVerticalScrollExtent()) {
            return computeVerticalScrollRange();
        }
        return realRange;
    }

    /**
     * 设置滚动条滑块的顶部留白空间
     *
     * @param top    上边距
     */
    public final void setFastScrollOffsets(int top, int bottom) {
        if (fastScroller == null) {
            return;
        }
        // Both top and bottom are applied as vertical padding.
        fastScroller.setVerticalPadding(top, bottom);
    }

    /**
     * app configuration变化回调
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (VLogUtils.sIsDebugOn) {
            Log.d("VFastNestedScrollView", "onConfigurationChanged isOnCreate :" + firstLayout + ", mFastScroll is null:" + (fastScroller == null));
        }
        // Makes the next onScrollChanged hide the thumb right after showing it.
        configurationChanged = true;
        if (null != fastScroller) {
            fastScroller.updateThumbColor();
            fastScroller.hideThumbImmediately();
        }
    }

    /**
     * 终止控件的时候释放资源
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fastScroller != null) {
            fastScroller.release();
        }
    }

    /**
     * 初始化视图，视图显示大小变化时调用
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (VLogUtils.sIsDebugOn) {
            Log.d("VFastNestedScrollView", "onLayout isOnCreate :" + firstLayout);
        }
        // Refreshed on every layout, independent of whether a scroller exists.
        contentHeight = computeVerticalScrollRange();
        // Shows the thumb once; layouts before enableFastScroll leave firstLayout true.
        if (null != fastScroller && firstLayout) {
            fastScroller.showThumb();
            firstLayout = false;
        }
    }

    /**
     * 在调用 onLayout 之前调用
     */
    @Override
    protected final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * 滚动位置变化时调用
     */
    @Override
    protected final void onScrollChanged(int l, int t, int oldlLeft, int oldTop) {
        super.onScrollChanged(l, t, oldlLeft, oldTop);
        if (fastScroller != null) {
            fastScroller.showThumb();
            if (configurationChanged) {
                fastScroller.hideThumbImmediately();
            }
            // Cleared on every scroll, so only the first scroll after a configuration change hides
            // the thumb.
            configurationChanged = false;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // An IllegalArgumentException during dispatch is reported as handled, so the event is
            // dropped instead of propagating.
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException exception) {
            return true;
        }
    }

    /**
     * 点击、拖动事件响应
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        if (fastScroller != null) {
            // The scroller gets the event first; when it consumes it, NestedScrollView's own
            // scrolling is skipped.
            if (fastScroller.onTouchEvent(event)) {
                return true;
            }
        }
        try {
            // Same guard as dispatchTouchEvent: an IllegalArgumentException from the parent class
            // counts as handled.
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException exception) {
            return true;
        }

    }

    /**
     * 启用快速滚动
     */
    public final void enableFastScroll() {
        // Built lazily and only once; repeated calls just re-enable the scrollbar.
        if (fastScroller == null) {
            FastScrollerBuilder builder = new FastScrollerBuilder(this);
            builder.setupThumb();
            builder.setupPopup();
            fastScroller = builder.build();
        }
        fastScroller.setScrollbarEnabled(true);
    }

    public final FastScroller getFastScroller() {
        // Null until enableFastScroll has been called.
        return fastScroller;
    }

    public final void updateFastScroll() {
        // Does nothing before enableFastScroll.
        if (fastScroller == null) {
            return;
        }
        fastScroller.resume();
    }
}
