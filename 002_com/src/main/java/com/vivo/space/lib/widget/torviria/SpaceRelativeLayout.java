/*
 * A RelativeLayout whose rounded corners, grid indent, touch handling and size tracking are all
 * handled by one RoundCornerHelper created in the constructor, with most public methods simply
 * forwarding to it. When the view draws, the helper paints the corner before the layout draws
 * itself. Touch events reach the helper before normal dispatch, and a size change passes the
 * measured size to the helper and then triggers its breakpoint notification. The view serves as
 * its own breakpoint listener, but that handler is empty.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;

import app.anim.SheetController;
import app.anim.RoundCornerHelper;

public class SpaceRelativeLayout extends RelativeLayout implements SheetController, GridContainerDelegate, BreakPointListener {
    /**
     * Created once per instance and kept for its lifetime. It is assigned only after super()
     * returns, so any override the RelativeLayout constructor reaches still sees null, which the
     * null checks below allow for.
     */
    private final RoundCornerHelper layoutHelper;

    public SpaceRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // There is no single-argument constructor, so instances come from inflation or from an
        // explicitly passed attribute set, which may be null.
        this(context, attrs, 0);
    }

    public SpaceRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The default style resource is 0 here, and the same 0 is passed to the helper's
        // initAttributes.
        super(context, attrs, defStyleAttr, 0);
        this.layoutHelper = new RoundCornerHelper(this);
        // The helper reads its own attributes from the same set and style attribute that the
        // layout used.
        layoutHelper.initAttributes(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final void setGridIndentOpen(boolean isOpen) {
        if (layoutHelper != null) {
            layoutHelper.setGridIndentOpen(isOpen);
        }
    }

    @Override
    public final boolean isGridIndentShown() {
        return layoutHelper != null && layoutHelper.isGridIndentShown();
    }

    @Override
    public final void release() {
        if (layoutHelper != null) {
            // release() only asks the helper to notify its grid layout; nothing is freed here.
            layoutHelper.notifyGridLayout();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (layoutHelper != null) {
            // The helper sees every event first, but its result is ignored.
            layoutHelper.dispatchTouchEvent(ev);
        }
        // The return value comes from RelativeLayout alone, so touch dispatch to children is
        // unchanged by the helper.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (layoutHelper != null) {
            // The corner is drawn before super.draw, so the background and children the layout
            // paints afterwards land on top of it.
            layoutHelper.drawRoundCorner(canvas);
        }
        super.draw(canvas);
    }

    /**
     * Takes a resource id and passes it to the corner helper as the background, as
     * SpaceConstraintLayout does.
     */
    public final void setBgResource(int resourceId) {
        if (layoutHelper != null) {
            layoutHelper.setBackgroundResId(resourceId);
        }
    }

    public final void setBlurEnabled(boolean isOpen) {
        if (layoutHelper != null) {
            layoutHelper.setAnimEnable(false);
        }
    }

    public final void setBlurClip(boolean isClip) {
        if (layoutHelper != null) {
            layoutHelper.setGridIndent(0, isClip);
        }
    }

    @Override
    public final void bindModel(GridChangeListener gridModel) {
        if (layoutHelper != null) {
            // The grid model becomes the helper's grid rule.
            layoutHelper.setGridRule(gridModel);
        }
    }

    public final void setBlurSize(int blurRect, int borderColor) {
        if (layoutHelper != null) {
            layoutHelper.setStroke(blurRect, borderColor);
        }
    }

    public final void setBlurRadius(int radius) {
        if (layoutHelper != null) {
            layoutHelper.setBackgroundResId(radius);
        }
    }

    public final void setBlurBackground(Drawable background) {
        if (layoutHelper != null) {
            layoutHelper.setBackgroundDrawable(background);
        }
    }

    public final void setBlurPadding(int all, int left, int top, int right) {
        if (layoutHelper != null) {
            layoutHelper.setCornerRadii(all, left, top, right);
        }
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        // Breakpoint changes are routed back to this view, whose onBreakPointChange does nothing.
        return this;
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
    }

    @Override
    public final GridContainer getGridContainer() {
        if (this.layoutHelper != null) {
            return this.layoutHelper.getGridDelegate();
        }
        // Null only while the helper is unset.
        return null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The superclass handles the change first, then the helper.
        super.onConfigurationChanged(newConfig);
        if (this.layoutHelper != null) {
            layoutHelper.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.layoutHelper != null) {
            // The measured size is used rather than w and h. Height is set before width, and the
            // breakpoint is notified last so it sees both values.
            layoutHelper.setHeight(getMeasuredHeight());
            layoutHelper.setWidth(getMeasuredWidth());
            layoutHelper.notifyBreakPoint(this);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.layoutHelper != null) {
            // This runs when this view or any ancestor changes visibility, and the value is fed to
            // the helper's window-visibility handler.
            layoutHelper.onWindowVisibilityChanged(visibility);
        }
    }
}
