/*
 * A ConstraintLayout that hands corner drawing, background, corner radii, grid indent and
 * break-point notices to a RoundCornerHelper. The helper exists only outside the layout editor's
 * edit mode, so in the editor every forwarding method does nothing and the two getters return
 * false and null. On each size change the helper gets the measured size and then
 * notifyBreakPoint(this). This view is also the listener that getBreakPointChangeListener hands
 * out, though its onBreakPointChange is empty. The helper draws on the canvas before the layout
 * draws itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;

import app.anim.RoundCornerHelper;
import app.anim.SheetController;

public class SpaceConstraintLayout extends ConstraintLayout implements SheetController, GridContainerDelegate, BreakPointListener {

    private RoundCornerHelper delegate;

    public SpaceConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        if (!isInEditMode()) {
            delegate = new RoundCornerHelper(this);
            delegate.initAttributes(context, attrs, defStyleAttr, 0);
        }
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {

    }

    /**
     * Only ever switches setRoundG2Enable on; nothing here turns it off.
     */
    public final void refresh() {
        if (delegate != null) {
            delegate.setRoundG2Enable(true);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (delegate != null) {
            // The size is set before notifyBreakPoint so the helper has the new values when it
            // notifies. The measured size is used rather than the w and h arguments.
            delegate.setHeight(getMeasuredHeight());
            delegate.setWidth(getMeasuredWidth());
            delegate.notifyBreakPoint(this);
        }
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (delegate != null) {
            // Forwarded for every visibility change of this view or an ancestor, whichever
            // changedView is.
            delegate.onWindowVisibilityChanged(visibility);
        }
    }

    public final void setDrawableBackground(Drawable drawable) {
        if (delegate != null) {
            delegate.setBackgroundDrawable(drawable);
        }
    }


    /**
     * Despite its name, this passes a resource id on as the background resource; setBgResource is
     * an alias for it.
     */
    public final void setCornerRadius(int resourceId) {
        if (delegate != null) {
            delegate.setBackgroundResId(resourceId);
        }
    }

    public final void setBgResource(int resourceId) {
        setCornerRadius(resourceId);
    }

    /**
     * The four values go to setCornerRadii in the order top-left, top-right, bottom-left,
     * bottom-right.
     */
    public final void setCustomPadding(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        if (delegate != null) {
            delegate.setCornerRadii(topLeft, topRight, bottomLeft,bottomRight);
        }
    }


    /**
     * Maps to the helper's setAnimEnable; setStrokeEnabled below maps to setFollowSystem.
     */
    public final void setMaskEnabled(boolean isAnimOpen) {
        if (delegate != null) {
            delegate.setAnimEnable(isAnimOpen);
        }
    }

    public final void setStrokeEnabled(boolean isEnable) {
        if (delegate != null) {
            delegate.setFollowSystem(isEnable);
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
        return delegate!= null?delegate.getGridDelegate():null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees each event first, but its result is ignored, so it cannot consume a
        // touch; the return value is always the superclass's.
        if(delegate!= null){
            delegate.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.drawRoundCorner(canvas);
        }
        super.draw(canvas);
    }



}
