/*
 * A nested scroll layout with edge springs configured from XML, all four enabled by default. The
 * top and bottom springs are re-decided on every measure, so they act only when the first child is
 * at least as tall as the available height and the XML flag allows it. Drawing, size, visibility,
 * configuration and grid indent state are forwarded to a RoundCornerHelper built at the end of the
 * constructor.
 */
package com.vivo.space.lib.widget;

import app.grid.GridChangeListener;
import app.grid.GridContainer;
import app.grid.GridContainerDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.sybenix.nestedScroll.NestedScrollLayout;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;

import app.anim.RoundCornerHelper;
import app.anim.SheetController;

/**
 * 通用组合滚动组件
 */
public class ReboundScrollLayout extends NestedScrollLayout implements SheetController, GridContainerDelegate, BreakPointListener {
    /**
     * The XML choices are kept so that onMeasure can switch a spring back on once the content
     * grows tall enough.
     */
    private boolean topSpringEnabled = false;
    private boolean bottomSpringEnabled = false;

    /**
     * Final, but assigned only after the superclass constructor, so overrides called during that
     * constructor see null; hence the checks.
     */
    private final RoundCornerHelper reboundHelper;


    public ReboundScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReboundScrollLayout(Context context, @Nullable AttributeSet attrs, int nothing) {
        super(context, attrs, nothing);

        disableDynamicDisallowIntercept();

        // Read with no default style attribute or resource; the third constructor argument goes
        // only to the superclass and the helper.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ReboundScrollLayout);
        if (ta != null) {
            topSpringEnabled = ta.getBoolean(R.styleable.ReboundScrollLayout_enableTopSpring, true);
            setTopEnable(topSpringEnabled);
            bottomSpringEnabled = ta.getBoolean(R.styleable.ReboundScrollLayout_enableBottomSpring, true);
            setBottomEnable(bottomSpringEnabled);
            setLeftEnable(ta.getBoolean(R.styleable.ReboundScrollLayout_enableLeftSpring, true));
            setRightEnable(ta.getBoolean(R.styleable.ReboundScrollLayout_enableRightSpring, true));

            ta.recycle();
        }

        reboundHelper = new RoundCornerHelper(this);
        reboundHelper.initAttributes(context, attrs, nothing, 0);
    }

    @Override
    public final void bindModel(GridChangeListener listener) {
        if (reboundHelper != null) {
            reboundHelper.setGridRule(listener);
        }
    }

    @Override
    public final void release() {
        if (reboundHelper != null) {
            reboundHelper.notifyGridLayout();
        }
    }

    @Override
    public final boolean isGridIndentShown() {
        return reboundHelper != null && reboundHelper.isGridIndentShown();
    }

    /**
     * The helper paints before super.draw, so the background and children are drawn over it.
     */
    @Override
    public final void draw(Canvas canvas) {
        if (reboundHelper != null) {
            reboundHelper.drawRoundCorner(canvas);
        }
        super.draw(canvas);
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    @Override
    public final GridContainer getGridContainer() {
        if (reboundHelper != null) {
            return reboundHelper.getGridDelegate();
        }
        return null;
    }

    @Override
    public final void setGridIndentOpen(boolean z) {
        if (reboundHelper != null) {
            reboundHelper.setGridIndentOpen(z);
        }
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
        LogUtils.debug("ReboundScrollLayout", "onBreakPointChange");
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (reboundHelper != null) {
            reboundHelper.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Content that fits turns the vertical springs off. Example: an exact or at-most height of
     * 1000 with padding 20 and 20 leaves 960; a child of 900 disables both springs, and a child of
     * 1200 restores the XML flags. An unspecified height leaves the springs as they were.
     */
    @Override
    protected final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int childCount = getChildCount();
        if (childCount > 0) {
            View childAt = getChildAt(0);
            // Holds top and bottom padding together.
            int paddingBottom = getPaddingBottom() + getPaddingTop();
            int measuredHeight = childAt.getMeasuredHeight();
            int mode = View.MeasureSpec.getMode(i2);
            int size = View.MeasureSpec.getSize(i2) - paddingBottom;
            // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST.
            if (MeasureSpec.EXACTLY == mode || Integer.MIN_VALUE == mode) {
                setTopEnable(measuredHeight >= size && topSpringEnabled);
                setBottomEnable(measuredHeight >= size && bottomSpringEnabled);
            }
        }
    }

    /**
     * Pushes the measured size to the helper, then lets it re-evaluate the breakpoint for this
     * view.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (reboundHelper != null) {
            reboundHelper.setHeight(getMeasuredHeight());
            reboundHelper.setWidth(getMeasuredWidth());
            reboundHelper.notifyBreakPoint(this);
        }
    }

    /**
     * Forwards the new visibility to the helper's window-visibility handler.
     */
    @Override
    protected final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        if (reboundHelper != null) {
            reboundHelper.onWindowVisibilityChanged(i);
        }
    }

    /**
     * Resets only the spring's move distance. The stored spring flags are left alone.
     */
    public final void resetSpring() {
        mMoveDistance = 0.0f;
    }
}
