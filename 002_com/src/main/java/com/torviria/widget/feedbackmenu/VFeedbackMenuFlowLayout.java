/*
 * Builds a wrapping group of pill-shaped, selectable text items and decides whether to show them
 * as a grid of equal-width cells or as one item per row. setItems inflates one view per non-null
 * menu item, colors it from the four color fields and records the widest natural item width.
 * onMeasure turns that width, the shared ItemWidthCache width and availableWidth into the
 * stacked-or-grid decision, the row count and the row heights. onLayout repeats the same
 * row-breaking rule to place the children and mirrors them for RTL. The theme callbacks fill the
 * color fields, and setItems reads them when it builds each view, so a later color change only
 * reaches views built afterwards.
 */
package com.torviria.widget.feedbackmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VNightModeUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;

import java.util.ArrayList;
import java.util.List;

public class VFeedbackMenuFlowLayout extends ViewGroup implements VThemeIconUtils.ISystemColorRom14 {
    /**
     * Added below every item when row heights are computed, in both measure and layout.
     */
    private int verticalSpacing;
    /**
     * Gap counted after each grid cell; a row's running width always carries one trailing gap.
     */
    private int horizontalSpacing;
    /**
     * Width budget for rows and the upper bound of the measured width; it starts as the screen
     * width from ItemWidthHelper and setAvailableWidth can replace it.
     */
    private int availableWidth;
    /**
     * Lower bound for the measured width, except when availableWidth itself is smaller.
     */
    private int minWidth;
    private LayoutInflater inflater;
    Context context;
    /**
     * Rebuilt on every onLayout pass and read back in that same pass; rowHeights holds the
     * matching heights by index.
     */
    private ArrayList<List<View>> rows = new ArrayList<>();
    private ArrayList<Integer> rowHeights = new ArrayList<>();
    private ArrayList<FeedbackMenuItem> items = new ArrayList<>();
    /**
     * The four colors stay 0 until one of the theme callbacks below assigns them.
     */
    private int itemBgColor = 0;
    private int selectedBgColor = 0;
    private int normalTextColor = 0;
    private int selectedTextColor = 0;
    FlowLayoutCallback callback;
    private int rowCount;
    /**
     * Filled on each onMeasure with one height per row; the getter returns this same list, not a
     * copy.
     */
    private ArrayList<Integer> measuredRowHeights = new ArrayList<>();
    /**
     * Width given to every cell; setItems only ever raises it with Math.max and never resets it,
     * and onMeasure may widen it further in grid mode.
     */
    private int maxItemWidth = 0;
    /**
     * Fixed at construction; it is the denominator that scales the item width cap to
     * availableWidth.
     */
    private int screenWidth;
    /**
     * Width chosen by the last onMeasure; onLayout uses it for the right edge of left-to-right
     * cells.
     */
    private int measuredWidth;
    private int measureHeight;
    /**
     * True when the widest item is too wide for a grid cell, so every item gets its own row.
     */
    private boolean isStacked = false;
    /**
     * Inset applied on both the start and end side of the content.
     */
    private int itemMargin;

    public final int getRowCount() {
        return this.rowCount;
    }

    public final ArrayList getMeasuredRowHeights() {
        return this.measuredRowHeights;
    }

    public final int getVerticalSpacing() {
        return this.verticalSpacing;
    }

    private int itemPadding;

