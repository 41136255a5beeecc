/*
 * GridView that sizes itself from responsive grid breakpoints. A GridDelegate built in the
 * constructor holds the grid state and receives the bound rule and configuration changes, and the
 * view registers itself as the rule's breakpoint listener. On each breakpoint it derives the item
 * width, span width and start offset from the grid spec. Unless the rule refers to this component,
 * it then applies its own width and start padding from them. When the rule does refer to it, each
 * measure posts a breakpoint filter.
 */
package com.torviria.widget.scrollbar;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import app.grid.GridContainer;
import app.grid.GridContainerDelegate;
import app.grid.GridDelegate;
import app.grid.GridLayoutSpec;
import app.dalromex.GridRule;
import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;

public class VGridView extends GridView implements GridContainerDelegate, BreakPointListener {
    private GridRule gridRule;
    private boolean isReferenceSelf;
    private GridLayoutSpec columnSpec;
    private GridDelegate gridContainer;

    public VGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        gridContainer = new GridDelegate(this, context, attrs, defStyleAttr, R.style.Torviria_VScrollbar_VGridView_Indent);
    }

    @Override
    public void bindGridRule(GridRule gridRule) {
        BreakPointListener breakPointChangeListener = getBreakPointChangeListener();
        if (breakPointChangeListener != null) {
            // Registers this view, since getBreakPointChangeListener returns it.
            gridRule.addListener(breakPointChangeListener);
        }
        gridContainer.bindGridRule(gridRule);
        // True only when the reference is "component" and the type is 0 or this view's id. It
        // decides whether onBreakPointChange resizes the view or onMeasure posts the filter.
        isReferenceSelf = TextUtils.equals(gridRule.getReference(), "component")
                && (gridRule.getType() == 0 || gridRule.getType() == getId());
        this.gridRule = gridRule;
    }

    @Override
    public BreakPointListener getBreakPointChangeListener() {
        VLogUtils.d("responsive_6.1.0.5", "getBreakPointChangeListener()");
        return this;
    }

    @Override
    public GridContainer getGridContainer() {
        return gridContainer;
    }

    @Override
    public void onBreakPointChange(BreakPoint breakPoint) {
        float f;
        int span = (int) breakPoint.getSpanInfo().getSpan();
        int lm = breakPoint.getGridSpec().getOffsetUnit();
        int gridSpace = VPixelUtils.dp2Px(breakPoint.getGridSpec().getGridSpace());
        int gridMargin = VPixelUtils.dp2Px(breakPoint.getGridSpec().getGridMargin());
        int level = breakPoint.getLevelSpec().getLevel();
        int offset = breakPoint.getSpanInfo().getOffset();
        // An offset below the level's maximum span counts in offset units: an offset of 2 with a
        // unit of 72 gives 144.
        if (offset < breakPoint.getLevelSpec().getMaxSpan()) {
            offset *= lm;
        }
        // bindGridRule must have run first, because the rule's breakpoints are read here. The
        // level margin of the first breakpoint at the same level replaces the converted grid
        // margin.
        for (BreakPoint point : gridRule.getGridOps()) {
            if (level == point.getLevelSpec().getLevel()) {
                gridMargin = point.getLevelSpec().getLevelMargin();
                break;
            }
        }
        columnSpec = breakPoint.getGridSpec();
        columnSpec.setEffectiveMargins(gridMargin);
        int itemWidth = columnSpec.calculateItemWidth(breakPoint.getGridSpec().getColumnCount());
        if (!isReferenceSelf) {
            // The span width counts the items plus the gaps between them: itemWidth 60, span 4 and
            // gridSpace 16 give 240 + 48 = 288.
            int realWidth = itemWidth * span + gridSpace * (span - 1);
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The width is applied only when the params are margin params. The offset becomes the
            // start padding, and the other paddings are kept.
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) getLayoutParams();
                mlp.width = realWidth;
                setLayoutParams(mlp);
            }
            setPaddingRelative(offset, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
        }
        float childSpan = 0.0f;
        int childColumn = (int) childSpan;
        float childWidth = childColumn * itemWidth;
        if (childColumn > 1) {
            childWidth += (childColumn - 1) * gridSpace;
        }
        childWidth += (childSpan - childColumn) * (float) itemWidth;
        if (childSpan > breakPoint.getLevelSpec().getMaxSpan()) {
            f = 0;
        } else {
            f = childWidth;
        }
        setColumnWidth(Math.round(f));
        setNumColumns(Math.round(childSpan));
        setHorizontalSpacing(VPixelUtils.dp2Px(0));
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.1.0.5", "onBreakPointChange: isReferenceSelf=" + isReferenceSelf + " span=" + span + " itemWidth=" + itemWidth + " gridSpace=" + gridSpace + " gridMargin=" + gridMargin
                    + " level=" + level + " offset=" + offset + " gridMargin=" + gridMargin + ' ' + "childSpan=" + childSpan + " childWidth="
                    + f + " childColumn=" + childSpan + " childGutter=" + 0);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The delegate receives configuration changes after the GridView has handled them.
        gridContainer.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isReferenceSelf) {
            // Posted so the filter runs after this measure pass rather than inside it; it is
            // posted again on every measure.
            post(new Runnable() {
                @Override
                public void run() {
                    VLogUtils.d("responsive_6.1.0.5", "VGridView: filterBreakPoint.");
                    filterBreakPoint(-2, null, null, null);
                }
            });
        }
    }
}
