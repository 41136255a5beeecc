/*
 * A RelativeLayout turned into a grid container by delegating to a GridDelegate made from its XML
 * attributes. Configuration changes are handled by RelativeLayout first, then by the delegate.
 * When the delegate's formatting is not enabled, each measure pass ends by giving it a window
 * width equal to the measured width plus the left and right margins.
 */
package com.torviria.widget.responsive;

import app.grid.GridContainer;
import app.grid.GridContainerDelegate;
import app.grid.GridDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointNotifier;

/**
 * 栅格RelativeLayout
 */
public class VGridRelativeLayout extends RelativeLayout implements GridContainerDelegate {
    public VGridRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GridDelegate gridContainer;

    public VGridRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Only assignment of the delegate; the shorter constructor gets here with defStyleAttr 0.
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
        // Returns a new notifier each time rather than a shared one.
        return new BreakPointNotifier(this);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When formatting is enabled, the delegate keeps whatever window width it had.
        if (gridContainer.isFormattingEnabled()) {
            return;
        }
        // Cast holds only if the parent uses MarginLayoutParams. Margins 12 and 12 with measured
        // width 336 give 360.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int windowWidth = params.leftMargin + params.rightMargin + getMeasuredWidth();
        gridContainer.setWindowWidth(windowWidth);
    }
}
