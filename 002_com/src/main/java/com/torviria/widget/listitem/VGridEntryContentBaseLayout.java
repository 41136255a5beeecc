/*
 * Lays out an icon, title, summary and action button as a single column, with a delete image
 * placed on the icon's top-right corner. onMeasure adds up the heights of the attached children,
 * measuring each one with the height already claimed by those above it. onLayout then walks the
 * same top-down order and adds gaps between the attached children. computeStartX sets every
 * child's horizontal position: it centers a child that fits inside the side insets and otherwise
 * pins it to the start edge. Children that fail isViewAttached take no space in the column.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.button.VButton;

public abstract class VGridEntryContentBaseLayout extends VListBase {
    //标题距里面主要view的top，bottom距离dp
    private int topBottomPadding = 0;
    //内部主要view显示距两侧的距离dp
    private int startEndPadding = 0;
    //icon距title的top距离dp
    private int titlePaddingTop = 0;
    //title距summary的padding距离dp
    private int subtitlePaddingTop = 0;
    //最后一个主要view距function的padding距离dp
    private int functionPaddingTop = 0;

    /**
     * Width cap passed to measureChildHeight for both the title and the summary; a value of zero
     * or less makes them measure with the parent's normal spec instead.
     */
    private int maxTitleWidth = 0;
    protected VButton actionButton;
    /**
     * Only half of this value is used: it shifts the delete image left and up from the icon's
     * top-right corner, so the image's center sits on that corner when its size equals deleteSize.
     */
    protected int deleteSize = 0;
    protected ImageView deleteImage;

    public VGridEntryContentBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);

    }

    public VGridEntryContentBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VGridEntryContentBaseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        VRomVersionUtils.isDomesticStyle16(contextBridge);
        maxTitleWidth = VResUtils.getDimensionPixelSize(context,R.dimen.torviria_vlistitem_gridentry_title_max_width);
        topBottomPadding = VResUtils.getDimensionPixelSize(context,R.dimen.torviria_vlistitem_gridentry_top_bottom_padding);
        startEndPadding = VResUtils.getDimensionPixelSize(context,R.dimen.torviria_vlistitem_gridentry_start_end_padding);
        titlePaddingTop = VResUtils.getDimensionPixelSize(context,R.dimen.torviria_vlistitem_gridentry_title_padding_top);
        subtitlePaddingTop = VResUtils.getDimensionPixelSize(context,R.dimen.torviria_vlistitem_gridentry_subtitle_padding_top);
        functionPaddingTop = VResUtils.getDimensionPixelSize(context,R.dimen.torviria_vlistitem_gridentry_function_padding_top);
        deleteSize = VResUtils.getDimensionPixelSize(contextBridge,R.dimen.torviria_vlistitem_gridentry_delete_size);

    }

    /**
     * Builds the rectangle from the child's measured size, so the child must already be measured.
     */
    private static Rect createBounds(View child, int startX, int startY) {
        Rect bounds = new Rect();
        bounds.left = startX;
        bounds.top = startY;
        bounds.right = startX + child.getMeasuredWidth();
        bounds.bottom = bounds.top + child.getMeasuredHeight();
        return bounds;
    }

    /**
     * 获取用于放置子view的开始x坐标
     */
    private int computeStartX(View child) {
        int width = getMeasuredWidth();
        int[] childSize = VViewUtils.getViewWidthHeight(child);
        int childWidth = childSize[0];
        //有多余的空间，居中放置
        int minSpacePadding = width - childWidth;
        int needSpacePadding = startEndPadding + getPaddingStart() + startEndPadding + getPaddingEnd();
        // Example: width 300, paddings 8 and startEndPadding 16 need 48. A 200-wide child leaves
        // 100, so startX is 50. A 280-wide child leaves only 20, giving 24 in LTR and 300 - 24 -
        // 280 = -4 in RTL, where the start side is the right edge.
        int startX =
                minSpacePadding >= needSpacePadding ? Math.round((width - childWidth) / 2f) :
                        //超出则按方向放置
                        (isLayoutRtl() ? width - (getPaddingStart() + startEndPadding) - childWidth : getPaddingStart() + startEndPadding);
        return startX;
    }

    /**
     * Final, so subclasses cannot change how padding is applied; the call only passes through to
     * the base class.
     */
    @Override
    protected final void internalSetPadding(int left, int top, int right, int bottom) {
        super.internalSetPadding(left, top, right, bottom);
    }


    /**
     * The top of each child is paddingTop + topBottomPadding, plus the measured heights of the
     * attached views above it and a gap for each.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (isViewAttached(icon)) {
            int startX = computeStartX(icon);
            int startY = getPaddingTop() + topBottomPadding;
            Rect bounds = createBounds(icon, startX, startY);
            icon.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);

        }

        // This step must follow the icon's layout call, because it reads icon.getRight() and
        // icon.getTop(). Its bounds come straight from the layout params' width and height, so
        // those need exact pixel sizes. Example: icon right 120, top 24 and deleteSize 20 give
        // left 110 and top 14.
        if (isViewAttached(deleteImage)) {
            LayoutParams layoutParams = deleteImage.getLayoutParams();
            if (icon != null && icon.getVisibility() != GONE) {
                int left2 = icon.getRight() - deleteSize / 2;
                int top2 = icon.getTop() - deleteSize / 2;
                deleteImage.layout(left2, top2, left2 + layoutParams.width, top2 + layoutParams.height);
            }
        }

        if (isViewAttached(titleView)) {
            int startX = computeStartX(titleView);
            int startY = getPaddingTop() + topBottomPadding;
            // titlePaddingTop applies only when an icon sits above the title.
            if (isViewAttached(icon)) {
                startY += titlePaddingTop + icon.getMeasuredHeight();
            }
            Rect bounds = createBounds(titleView, startX, startY);
            titleView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }

        if (isViewAttached(summaryView)) {
            int startX = computeStartX(summaryView);
            int startY = getPaddingTop() + topBottomPadding;
            if (isViewAttached(icon)) {
                startY += titlePaddingTop + icon.getMeasuredHeight();
            }
            if (isViewAttached(titleView)) {
                startY += subtitlePaddingTop + titleView.getMeasuredHeight();
            }
            Rect bounds = createBounds(summaryView, startX, startY);
            summaryView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }

        if (isViewAttached(actionButton)) {
            int startX = computeStartX(actionButton);
            int startY = getPaddingTop() + topBottomPadding;
            if (isViewAttached(icon)) {
                startY += titlePaddingTop + icon.getMeasuredHeight();
            }
            // After a title the gap is subtitlePaddingTop only when a summary follows;
            // functionPaddingTop is added only after a summary.
            if (isViewAttached(titleView)) {
                startY += (isViewAttached(summaryView) ? subtitlePaddingTop : 0) + titleView.getMeasuredHeight();
            }
            if (isViewAttached(summaryView)) {
                startY += functionPaddingTop + summaryView.getMeasuredHeight();
            }
            Rect bounds = createBounds(actionButton, startX, startY);
            actionButton.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }

    }

    /**
     * 测量尺寸的方法，包括测量子view
     *
     * @param child               子view
     * @param parentWidthMeasureSpec  父ViewGroup的宽度模式指定
     * @param widthUsed           子view摆放在父ViewGroup上时额外的空间
     * @param parentHeightMeasureSpec 布局所允许使用的最大像素
     * @param heightUsed          子view摆放在父ViewGroup上时额外的空间
     */
    private void measureChild(View child, int parentWidthMeasureSpec, int widthUsed,
                              int parentHeightMeasureSpec, int heightUsed) {
        //获取子View的LayoutParams用于获取子View的宽高声明模式
        final MarginLayoutParams lp =
                (MarginLayoutParams) child.getLayoutParams();

        // The horizontal space used is the padding, the margins and widthUsed; getChildMeasureSpec
        // combines it with lp.width under the standard ViewGroup rules. The cast requires the
        // child's layout params to be MarginLayoutParams.
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed,
                lp.width);

        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed,
                lp.height);
        MeasureSpec.getMode(childHeightMeasureSpec);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * 测量尺寸的方法，包括测量子view
     *
     * @param child                   子view
     * @param parentWidthMeasureSpec  父ViewGroup的宽度模式指定
     * @param widthUsed               子view摆放在父ViewGroup上时额外的空间
     * @param parentHeightMeasureSpec 布局所允许使用的最大像素
     * @param heightUsed              子view摆放在父ViewGroup上时额外的空间
     * @param maxWidth                限制最大宽度，-1的话表示不限制，自适应内容
     * @return 测量后的高度
     */
    private int measureChildHeight(ClickableSpanTextView child, int parentWidthMeasureSpec, int widthUsed,
                                   int parentHeightMeasureSpec, int heightUsed, int maxWidth) {
        // With a positive cap, the width spec becomes AT_MOST the smaller of the cap and the
        // remaining parent width, so text wraps at the cap even when the parent is wider.
        if (maxWidth > 0) {
            //获取子View的LayoutParams用于获取子View的宽高声明模式
            final MarginLayoutParams lp =
                    (MarginLayoutParams) child.getLayoutParams();
            int parentSize = MeasureSpec.getSize(parentWidthMeasureSpec);
            // Example: parent size 400, no padding or margins and widthUsed 32 leave 368; with a
            // cap of 200, the child is measured AT_MOST 200.
            int availableSpace = parentSize - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin - widthUsed;
            int specSize = Math.min(maxWidth, availableSpace);
            final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.AT_MOST);
            final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed,
                    lp.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            measureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }

        // The returned height includes the child's vertical margins, which onMeasure adds into its
        // column total.
        int measuredHeight = child.getMeasuredHeight();

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int h = measuredHeight + lp.topMargin + lp.bottomMargin;
        return h;

    }

    @Override
    protected final LayoutParams generateDefaultLayoutParams() {
        return new GridLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new GridLayoutParams(getContext(), attrs);
    }

    /**
     * Copies keep the margins when the source has them; a plain LayoutParams source keeps only
     * width and height, with zero margins.
     */
    @Override
    protected final LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof GridLayoutParams
                ? new GridLayoutParams((GridLayoutParams) p)
                : p instanceof MarginLayoutParams
                ? new GridLayoutParams((MarginLayoutParams) p)
                : new GridLayoutParams(p);
    }


    /**
     * Passes the height claimed so far as heightUsed, so lower children get less vertical room.
     * The accessory view is measured after the icon, with the icon's full width, margins and side
     * insets counted as used.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int iconHeight = 0;
        int iconWidth = 0;
        int titleHeight = 0;
        int summaryHeight = 0;
        int buttonHeight = 0;
        int startEndPadding2 = startEndPadding * 2;
        int verticalPadding2 = topBottomPadding * 2;
        int childState = 0;
        if (isViewAttached(icon)) {
            measureChild(icon, widthMeasureSpec, startEndPadding2, heightMeasureSpec, verticalPadding2);
            iconHeight = icon.getMeasuredHeight();
            MarginLayoutParams layoutParams2 = (MarginLayoutParams) icon.getLayoutParams();
            int height = layoutParams2.topMargin + layoutParams2.bottomMargin + iconHeight;
            iconWidth = icon.getMeasuredWidth();
            MarginLayoutParams layoutParams = (MarginLayoutParams) icon.getLayoutParams();
            iconWidth += layoutParams.leftMargin + layoutParams.rightMargin;
            iconWidth += startEndPadding2;
            iconHeight = height;
            childState = View.combineMeasuredStates(childState, icon.getMeasuredState());
        } else {
            iconWidth = startEndPadding2;
        }

        int accessibilitySize = 0;
        if (isViewAttached(getAccessoryView())) {
            measureChild(getAccessoryView(), widthMeasureSpec, iconWidth, heightMeasureSpec, verticalPadding2);
            accessibilitySize = getAccessoryView().getMeasuredHeight();
            MarginLayoutParams layoutParams = (MarginLayoutParams) getAccessoryView().getLayoutParams();
            accessibilitySize = layoutParams.topMargin + layoutParams.bottomMargin + accessibilitySize;
            childState = View.combineMeasuredStates(childState, getAccessoryView().getMeasuredState());
        }
        // The top band is the icon and accessory heights combined through VStringUtils.max, plus
        // both topBottomPadding insets.
        int topMaxHeight = VStringUtils.max(iconHeight, accessibilitySize) + verticalPadding2;
        if (isViewAttached(titleView)) {
            titleHeight = measureChildHeight(titleView, widthMeasureSpec, startEndPadding2, heightMeasureSpec, topMaxHeight, maxTitleWidth);
            // titlePaddingTop counts only when an icon is attached, as in onLayout.
            titleHeight = titleHeight + (isViewAttached(icon) ? titlePaddingTop : 0);
            childState = View.combineMeasuredStates(childState, titleView.getMeasuredState());
        }

        topMaxHeight = topMaxHeight + titleHeight;
        if (isViewAttached(summaryView)) {
            summaryHeight = measureChildHeight(summaryView, widthMeasureSpec, startEndPadding2, heightMeasureSpec, topMaxHeight, maxTitleWidth);
            summaryHeight = summaryHeight + (isViewAttached(titleView) ? subtitlePaddingTop : 0);
            childState = View.combineMeasuredStates(childState, summaryView.getMeasuredState());
        }

        topMaxHeight = topMaxHeight + summaryHeight;
        if (isViewAttached(actionButton)) {
            measureChild(actionButton, widthMeasureSpec, startEndPadding2, heightMeasureSpec, topMaxHeight);
            buttonHeight = actionButton.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) actionButton.getLayoutParams();
            // functionPaddingTop counts only when a summary comes before the button.
            buttonHeight = buttonHeight + lp.topMargin + lp.bottomMargin + (isViewAttached(summaryView) ? functionPaddingTop : 0);
            childState = View.combineMeasuredStates(childState, actionButton.getMeasuredState());
        }


        int maxWidth = 0;
        // Example: topBottomPadding 12, a 48 icon with no accessory, title 20 with titlePaddingTop
        // 8, summary 16 with subtitlePaddingTop 4, and button 36 with functionPaddingTop 12 give
        // 48 + 24 + 28 + 20 + 48 = 168.
        int maxHeight = VStringUtils.max(iconHeight, accessibilitySize) + verticalPadding2 + titleHeight + summaryHeight + buttonHeight;

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        // The requested width comes only from twice startEndPadding and the suggested minimum, not
        // from child widths.
        maxWidth = Math.max(startEndPadding2, getSuggestedMinimumWidth());
        int[] measuredSize = new int[2];
        int widthMeasureSpec2 = widthMeasureSpec;
        int heightMeasureSpec2 = heightMeasureSpec;
        // Width uses the width bits of the combined child state, and height uses that state
        // shifted by MEASURED_HEIGHT_STATE_SHIFT. resolveSizeAndState then returns the spec size
        // under EXACTLY, the smaller value under AT_MOST, and the computed size under UNSPECIFIED.
        measuredSize[0] = resolveSizeAndState(maxWidth, widthMeasureSpec2, childState & MEASURED_STATE_MASK);
        measuredSize[1] = resolveSizeAndState(maxHeight, heightMeasureSpec2,
                childState << MEASURED_HEIGHT_STATE_SHIFT);
        // 默认放置于像素小于默认值是的存在大小
        setMeasuredDimension(measuredSize[0], measuredSize[1]);
    }


    /**
     * Margin params with no extra fields; as an inner class, its instances are created through
     * this layout, as the generateLayoutParams methods do.
     */
    public final class GridLayoutParams extends MarginLayoutParams {
        public GridLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public GridLayoutParams(int width, int height) {
            super(width, height);
        }

        public GridLayoutParams(LayoutParams source) {
            super(source);
        }

        public GridLayoutParams(MarginLayoutParams source) {
            super(source);
        }

    }

}
