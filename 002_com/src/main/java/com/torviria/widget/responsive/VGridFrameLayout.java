/*
 * A FrameLayout grid container that passes its XML attributes to a GridDelegate and forwards
 * configuration changes to it once the frame has handled them. Each measure pass, while the
 * delegate's formatting is off, it reports the window width to the delegate, counting the left and
 * right margins. All overrides are final, so subclasses cannot bypass the delegate.
 */
package com.torviria.widget.responsive;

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
 * 栅格FrameLayout
 */
public class VGridFrameLayout extends FrameLayout implements GridContainerDelegate {
    public VGridFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GridDelegate gridContainer;

    public VGridFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // The only assignment; the two-argument constructor arrives here with defStyleAttr 0.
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
        // A fresh notifier is created on every call.
        return new BreakPointNotifier(this);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measurement by FrameLayout is kept as is; only the width report is skipped.
        if (gridContainer.isFormattingEnabled()) {
            return;
        }
        // The parent's params must be MarginLayoutParams. Margins 8 and 24 with a measured width
        // of 300 report 332.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int windowWidth = params.leftMargin + params.rightMargin + getMeasuredWidth();
        gridContainer.setWindowWidth(windowWidth);
    }
}