    /**
     * Rebuilds every child from the list; an empty list per VCollectionUtils returns early and
     * keeps the current views and items.
     */
    public final void setItems(List<FeedbackMenuItem> items) {
        if (VCollectionUtils.isEmpty(items)) {
            return;
        }
        // Old views are removed first so each call leaves exactly one view per non-null item.
        removeAllViews();
        ArrayList<FeedbackMenuItem> arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(items);
        for (FeedbackMenuItem feedbackMenuItem : arrayList) {
            // Null entries get no view but stay in the items list.
            if (feedbackMenuItem == null) {
                continue;
            }
            int layoutId = R.layout.torviria_vfeedback_menu_grid_item_layout_rom13_5;
            View itemView = this.inflater.inflate(layoutId, null);
            VNightModeUtils.setNightMode(itemView, 0);
            int itemBgColor = this.itemBgColor;
            int selectedBgColor = this.selectedBgColor;
            Context context = this.context;

            // 项布局
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setShape(GradientDrawable.RECTANGLE);
            normalDrawable.setCornerRadius(VResUtils.dp2Px(100));
            normalDrawable.setColor(itemBgColor);
            GradientDrawable selectDrawable = new GradientDrawable();
            selectDrawable.setShape(GradientDrawable.RECTANGLE);
            selectDrawable.setCornerRadius(VResUtils.dp2Px(100));
            selectDrawable.setColor(selectedBgColor);

            // StateListDrawable takes the first matching state, so the selected entry must come
            // before the empty catch-all set or it would never show.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected}, selectDrawable);
            drawable.addState(new int[]{}, normalDrawable);
            itemView.setBackground(drawable);

            itemView.setSelected(feedbackMenuItem.isSelected());
            TextView textView = itemView.findViewById(R.id.title);
            // Overseas phones use another text size; unit 0 is TypedValue.COMPLEX_UNIT_PX, so the
            // pixel dimension applies directly.
            if (VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad()) {
                textView.setTextSize(0, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_menu_second_item_text_size_vos7_0));
            }
            int itemWidth = this.availableWidth;
            // Keeps label plus padding plus margins inside availableWidth; with availableWidth
            // 1000, margin 24 and padding 16 the text may use 1000 - 48 - 32 = 920 pixels.
            textView.setMaxWidth(itemWidth - (this.itemMargin * 2) - (this.itemPadding * 2));

            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(textView, 500);
            } else {
                VTextWeightUtils.setTextWeight60(textView);
            }
            //  是否选中 高亮
            boolean isItemSelected = feedbackMenuItem.isSelected();
            if (isItemSelected) {
                textView.setTextColor(this.selectedTextColor);
            } else {
                textView.setTextColor(this.normalTextColor);
            }

