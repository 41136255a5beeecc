/*
 * LinearLayout that hands rounded-corner drawing, press animation, grid indent, breakpoint
 * notification and background handling to a RoundCornerHelper. The helper is not created in edit
 * mode, so every method checks it for null and then does nothing there, and getGridContainer
 * returns null. Size, visibility, configuration, touch and draw callbacks are forwarded to the
 * helper either before or after the framework's own handling, as each method shows.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.anim.RoundCornerHelper;
import app.anim.SheetController;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;

public class SpaceLinearLayout extends LinearLayout implements SheetController, GridContainerDelegate, BreakPointListener {
    /**
     * Null only in the layout editor preview.
     */
    private RoundCornerHelper helper;

    public SpaceLinearLayout(@NonNull Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public SpaceLinearLayout(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        this(context, attr, defStyleAttr, 0);
    }

    public SpaceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, 0);
        if (!isInEditMode()) {
            this.helper = new RoundCornerHelper(this);
            this.helper.initAttributes(context, attrs, defStyleAttr, 0);
        }
    }

    public final void setAnimEnabled(boolean enable) {
        if (this.helper != null) {
            this.helper.setAnimEnable(enable);
        }
    }

    /**
     * Uses a fixed pressed alpha of 0.6.
     */
    public final void setDimAlpha() {
        if (this.helper != null) {
            this.helper.setAnimMiddleAlpha(0.6f);
        }
    }

    @Override
    public final void bindModel(GridChangeListener listener) {
        if (this.helper != null) {
            this.helper.setGridRule(listener);
        }
    }

    @Override
    public final void release() {
        if (this.helper != null) {
            this.helper.notifyGridLayout();
        }
    }

    @Override
    public final boolean isGridIndentShown() {
        return this.helper != null && this.helper.isGridIndentShown();
    }

    @Override
    public final void setGridIndentOpen(boolean enabled) {
        if (this.helper != null) {
            this.helper.setGridIndentOpen(enabled);
        }
    }

    @Override
    public final GridContainer getGridContainer() {
        if (this.helper != null) {
            return this.helper.getGridDelegate();
        }
        return null;
    }

    /**
     * The layout itself is the breakpoint listener it reports.
     */
    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    public final void setBreakPointEnabled(boolean enabled) {
        if (this.helper != null) {
            this.helper.setFollowSystem(enabled);
        }
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
    }

    /**
     * Turns off the helper's G2 corner mode.
     */
    public final void resetState() {
        if (this.helper != null) {
            this.helper.setRoundG2Enable(false);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (this.helper != null) {
            this.helper.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.helper != null) {
            this.helper.setHeight(getMeasuredHeight());
            this.helper.setWidth(getMeasuredWidth());
            this.helper.notifyBreakPoint(this);
        }
    }

    public final void setSpaceBackground(Drawable drawable) {
        if (this.helper != null) {
            this.helper.setBackgroundDrawable(drawable);
        }
    }

    public final void setBackgroundRes(int resId) {
        if (this.helper != null) {
            this.helper.setBackgroundResId(resId);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.helper != null) {
            this.helper.drawRoundCorner(canvas);
        }
        super.draw(canvas);
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.helper != null) {
            this.helper.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.helper != null) {
            this.helper.onConfigurationChanged(newConfig);
        }
    }

    public final void setCornerRadius(int radiusDimenResId) {
        if (this.helper != null) {
            this.helper.setBackgroundResId(radiusDimenResId);
        }
    }
}
