/*
 * A ListView that turns off the stock vertical scrollbar and, once enableFastScroll is called,
 * routes touch, scroll, layout and configuration callbacks to a lazily built FastScroller. Touches
 * reach the scroller first, and a drag position maps back to a list selection through
 * updateSelectionFromScroll. contentHeight is refreshed on every layout and caps getScrollRange,
 * while the configurationChanged and firstLayout flags decide when the thumb is shown or hidden.
 * Most setters do nothing until the scroller exists.
 */
package com.torviria.widget.scrollbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VRomVersionUtils;

import app.dalromex.Colorable;
import style.ViewStyler;

public class VFastListView extends ListView implements Colorable {
    /**
     * Null until enableFastScroll; every method that uses it, except updateSelectionFromScroll,
     * checks for null first.
     */
    private FastScroller fastScroller = null;
    /**
     * Vertical scroll range captured at the last layout.
     */
    private int contentHeight = 0;
    private boolean configurationChanged = false;
    private boolean useItemCountRatio = true;
    /**
     * Selection last set by a drag; -1 means none, so the next computed selection is always
     * applied.
     */
    private int lastSelection = -1;
    private boolean firstLayout = true;

    public VFastListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFastListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        // The stock scrollbar is disabled; the thumb the user sees is the FastScroller's.
        setVerticalScrollBarEnabled(false);
        setScrollContainer(true);

