/*
 * ScrollView that draws its own fast-scroll thumb through an optional FastScroller in place of the
 * framework scrollbar. enableFastScroll builds the controller once. After that, touches go to the
 * controller first, scroll changes tell it to show the thumb or react to overscroll, and layout
 * and configuration changes show, recolor or hide it. A cached scroll range, refreshed on layout
 * and whenever the view is back at the top, is compared with the live range to detect content that
 * has grown. Touch handling swallows IllegalArgumentException from the framework.
 */
package com.torviria.widget.scrollbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.dalromex.Colorable;
import com.torviria.core.utils.VLogUtils;
import style.ViewStyler;

public class VFastScrollView extends ScrollView implements Colorable {
    private FastScroller fastScrollController = null;
    /**
     * The vertical range saved at the last layout, or at the last computeScroll with scrollY at 0;
     * see getVerticalRange.
     */
    private int scrollRange = 0;
    /**
     * Set by a configuration change so that the next scroll change hides the thumb at once.
     */
    private boolean needsRefresh = false;
    /**
     * Stays true until the first layout that happens while a controller exists.
     */
    private boolean isFirstLayout = true;

    public VFastScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFastScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // The framework bar is turned off so that only the fast scroller's thumb shows.
        setVerticalScrollBarEnabled(false);
        setScrollContainer(true);
        ViewStyler.getInstance().applyStyle(this, attrs, defStyleAttr, 0);
    }

    public final int getHorizontalExtent() {
        return computeHorizontalScrollExtent();
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (getScrollY() == 0) {
            scrollRange = getVerticalRange();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException unused) {
            // An IllegalArgumentException from the framework is swallowed and the event is
            // reported as handled.
            return true;
        }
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

    public final int getVerticalOffset() {
        return computeVerticalScrollOffset();
    }

    public final int getVerticalRange() {
        // The live range is used only while the cached one exceeds the extent. A cached 500 with
        // an extent of 800 returns 500; a cached 2000 with an extent of 800 returns
        // computeVerticalScrollRange().
        return scrollRange > computeVerticalScrollExtent() ? computeVerticalScrollRange()
                : scrollRange;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        FastScroller fastScrollController = this.fastScrollController;
        // The fast scroller sees each event first; if it returns true, ScrollView never gets that
        // event.
        if (fastScrollController != null && fastScrollController.onTouchEvent(event)) {
            return true;
        }
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException unused) {
            return true;
        }
    }

    public final void setFastScrollOffset(int color) {
        FastScroller fastScroller = this.fastScrollController;
        if (fastScroller == null) {
            return;
        }
        fastScroller.setThumbColor(color);
    }

    public final void enableFastScroll() {
        if (this.fastScrollController == null) {
            // The builder steps run in this order and only once; later calls only re-enable the
            // existing controller.
            FastScrollerBuilder builder = new FastScrollerBuilder(this);
            builder.applyDefaultTrack();
            builder.setupThumb();
            this.fastScrollController = builder.build();
        }
        this.fastScrollController.setScrollbarEnabled(true);
    }

    /**
     * Shows the scroll bar at once, so a content that has grown (the tips popup posts this when
     * its title wraps) shows that it scrolls.
     */
    public final void n() {
        FastScroller fastScroller = this.fastScrollController;
        if (fastScroller == null) {
            return;
        }
        fastScroller.showScrollBarRightNow();
    }

    public final void disableFastScroll() {
        FastScroller fastScroller = this.fastScrollController;
        if (fastScroller == null) {
            return;
        }
        fastScroller.setScrollbarEnabled(false);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (VLogUtils.sIsDebugOn) {
            androidx.appcompat.widget.view.e_2.a("VFastListView", new StringBuilder("onConfigurationChanged isOnCreate :").append(this.isFirstLayout).append(", mFastScroll is null:"), this.fastScrollController == null);
        }
        this.needsRefresh = true;
        FastScroller fastScroller = this.fastScrollController;
        if (fastScroller != null) {
            this.fastScrollController.updateThumbColor();
            this.fastScrollController.hideThumbImmediately();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FastScroller fastScroller = this.fastScrollController;
        if (fastScroller != null) {
            fastScroller.release();
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on every layout, before the first-layout check below.
        this.scrollRange = computeVerticalScrollRange();
        if (VLogUtils.sIsDebugOn) {
            androidx.appcompat.widget.view.e_2.a("VFastListView", new StringBuilder("onLayout isOnCreate :"), this.isFirstLayout);
        }
        FastScroller fastScroller = this.fastScrollController;
        if (fastScroller == null || !this.isFirstLayout) {
            return;
        }
        fastScroller.showThumb();
        this.isFirstLayout = false;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.fastScrollController != null) {
            // A negative scrollY passes its size, so scrollY -30 gives 30. If the live range now
            // exceeds the cached one, the negative growth is passed instead: a cached 2000 with a
            // live 2100 gives -100. Otherwise the thumb is shown.
            if (getScrollY() < 0) {
                this.fastScrollController.applyFlingVelocity(-getScrollY());
            } else if (getVerticalRange() > this.scrollRange) {
                this.fastScrollController.applyFlingVelocity(this.scrollRange - getVerticalRange());
            } else {
                this.fastScrollController.showThumb();
            }
            // This runs after the branch above, so after a configuration change a thumb that was
            // just shown is hidden at once. The flag is then cleared for later scrolls.
            if (this.needsRefresh) {
                this.fastScrollController.hideThumbImmediately();
            }
            this.needsRefresh = false;
        }
    }
}
