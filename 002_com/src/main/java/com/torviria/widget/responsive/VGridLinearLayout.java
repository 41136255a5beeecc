/*
 * A LinearLayout with grid container behaviour supplied by a GridDelegate that receives the same
 * attributes and style. The delegate is told about configuration changes after LinearLayout
 * handles them. After every measure, unless formatting is enabled, it gets the measured width
 * widened by both horizontal margins as the window width.
 */
package com.torviria.widget.responsive;

import app.grid.GridContainer;
import app.grid.GridContainerDelegate;
import app.grid.GridDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointNotifier;

/**
 * 栅格LinearLayout
 */
public class VGridLinearLayout extends LinearLayout implements GridContainerDelegate {
    public VGridLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GridDelegate gridContainer;

    public VGridLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Set only in this constructor, which the two-argument form reaches with defStyleAttr 0.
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
        // Not cached: each call builds another notifier for this view.
        return new BreakPointNotifier(this);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The return comes after super.onMeasure, so children are measured either way.
        if (gridContainer.isFormattingEnabled()) {
            return;
        }
        // Requires MarginLayoutParams from the parent. Example: 0 and 0 margins over 720 measured
        // pixels give 720.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int windowWidth = params.leftMargin + params.rightMargin + getMeasuredWidth();
        gridContainer.setWindowWidth(windowWidth);
    }
}
