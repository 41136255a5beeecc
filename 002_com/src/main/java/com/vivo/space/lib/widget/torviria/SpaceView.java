/*
 * A View that hands its drawing, touch, size, visibility and configuration callbacks, plus its
 * grid and blur setters, to one RoundCornerHelper bound to this view. Lifecycle overrides call
 * super and then forward, while draw and touch forward first and then call super, so normal View
 * behavior still runs. The view is its own breakpoint listener, and a size change stores the
 * measured size in the helper before asking it to notify breakpoints.
 */
package com.vivo.space.lib.widget.torviria;

import app.grid.GridChangeListener;
import app.grid.GridContainer;
import app.grid.GridContainerDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;

import app.anim.RoundCornerHelper;
import app.anim.SheetController;

/**
 * 将绘制、触摸、尺寸、可见性与配置变化转交给 {@link RoundCornerHelper} 处理的 View。
 */
public class SpaceView extends View implements SheetController, GridContainerDelegate, BreakPointListener {

    /**
     * Assigned only after View's constructor returns, so any override called from that constructor
     * would see null; every forwarding method checks for that.
     */
    private final RoundCornerHelper delegate = new RoundCornerHelper(this);

    public SpaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        // Both constructors end here; the helper parses the same attrs and defStyle given to View,
        // with 0 as the style resource.
        delegate.initAttributes(context, attrs, defStyle, 0);
    }

    @Override
    public final void bindModel(GridChangeListener row) {
        if (delegate != null) {
            delegate.setGridRule(row);
        }
    }

    public final void setBlurDrawable(Drawable drawable) {
        if (delegate != null) {
            delegate.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public final void release() {
        if (delegate != null) {
            // Only asks the helper to notify its grid layout; nothing is cleared here.
            delegate.notifyGridLayout();
        }
    }

    @Override
    public final void setGridIndentOpen(boolean enabled) {
        if (delegate != null) {
            delegate.setGridIndentOpen(enabled);
        }
    }

    @Override
    public final boolean isGridIndentShown() {
        return delegate != null && delegate.isGridIndentShown();
    }

    @Override
    public final GridContainer getGridContainer() {
        return delegate != null ? delegate.getGridDelegate() : null;
    }

    public final void setBlurLevel(int level) {
        if (delegate != null) {
            delegate.setBackgroundResId(level);
        }
    }

    public final void setBlurEnabled(boolean enable) {
        if (delegate != null) {
            delegate.setFollowSystem(enable);
        }
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        // Returning this routes breakpoint changes to onBreakPointChange below, which only logs.
        return this;
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
        LogUtils.debug("SpaceView", "onBreakPointChange");
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (delegate != null) {
            // Uses the measured size rather than w and h, and stores both before notifyBreakPoint
            // so that call runs with the new size.
            delegate.setHeight(getMeasuredHeight());
            delegate.setWidth(getMeasuredWidth());
            delegate.notifyBreakPoint(this);
        }
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (delegate != null) {
            // Android also calls this when an ancestor's visibility changes, so the value passed
            // on may belong to changedView rather than this view.
            delegate.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (delegate != null) {
            // The helper sees each event first, but its result is not used; the return value
            // always comes from View's own dispatch.
            delegate.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (delegate != null) {
            // The helper gets the canvas before View draws its background and content.
            delegate.drawRoundCorner(canvas);
        }
        super.draw(canvas);
    }
}
