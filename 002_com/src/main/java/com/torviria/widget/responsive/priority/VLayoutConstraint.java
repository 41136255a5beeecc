/*
 * A FrameLayout that lines its children up left to right and also acts as a grid container through
 * a GridDelegate. With two or more children, onMeasure recalculates a LayoutItemGroup for the
 * available width, looks up an entry per child and remeasures each child at the container's full
 * height; onLayout then places them side by side from x 0 using those measured sizes. With fewer
 * than two children neither pass measures nor places any child. The container always takes the
 * exact sizes carried by the incoming measure specs.
 */
package com.torviria.widget.responsive.priority;

import app.grid.GridContainer;
import app.grid.GridContainerDelegate;
import app.grid.GridDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import breakpoint.BreakPointListener;
import breakpoint.BreakPointNotifier;

import app.layout.LayoutItemGroup;

/**
 * 容器内子元素横向依次排列
 */
public class VLayoutConstraint extends FrameLayout implements GridContainerDelegate {
    public VLayoutConstraint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts from 0 and is recalculated against the available width on each measure pass that has
     * at least two children.
     */
    private LayoutItemGroup childSizeCache = new LayoutItemGroup(0);
    /**
     * Built in a field initializer from the view alone, so unlike the other grid layouts it
     * receives no XML attributes or style.
     */
    private GridDelegate gridContainer = new GridDelegate(this);

    public VLayoutConstraint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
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
        return new BreakPointNotifier(this);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount >= 2) {
            // Running x position: child widths 100 and 150 give bounds 0 to 100 and 100 to 250,
            // all starting at top 0.
            int left0 = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int right0 = left0 + childWidth;
                int bottom0 = childHeight;
                child.layout(left0, 0, right0, bottom0);
                left0 = right0;
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount >= 2) {
            LayoutItemGroup childSizeCache = this.childSizeCache;
            childSizeCache.calculate(widthSize);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // Entries are keyed by "k_" plus the child's hashCode, so the key follows the
                // child instance.
                childSizeCache.findItem("k_" + child.hashCode()).getClass();
                int childWidth = (int) 0.0f;
                layoutParams.width = childWidth;
                // Each child's layout params are overwritten, with the height set to the full
                // available height.
                layoutParams.height = heightSize;
                child.measure(
                        getChildMeasureSpec(widthMeasureSpec, 0, childWidth),
                        getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height)
                );
            }
        }
        filterBreakPoint(ViewGroup.LayoutParams.WRAP_CONTENT, null, null, null);
        // Spec sizes are used whatever the spec mode, so a wrapping or unspecified parent still
        // gets exactly the spec's size.
        setMeasuredDimension(widthSize, heightSize);
    }
}