        // 应用控件样式属性
        ViewStyler.getInstance().applyStyle(this, attrs, defStyleAttr, 0);
    }

    public final int getHorizontalExtent() {
        return computeHorizontalScrollExtent();
    }

    public final int getHorizontalOffset() {
        return computeHorizontalScrollOffset();
    }

    public final int getHorizontalRange() {
        return computeHorizontalScrollRange();
    }

    public final int getVerticalExtent() {
        return computeVerticalScrollExtent();
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // Runs only when the view's own scrollY is off zero; the negated value goes to the
        // scroller, so a scrollY of 40 passes -40.
        if (getScrollY() != 0 && null != fastScroller) {
            fastScroller.applyFlingVelocity(-getScrollY());
        }
    }

    public final int getVerticalOffset() {
        return computeVerticalScrollOffset();
    }

    public final int getScrollRange() {
        // The live range is returned only when the cached height exceeds the visible extent: a
        // cached 2000 with extent 800 gives computeVerticalScrollRange(), a cached 500 with extent
        // 800 gives 500.
        int realRange = contentHeight;
        if (realRange > computeVerticalScrollExtent()) {
            return computeVerticalScrollRange();
        }
        return realRange;
    }

    /**
     * 设置快速滑动控件是否可见、获取点击事件
     */
    public final void setFastScrollVisible(boolean block) {
        if (null != fastScroller) {
            fastScroller.setTouchBlocked(block);
        }
    }

    /**
     * 根据控件当前高度获得索引
     */
    public final void updateSelectionFromScroll(int yPos) {
        // fastScroller is used here without a null check, so enableFastScroll must have run first.
        // Subtracting the top padding makes yPos count from the top of the track.
        yPos = yPos - fastScroller.getTopPadding();
        int thumbHeight;
        float version = VRomVersionUtils.getMergedRomVersion(getContext());
        // The thumb height taken off the track depends on the version check: on the newer branch
        // it counts only while the scrollbar is enabled, otherwise the drag view's height is used.
        if (version >= 15 || VRomVersionUtils.isGreaterThanVos6_0(getContext())) {
            thumbHeight = fastScroller.isScrollbarEnabled() ? fastScroller.getThumbHeight() : 0;
        } else {
            thumbHeight = fastScroller.getDragViewHeight();
        }
        int newSelection;

        if (useItemCountRatio) {
            // Maps the track position onto the items not already on screen. Height 1000, thumb 100
            // and paddings 20 and 30 leave a track of 850; with 100 items and a visible span of 9,
            // a yPos of 425 gives round(425 * 91 / 850) = 46.
            newSelection = Math.round((1.0f * yPos *
                    (getCount() - (getLastVisiblePosition() - getFirstVisiblePosition())))
                    / (getHeight() - thumbHeight - fastScroller.getTopPadding() - fastScroller.getBottomPadding()));
        } else {
            // Track fraction times the last index instead: 425 / 850 = 0.5, and 99 gives (int)
            // 49.5 = 49.
            float direction = (yPos * 1.0f) / (getHeight() - thumbHeight - fastScroller.getTopPadding() - fastScroller.getBottomPadding());
            int itemCount = getCount() - 1;
            newSelection = (int) (direction * itemCount);
        }

        // Positions above the track, made negative by the padding subtraction, go to the first
        // item.
        if (yPos <= 0) {
            newSelection = 0;
        }

        // Skips setSelection while the drag stays on the same item, so small moves do not
        // reposition the list.
        if (lastSelection != newSelection) {
            this.setSelection(newSelection);
            lastSelection = newSelection;
        }
    }

    /**
     * 设置滚动条滑块 margin
     *
     * @param top    上边距
     * @param bottom 下边距
     * @param left   左边距
     * @param right  右边距
     */
    @Deprecated
    public final void setFastScrollMargins(int top, int bottom, int left, int right) {
        if (fastScroller == null) {
            return;
        }
        fastScroller.setPadding(top, bottom, left, right);
    }

    /**
     * 设置滚动条滑块的偏移量
     */
    public final void setFastScrollOffset(int widthOffset) {
        if (fastScroller == null) {
            return;
        }
        fastScroller.setThumbColor(widthOffset);
    }

    /**
     * app configuration变化回调
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tells the next onScrollChanged to hide the thumb right after showing it.
        configurationChanged = true;
        if (VLogUtils.sIsDebugOn) {
            Log.d("VFastListView", "onConfigurationChanged isOnCreate :" + firstLayout + ", mFastScroll is null:" + (fastScroller == null));
        }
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
        // 释放相关资源
        if (fastScroller != null) {
            fastScroller.release();
        }
    }

    /**
     * 初始化视图，视图显示大小变化时调用
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on each layout so getScrollRange compares against the latest range.
        contentHeight = computeVerticalScrollRange();
        if (VLogUtils.sIsDebugOn) {
            Log.d("VFastListView", "onLayout isOnCreate :" + firstLayout);
        }
        // The thumb is shown once, on the first layout that finds a scroller; if enableFastScroll
        // comes late, firstLayout stays true until then.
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
            // The first scroll after a configuration change leaves the thumb hidden; the flag is
            // cleared either way, so later scrolls show it.
            if (configurationChanged) {
                fastScroller.hideThumbImmediately();
            }
            configurationChanged = false;
        }
    }

    /**
     * 点击、拖动事件响应
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        if (fastScroller != null) {
            // The scroller sees each event first; when it consumes one, ListView never receives
            // it.
            if (fastScroller.onTouchEvent(event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 启用快速滑动控件
     */
    public final void enableFastScroll() {
        // Built only once; later calls just re-enable the scrollbar on the existing scroller.
        if (fastScroller == null) {
            FastScrollerBuilder builder = new FastScrollerBuilder(this);
            builder.setupThumb();
            builder.setupPopup();
            fastScroller = builder.build();
        }
        fastScroller.setScrollbarEnabled(true);
    }

    /**
     * 内容变化时视图刷新回调
     */
    public final void updateFastScroll() {
        if (fastScroller == null) {
            return;
        }
        fastScroller.resume();
    }

    /**
     * 滚动条滑块的上下各留白空间
     *
     * @param top    上边距
     * @param bottom 下边距
     */
    public final void setFastScrollPadding(int top, int bottom) {
        if (fastScroller == null) {
            return;
        }
        fastScroller.setVerticalPadding(top, bottom);
    }

    public final void setUseItemCountRatio(boolean useItemCountRatio) {
        // Picks between the two mappings in updateSelectionFromScroll; true by default.
        this.useItemCountRatio = useItemCountRatio;
    }

    /** The scrollbar thumb's colour; like the other setters, nothing before enableFastScroll. */
    public final void setScrollBarThumbColor(int color) {
        if (fastScroller == null) {
            return;
        }
        fastScroller.setThumbColor(color);
    }

    /** After the list was scrolled back or refilled: the thumb hides and the next drag starts afresh. */
    public final void resetScrollBar() {
        // Cleared even without a scroller, so the next drag always applies its selection.
        lastSelection = -1;
        if (fastScroller == null) {
            return;
        }
        fastScroller.hideThumbImmediately();
    }

    /** In editing mode the rows can be checked, several at a time. */
    public final void setEditingMode(boolean editing) {
        setChoiceMode(editing ? CHOICE_MODE_MULTIPLE : CHOICE_MODE_NONE);
    }

}
