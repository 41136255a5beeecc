/*
 * A FrameLayout grid container that builds a GridDelegate from its XML attributes and forwards
 * configuration changes to it after the frame's own handling. It does not override onMeasure, so
 * it never reports a window width to the delegate itself.
 */
package com.torviria.widget.responsive.grid.container;

import app.grid.GridContainer;
import app.grid.GridContainerDelegate;
import app.grid.GridDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointNotifier;

/**
 * 栅格容器
 */
public class VGridContainer extends FrameLayout implements GridContainerDelegate {

    public VGridContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GridDelegate gridContainer;

    public VGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Only place the delegate is set; the two-argument constructor comes here with
        // defStyleAttr 0.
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
        // A new notifier per call.
        return new BreakPointNotifier(this);
    }
}