            // Long labels wrap to a second line and are then cut with an ellipsis at the end.
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            itemView.setOnClickListener(new ItemClickListener(this, feedbackMenuItem, textView));
            textView.setText(feedbackMenuItem.getLabel());
            // Measured with UNSPECIFIED specs to get the natural size; the label is set just
            // above, so the width reflects the text.
            itemView.measure(0, 0);
            int itemWidth2 = itemView.getMeasuredWidth();
            this.maxItemWidth = Math.max(itemWidth2, this.maxItemWidth);
            itemView.setAccessibilityDelegate(new ItemAccessibilityDelegate(this, feedbackMenuItem));
            addView(itemView);
        }

    }

    /**
     * Gives children declared in XML margin-aware layout params.
     */
    @Override // android.view.ViewGroup
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    public final void setAvailableWidth(int availableWidth) {
        this.availableWidth = availableWidth;
    }

    public final void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public final void setCallback(FlowLayoutCallback flowLayoutCallback) {
        this.callback = flowLayoutCallback;
    }

    /**
     * Margin and padding are read again because dimension resources can differ per configuration;
     * the relayout request makes onMeasure recompute rows with the new values.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = this.context;
        this.itemMargin = VResUtils.getDimensionPixelSize(context, (VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad()) ? R.dimen.torviria_vfeedback_menu_item_margin_start_end_vos7_0 : R.dimen.torviria_vfeedback_menu_item_margin_start_end_rom13_5);
        this.itemPadding = VResUtils.getDimensionPixelSize(context, (VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad()) ? R.dimen.torviria_vfeedback_menu_second_item_padding_start_end_vos7_0 : R.dimen.torviria_vfeedback_menu_second_item_padding_start_end_rom13_5);

        // 系统色
        VThemeIconUtils.setSystemColorOS4(context, true, this);
        requestLayout();
        invalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt from scratch each pass, independently of the list onMeasure keeps.
        this.rows.clear();
        this.rowHeights.clear();

        // Row width starts at itemMargin, the same starting value onMeasure uses, so both passes
        // break rows at the same children.
        int currentRowWidth = this.itemMargin;
        List<View> currentRow = new ArrayList<>();
        int childCount = getChildCount();
        boolean layoutRtl = isLayoutRtl();
        int availableWidth = this.availableWidth;
        int currentRowHeight = 0;
        int verticalSpacing = this.verticalSpacing;
        int horizontalSpacing = this.horizontalSpacing;

        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // Every cell uses maxItemWidth rather than its own width, so grid columns line up.
            int itemWidth = this.maxItemWidth;
            int measuredHeight = childAt.getMeasuredHeight();
            if (this.isStacked) {
                // 每个项单独一行
                this.rowHeights.add(measuredHeight + verticalSpacing);
                currentRow.add(childAt);
                this.rows.add(currentRow);
                currentRow = new ArrayList<>();
            } else {
                int newRowWidth = currentRowWidth + itemWidth;
                // 小于组件整体的宽度时，放在一行
                if (newRowWidth + horizontalSpacing > availableWidth - getPaddingLeft() - getPaddingRight() - this.itemMargin
                        && newRowWidth != availableWidth - getPaddingLeft() - getPaddingRight() - this.itemMargin) {
                    // 超出可用宽度
                    this.rowHeights.add(currentRowHeight);
                    this.rows.add(currentRow);
                    List<View> newRow = new ArrayList<>();
                    newRow.add(childAt);
                    // A new row's width starts with the margin, this cell and its trailing gap.
                    currentRowWidth = this.itemMargin + itemWidth + horizontalSpacing;
                    currentRowHeight = measuredHeight + verticalSpacing;
                    currentRow = newRow;
                } else {
                    currentRowWidth = itemWidth + horizontalSpacing + currentRowWidth;
                    currentRowHeight = Math.max(currentRowHeight, measuredHeight + verticalSpacing);
                    // 当前行的view添加
                    currentRow.add(childAt);
                }
            }
        }
        // Flushes the last grid row; its height gets verticalSpacing added again on top of the one
        // already in each child's height.
        if (!this.isStacked) {
            this.rowHeights.add(currentRowHeight + verticalSpacing);
            this.rows.add(currentRow);
        }

        // Cursors start inside the padding and margin and are reset for every row.
        int left = getPaddingLeft() + this.itemMargin;
        int top = getPaddingTop();
        int right = getMeasuredWidth() - this.itemMargin - getPaddingRight();
        int rowCount = this.rows.size();

        // 设置组件，按照计算后的x,y轴进行绘图
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            List<View> rowViews = this.rows.get(rowIndex);
            int rowHeight = this.rowHeights.get(rowIndex);
            for (View view : rowViews) {
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                // A child alone in its row spans the whole inner width instead of one cell width.
                boolean singleInRow = rowViews.size() == 1;
                int childLeft;
                int childRight;
                if (layoutRtl) {
                    // In RTL, cells fill from the right edge leftwards, each ending at the cursor
                    // and starting its own measured width before it.
                    childLeft = singleInRow ? getPaddingLeft() + this.itemMargin : right - view.getMeasuredWidth();
                    childRight = right;
                } else {
                    // 计算组件的绘制位置
                    childRight = singleInRow
                            ? this.measuredWidth - getPaddingRight() - this.itemMargin
                            : Math.min(this.maxItemWidth + left, this.measuredWidth - getPaddingRight() - this.itemMargin);
                    childLeft = left;
                }
                view.layout(childLeft, top, childRight, view.getMeasuredHeight() + top);
                if (layoutRtl) {
                    // The cursor moves by one cell plus the gap, the same step in both directions.
                    right -= this.maxItemWidth + horizontalSpacing;
                    continue;
                }
                left = this.maxItemWidth + horizontalSpacing + left;
            }
            left = getPaddingLeft() + this.itemMargin;
            right = getMeasuredWidth() - this.itemMargin - getPaddingRight();
            // The next row starts below this row's recorded height.
            top += rowHeight;
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getMode(widthMeasureSpec);
        // Kept for the EXACTLY case at the end.
        this.measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int availableWidth = this.availableWidth;

        // 动态计算 屏幕宽度，测量组件宽度，根据组件宽度，计算排列位置
        int rowWidth = this.itemMargin;
        ArrayList<Integer> measuredRowHeights = this.measuredRowHeights;
        measuredRowHeights.clear();
        int childCount = getChildCount();
        Context context = this.context;
        // Width shared through ItemWidthCache; this method updates it after choosing its own
        // width.
        int cachedMaxWidth = ItemWidthCache.getInstance(context).getMaxWidth();
        // Scales the maximum item width dimension by availableWidth / screenWidth; with 540 of
        // 1080 and a dimension of 600 the cap is 300. The float division keeps the ratio from
        // truncating to 0.
        int maxAllowedItemWidth = (int) ((float) availableWidth / this.screenWidth
                * VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_second_item_max_width_rom13_5));
        int maxItemWidth = this.maxItemWidth;
        this.isStacked = maxItemWidth > maxAllowedItemWidth;
        int horizontalSpacing = this.horizontalSpacing;
        if (!this.isStacked) {
            // In grid mode a cell is at least half the cached width after both margins and one
            // gap, so two cells fill it; cached 700, margin 20 and gap 20 give (700 - 40 - 20) / 2
            // = 320. The widened value persists in the field.
            this.maxItemWidth = Math.max((cachedMaxWidth - this.itemMargin * 2 - horizontalSpacing) / 2, maxItemWidth);
        }
        // The grid count starts at 1 for the row being filled; in stacked mode each child adds its
        // own row.
        this.rowCount = !this.isStacked ? 1 : 0;
        int verticalSpacing = this.verticalSpacing;
        int totalWidth;
        int totalHeight;
        // 当前行的累积高度
        int rowHeight;

        // A single child keeps its natural width, the width is at least availableWidth and there
        // is one row.
        if (getChildCount() == 1) {
            View child = getChildAt(0);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            totalWidth = Math.max(this.itemMargin * 2 + childWidth, this.availableWidth);
            totalHeight = child.getMeasuredHeight() + verticalSpacing;
            rowHeight = child.getMeasuredHeight() + verticalSpacing;
            this.rowCount = 1;
            measuredRowHeights.add(rowHeight);
        } else {
            rowHeight = 0;
            totalWidth = 0;
            totalHeight = 0;
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int itemWidth = this.maxItemWidth;
                int measuredHeight = child.getMeasuredHeight();
                if (this.isStacked) {
                    totalWidth = Math.max(totalWidth, this.itemMargin * 2 + itemWidth);
                    int itemHeight = measuredHeight + verticalSpacing;
                    totalHeight += itemHeight;
                    this.rowCount++;
                    measuredRowHeights.add(itemHeight);
                } else {
                    int newRowWidth = rowWidth + itemWidth;
                    // Same break rule as onLayout, including the exact-fit exception handled in
                    // the else branch.
                    if (newRowWidth + horizontalSpacing > availableWidth - getPaddingLeft() - getPaddingRight() - this.itemMargin) {
                        int innerWidth = availableWidth - getPaddingLeft() - getPaddingRight();
                        int itemMargin = this.itemMargin;
                        if (newRowWidth != innerWidth - itemMargin) {
                            // A finished row's width holds the leading margin and a trailing gap,
                            // so the end margin is added and the gap removed.
                            totalWidth = Math.max(totalWidth, rowWidth + itemMargin - horizontalSpacing);
                            rowWidth = itemWidth + this.itemMargin + horizontalSpacing;
                            totalHeight += rowHeight;
                            measuredRowHeights.add(rowHeight);
                            rowHeight = measuredHeight + verticalSpacing;
                            this.rowCount++;
                        } else {
                            rowWidth = itemWidth + horizontalSpacing + rowWidth;
                            rowHeight = Math.max(rowHeight, measuredHeight + verticalSpacing);
                        }
                    } else {
                        rowWidth = itemWidth + horizontalSpacing + rowWidth;
                        rowHeight = Math.max(rowHeight, measuredHeight + verticalSpacing);
                    }
                }
                // After the last grid child the open row's width and height are folded in, and the
                // width is capped at availableWidth.
                if (index == childCount - 1 && !this.isStacked) {
                    totalWidth = Math.min(availableWidth, Math.max(this.itemMargin + rowWidth - horizontalSpacing, totalWidth));
                    totalHeight += rowHeight;
                }
            }
        }
        // Records the open row's height; with no children this adds one zero height and rowCount
        // stays 1.
        if (!this.isStacked && getChildCount() != 1) {
            measuredRowHeights.add(rowHeight);
        }
        // 更新组件，相对于父布局的宽度
        if (availableWidth < this.minWidth) {
            this.measuredWidth = availableWidth;
        } else {
            int cachedWidth = ItemWidthCache.getInstance(context).getMaxWidth();
            int minWidth = this.minWidth;
            int paddedWidth = getPaddingLeft() + totalWidth;
            // Otherwise the padded content width is raised to at least the cached width and
            // minWidth, then capped at availableWidth.
            this.measuredWidth = Math.min(availableWidth, Math.max(cachedWidth, Math.max(minWidth, getPaddingRight() + paddedWidth)));
        }
        ItemWidthCache.getInstance(context).updateMaxWidth(this.measuredWidth);
        // 是否自动适用 还是精确
        int height = heightMode == View.MeasureSpec.EXACTLY
                ? this.measureHeight
                : getPaddingTop() + totalHeight + getPaddingBottom();
        setMeasuredDimension(this.measuredWidth, height);
    }

    /**
     * Picks the selected or normal text color from the layout's current fields, so it reflects the
     * latest theme callback.
     */
    static void applyTextColor(VFeedbackMenuFlowLayout feedbackMenuFlowLayout, TextView textView, boolean z) {
        if (z) {
            textView.setTextColor(feedbackMenuFlowLayout.selectedTextColor);
        } else {
            textView.setTextColor(feedbackMenuFlowLayout.normalTextColor);
        }
    }

    public VFeedbackMenuFlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VFeedbackMenuFlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        int[] itemWidths = ItemWidthHelper.getItemWidths(context);
        // Entry 1 of the helper's array serves as both the scaling screen width and the starting
        // availableWidth; entry 0 is the minimum width.
        this.screenWidth = this.availableWidth = itemWidths[1];
        this.minWidth = itemWidths[0];
        this.inflater = LayoutInflater.from(context);
        this.horizontalSpacing = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_menu_grid_view_horizontal_spacing_rom13_5);
        // Overseas phones read different spacing, margin and padding dimensions than other
        // devices.
        this.verticalSpacing = VResUtils.getDimensionPixelSize(context, (VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad()) ? R.dimen.torviria_vfeedback_menu_grid_view_vertical_spacing_vos7_0 : R.dimen.torviria_vfeedback_menu_grid_view_vertical_spacing_rom13_5);
        this.itemMargin = VResUtils.getDimensionPixelSize(context, (VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad()) ? R.dimen.torviria_vfeedback_menu_item_margin_start_end_vos7_0 : R.dimen.torviria_vfeedback_menu_item_margin_start_end_rom13_5);
        this.itemPadding = VResUtils.getDimensionPixelSize(context, (VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad()) ? R.dimen.torviria_vfeedback_menu_second_item_padding_start_end_vos7_0 : R.dimen.torviria_vfeedback_menu_second_item_padding_start_end_rom13_5);
        VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_second_item_max_width_rom13_5);
        this.context = context;
        // Registers this view as the target for the system color callbacks below.
        VThemeIconUtils.setSystemColorOS4(context, true, this);
    }

    @Override
    public final void setMyDynamicColor() {
        int neutralIndex = VThemeIconUtils.MY_INDEX_10;
        Context context = this.context;
        this.normalTextColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
        this.itemBgColor = VViewUtils.colorPlusAlpha(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, neutralIndex), 0.04f);
        this.selectedBgColor = VViewUtils.colorPlusAlpha(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40), 0.15f);
        this.selectedTextColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        int neutralIndex = VThemeIconUtils.MY_INDEX_90;
        Context context = this.context;
        this.normalTextColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
        this.itemBgColor = VViewUtils.colorPlusAlpha(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, neutralIndex), 0.15f);
        this.selectedBgColor = VViewUtils.colorPlusAlpha(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80), 0.15f);
        this.selectedTextColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] colorArr) {
        Context context = this.context;
        this.normalTextColor = VResUtils.getColor(context, R.color.torviria_vfeedback_menu_second_item_normal_text_color_light_rom15_0);
        this.itemBgColor = VResUtils.getColor(context, R.color.torviria_vfeedback_menu_second_item_background_rom15_0);
        this.selectedBgColor = VViewUtils.colorPlusAlpha(colorArr[2], 0.1f);
        this.selectedTextColor = colorArr[2];
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] colorArr) {
        Context context = this.context;
        this.normalTextColor = VResUtils.getColor(context, R.color.torviria_vfeedback_menu_second_item_normal_text_color_light_rom15_0);
        this.itemBgColor = VResUtils.getColor(context, R.color.torviria_vfeedback_menu_second_item_background_rom15_0);
        this.selectedBgColor = VThemeIconUtils.overlayColorWhite(VViewUtils.colorPlusAlpha(colorArr[2], 0.2f));
        this.selectedTextColor = VThemeIconUtils.overlayColorWhite(colorArr[2]);
    }

    @Override
    public final void setSystemColorRom13AndLess(float f) {
        setViewDefaultColor();
    }

    @Override
    public final void setViewDefaultColor() {
        Context context = this.context;
        int themeMainColorRom13_5 = VThemeIconUtils.getThemeMainColor(context);
        this.normalTextColor = VResUtils.getColor(context, R.color.torviria_vfeedback_menu_second_item_normal_text_color_light_rom15_0);
        this.itemBgColor = VResUtils.getColor(context, R.color.torviria_vfeedback_menu_second_item_background_rom15_0);
        this.selectedBgColor = VViewUtils.colorPlusAlpha(themeMainColorRom13_5, 0.1f);
        this.selectedTextColor = themeMainColorRom13_5;
    }


    /**
     * Stored by setCallback; it declares no methods.
     */
    public static interface FlowLayoutCallback {
    }
}
