/*
 * A FrameLayout with the same RoundCornerHelper forwarding as SpaceConstraintLayout, except that
 * the helper is made when the field initializes, edit mode included. Attributes are read right
 * after the superclass constructor. The null checks matter only for calls that arrive during the
 * superclass constructor, before the field is set. Drawing is wrapped so that a failure is logged
 * instead of thrown, and a break-point change only writes a log entry.
 */
package com.vivo.space.lib.widget.torviria;

import app.grid.GridChangeListener;
import app.grid.GridContainer;
import app.grid.GridContainerDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;

import app.anim.RoundCornerHelper;
import app.anim.SheetController;

public class SpaceFrameLayout extends FrameLayout implements SheetController, GridContainerDelegate, BreakPointListener {

    private final RoundCornerHelper delegate = new RoundCornerHelper(this);

    public SpaceFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Runs after super(...) returns, so the helper reads the same attrs and defStyleAttr, with
        // defStyleRes 0 as given to the superclass.
        delegate.initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * As in SpaceConstraintLayout, takes a resource id and passes it as the background resource.
     */
    public final void setCornerRadius(int resourceId) {
        if (delegate != null) {
            delegate.setBackgroundResId(resourceId);
        }
    }

    @Override
    public final void bindModel(GridChangeListener target) {
        if (delegate != null) {
            delegate.setGridRule(target);
        }
    }

    @Override
    public final void release() {
        // release only calls the helper's notifyGridLayout; it drops neither the helper nor the
        // bound listener.
        if (delegate != null) {
            delegate.notifyGridLayout();
        }

    }

    @Override
    public final boolean isGridIndentShown() {
        return delegate != null && delegate.isGridIndentShown();
    }

    @Override
    public final void setGridIndentOpen(boolean isEnable) {
        if (delegate != null) {
            delegate.setGridIndentOpen(isEnable);
        }
    }

    @Override
    public final GridContainer getGridContainer() {
        return delegate != null ? delegate.getGridDelegate() : null;
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
        LogUtils.debug("SpaceFrameLayout", "onBreakPointChange");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Unlike the other overrides, this one is not final, so subclasses may replace the touch
        // path; the helper's own result is ignored.
        if (delegate != null) {
            delegate.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void draw(Canvas canvas) {
        // If drawRoundCorner throws, super.draw is skipped for that frame and only the log entry
        // records it. An exception from super.draw is caught the same way.
        try {
            if (delegate != null) {
                delegate.drawRoundCorner(canvas);
            }
            super.draw(canvas);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SpaceFrameLayout", "draw error", e);
        }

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
            // Set before notifyBreakPoint, as in SpaceConstraintLayout, from the measured size
            // rather than from w and h.
            delegate.setHeight(getMeasuredHeight());
            delegate.setWidth(getMeasuredWidth());
            delegate.notifyBreakPoint(this);
        }

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (delegate != null) {
            delegate.onWindowVisibilityChanged(visibility);
        }
    }
}
