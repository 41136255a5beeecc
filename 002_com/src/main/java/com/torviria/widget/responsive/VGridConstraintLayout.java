/*
 * A ConstraintLayout that works as a grid container by handing grid work to a GridDelegate built
 * from the same XML attributes. Configuration changes reach the delegate after the normal
 * handling. After each measure pass, unless the delegate reports formatting enabled, the delegate
 * is given a window width: this view's measured width plus its horizontal margins.
 */
package com.torviria.widget.responsive;

import app.grid.GridContainer;
import app.grid.GridContainerDelegate;
import app.grid.GridDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointNotifier;

/**
 * 栅格ConstraintLayout
 */
public class VGridConstraintLayout extends ConstraintLayout implements GridContainerDelegate {
    public VGridConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GridDelegate gridContainer;

    public VGridConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Assigned only here, so the two-argument constructor reaches it through the this(...)
        // chain with defStyleAttr 0.
        gridContainer = new GridDelegate(this, context, attrs, defStyleAttr, 0);
    }


    @Override
    public final GridContainer getGridContainer() {
        return gridContainer;
    }

    @Override
    protected final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        gridContainer.onConfigurationChanged(config);
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        // Each call wraps this view in a new notifier; nothing is cached.
        return new BreakPointNotifier(this);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (gridContainer.isFormattingEnabled()) {
            return;
        }
        // Assumes the parent supplied MarginLayoutParams, or this cast fails. Example: margins 16
        // and 16 around a measured width of 328 give a window width of 360.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int windowWidth = params.leftMargin + params.rightMargin + getMeasuredWidth();
        gridContainer.setWindowWidth(windowWidth);
    }
}
