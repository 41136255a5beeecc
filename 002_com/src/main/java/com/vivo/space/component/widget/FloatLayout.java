/*
 * Lays out children left to right in rows with fixed horizontal and vertical gaps, wrapping to a
 * new row when a child would cross the right padding edge, and caps what is shown either by row
 * count or by child count. onMeasure decides which children are shown, fills childrenPerLine and
 * lineWidths and sets measuredChildCount. onLayout reads that state to place rows at the left,
 * center or right, so it relies on a measure pass having run first. Children beyond the cap get
 * zero-size bounds. Listeners learn the shown child count, each measured child's height spec, and
 * the row count with an X derived from the last shown child's right edge.
 */
package com.vivo.space.component.widget;

import com.vivo.space.component.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class FloatLayout extends ViewGroup {
    /**
     * Gaps in pixels between neighbours in a row and between rows; both come from XML attributes
     * and default to 0.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Raw value of android:gravity; onLayout reads only its horizontal bits.
     */
    private int gravity;

    private int limitMode = 0; // 0为行列 1为个数

    private int measuredChildCount; // 测量后实际使用的布局个数
    /**
     * In mode 0 this caps rows, in mode 1 it caps the number of shown children; the default
     * MAX_VALUE means no cap.
     */
    private int maximum = Integer.MAX_VALUE;
    /**
     * Set to lineIndex + 1 after each measure, so it is at least 1 even with no children, and it
     * is read only in the posted runnable.
     */
    private int lineCount = 0;  // 行数
    /**
     * Both arrays get one slot per child on every measure; a row only begins when a child is
     * placed on it, so a row index always stays below the child count.
     */
    public int[] childrenPerLine;  // 每行children的个数
    private int[] lineWidths;  // 每行的宽度

    private LinePositionListener positionListener;

    private ChildCountListener childCountListener;

    public interface ChildCountListener {
        void onChildCountChanged(int count);
    }

    private ChildMeasureListener childMeasureListener;

    public interface ChildMeasureListener {
        /**
         * Called only in the exact-width pass, right after each shown child is measured, with the
         * height spec that child received.
         */
        void onChildMeasured(int heightMeasureSpec, @NonNull View childView);
    }

    public final int getMeasuredChildCount() {
        return measuredChildCount;
    }

    /**
     * Sets 27 as a raw pixel value, not scaled by density, and asks for a new layout pass.
     */
    public final void resetHorizontalSpacing() {
        horizontalSpacing = 27;
        requestLayout();
    }

    public final void resetVerticalSpacing() {
        verticalSpacing = 27;
        requestLayout();
    }

    /**
     * Switches to row-limit mode and drops any child-count limit, since both limits share maximum.
     */
    public final void setMaxLines(int maxRows) {
        maximum = maxRows;
        limitMode = 0;
        requestLayout();
    }

    public interface LinePositionListener {
        /**
         * 获取行数和最后一行右边最后一个view的X坐标
         * @param lineCount 行数
         * @param lastChildPosX 最后一行右边最后一个view的X坐标
         */
        void onLinePosition(int lineCount, int lastChildPosX);
    }

    public final void setPositionListener(@Nullable LinePositionListener listener) {
        positionListener = listener;
    }

    public final void setChildCountListener(ChildCountListener listener) {
        this.childCountListener = listener;
    }

    public final void setChildMeasureListener(@Nullable ChildMeasureListener listener) {
        this.childMeasureListener = listener;
    }

    public FloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VIVOUIFloatLayout);
        horizontalSpacing = ta.getDimensionPixelSize(R.styleable.VIVOUIFloatLayout_vivoui_childHorizontalSpacing, 0);
        verticalSpacing = ta.getDimensionPixelSize(R.styleable.VIVOUIFloatLayout_vivoui_childVerticalSpacing, 0);
        // Defaults to LEFT, so onLayout takes the layoutLines path unless gravity is set.
        gravity = ta.getInteger(R.styleable.VIVOUIFloatLayout_android_gravity, Gravity.LEFT);

        // When both android:maxLines and vivoui_maxNumber are given, the count limit wins because
        // it is applied second and overwrites maximum and limitMode; absent or negative values
        // leave no limit.
        int maximum = ta.getInt(R.styleable.VIVOUIFloatLayout_android_maxLines, -1);
        if (maximum >= 0) {
            setMaxLines(maximum);
        }
        int maxNumber = ta.getInt(R.styleable.VIVOUIFloatLayout_vivoui_maxNumber, -1);
        if (maxNumber >= 0) {
            this.maximum = maxNumber;
            limitMode = 1;
            requestLayout();
        }

        ta.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width mode picks one of two algorithms: a non-exact width puts the shown children in one
        // row and sizes the view to fit them, while an exact width wraps rows inside it.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();
        // Counts and widths are rebuilt from zero on every pass, so onLayout only sees rows from
        // the latest measure.
        childrenPerLine = new int[count];
        lineWidths = new int[count];
        int lineWidth = 0;
        int lineHeight = 0, lineIndex = 0;
        if (widthMode != MeasureSpec.EXACTLY) {
            // 未设置具体尺寸, 全部横向布局
            lineWidth += getPaddingLeft() + getPaddingRight();
            measuredChildCount = 0;
            for (int pos = 0; pos < count; ++pos) {

                // No wrapping happens in this branch, so lineIndex stays 0 and the row limit stops
                // the loop only when maximum is below 1; the count limit stops it after maximum
                // visible children.
                if (limitMode == 1) {
                    if (measuredChildCount >= maximum) {
                        break;
                    }
                } else {
                    if (lineIndex + 1 > maximum) {
                        break;
                    }
                }

                View childView = getChildAt(pos);
                // GONE children are skipped before measuring and count toward neither limit.
                if (childView.getVisibility() == GONE) {
                    continue;
                }

                LayoutParams lp = childView.getLayoutParams();
                // Each child is measured against the full parent spec minus padding, so a
                // MATCH_PARENT child can take the whole content width.
                int childWidthSpec = getChildMeasureSpec(
                        widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        lp.width);
                int childHeightSpec = getChildMeasureSpec(
                        heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                        lp.height);
                childView.measure(childWidthSpec, childHeightSpec);

                lineWidth += childView.getMeasuredWidth();
                lineHeight = Math.max(lineHeight, childView.getMeasuredHeight());
                measuredChildCount++;
            }
            // Example: widths 50 and 60, 8 px padding on each side and spacing 10 give 16 + 110 +
            // 10 = 136 as the view width and 120 as the stored row width.
            if (measuredChildCount > 0) {
                lineWidth += horizontalSpacing * (measuredChildCount - 1); // 最后1个子View 不计算后面的间距
            }
            // Height is replaced only when not exact; an AT_MOST bound is not applied in this
            // branch.
            if (heightMode != MeasureSpec.EXACTLY) {
                heightSize = getPaddingTop() + lineHeight + getPaddingBottom();
            }
            if (childrenPerLine.length > 0) {
                childrenPerLine[0] = measuredChildCount;
            }
            if (lineWidths.length > 0) {
                lineWidths[0] = lineWidth - getPaddingLeft() - getPaddingRight();
            }
            // The view width is the content plus padding, whatever size the parent offered.
            widthSize = lineWidth;
        } else {
            measuredChildCount = 0;
            int widthUsed = getPaddingLeft();
            int heightUsed = getPaddingTop();
            // Right limit a child may reach; widthUsed already includes the gap after the previous
            // child, so the wrap test accounts for that gap.
            int youngestChildPosX = widthSize - getPaddingRight();
            for (int pos = 0; pos < count; ++pos) {
                if (limitMode == 1) {
                    if (measuredChildCount >= maximum) {
                        break;
                    }
                } else {
                    // lineIndex starts at 0 and the wrap branch stops before it reaches maximum,
                    // so this ends the loop at once only when maximum is 0.
                    if (lineIndex >= maximum) {
                        break;
                    }
                }

                View childView = getChildAt(pos);
                if (childView.getVisibility() == GONE) {
                    continue;
                }

                LayoutParams lp = childView.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(
                        widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        lp.width);
                int childHeightSpec = getChildMeasureSpec(
                        heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                        lp.height);
                childView.measure(childWidthSpec, childHeightSpec);

                if (childMeasureListener != null) {
                    childMeasureListener.onChildMeasured(childHeightSpec, childView);
                }

                int youngestChildWidth = childView.getMeasuredWidth();
                // A child that would pass the right limit starts a new row; in row mode, when the
                // current row is already the last allowed, that child and all later ones are
                // dropped. Example: width 300, no padding, spacing 10, children 100 wide, maxLines
                // 2: rows hold 2 and 2 children, the fifth would open a third row, so
                // measuredChildCount ends at 4 with both row widths 210.
                if (widthUsed + youngestChildWidth > youngestChildPosX) {
                    if (limitMode == 0 && lineIndex + 1 >= maximum) {
                        break;
                    }
                    // 最后1个子View不使用后面的间距
                    lineWidths[lineIndex] -= horizontalSpacing;
                    // 换行
                    lineIndex++;
                    widthUsed = getPaddingLeft();
                    // heightUsed grows by the finished row's tallest child plus the vertical gap,
                    // so it always holds the top of the current row.
                    heightUsed += verticalSpacing + lineHeight;
                    lineHeight = 0;
                }

                lineHeight = Math.max(lineHeight, childView.getMeasuredHeight());
                childrenPerLine[lineIndex]++;
                // Each child adds its width plus one trailing gap; the last gap of a row is taken
                // off on wrap and after the loop.
                lineWidths[lineIndex] += youngestChildWidth + horizontalSpacing;
                measuredChildCount++;

                widthUsed += youngestChildWidth + horizontalSpacing;
            }

            // The length check covers a layout with no children, where both arrays are empty, and
            // the positive check leaves an empty row at 0.
            if (lineWidths.length > 0 && lineWidths[lineIndex] > 0) {
                // 最后1个子View不使用后面的间距
                lineWidths[lineIndex] -= horizontalSpacing;
            }

            // With an exact width, height becomes the bottom of the last row plus padding when
            // unspecified, is clamped to the offered size under AT_MOST, and an exact height is
            // kept as given.
            switch (heightMode) {
                case MeasureSpec.UNSPECIFIED:
                    heightSize = heightUsed + lineHeight + getPaddingBottom();
                    break;
                case MeasureSpec.AT_MOST:
                    heightSize = Math.min(heightUsed + lineHeight + getPaddingBottom(), heightSize);
                    break;
                default:
                    break;
            }
        }

        setMeasuredDimension(widthSize, heightSize);

        // Called on every measure pass, not only when the count differs from the previous pass.
        if (childCountListener != null) {
            childCountListener.onChildCountChanged(measuredChildCount);
        }

        final int newLineCount = lineIndex + 1;
        if (lineCount != newLineCount) {
            lineCount = newLineCount;
        }

        // getLastMeasuredChild can still yield null, in which case nothing is reported; with
        // nothing shown, the else branch reports 0 right away instead of posting.
        if (positionListener != null && measuredChildCount > 0) {
            View lastChild = getLastMeasuredChild();
            if (lastChild == null) {
                return;
            }
            // 此时View还未完成布局, 所以需要在View.post中获取系统完成布局后的数据
            lastChild.post(new Runnable() {
                @Override
                public void run() {
                    // 这一步算出最后一行(右边)最后一个View的 X 坐标
                    int childPosX = lastChild.getRight() + horizontalSpacing;
                    positionListener.onLinePosition(newLineCount, childPosX);
                    androidx.multidex.b_2.c(new StringBuilder("mMaximum ").append(maximum)
                            .append(" mLineCount = ").append(lineCount)
                            .append(" and mMeasuredChildCount = "), measuredChildCount, " childPosX = ", childPosX,
                            "FloatLayout");
                }
            });
        } else {
            if (positionListener != null) {
                positionListener.onLinePosition(newLineCount, 0);
            }
        }
    }

    /**
     * Places children from the rows and counts of the last measure; only the horizontal gravity
     * bits are read, and START and END reduce to LEFT and RIGHT under the mask.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL: {
                int rowStartY = getPaddingTop();
                int childIndex = 0;
                int currentMeasuredChildCount = 0;
                for (int i = 0; i < childrenPerLine.length; ++i) {
                    int childPerLine = childrenPerLine[i];
                    if (childPerLine == 0) {
                        break;
                    }

                    // 居中则从任意行的中心开始摆放View,
                    int startPos = (width - getPaddingLeft() - getPaddingRight() - lineWidths[i]) / 2;
                    // Example: width 300, no padding and a row width of 210 give startPos 45; an
                    // odd leftover puts the spare pixel on the right.
                    int paddingLeft = getPaddingLeft() + startPos;
                    int lineHeight = 0;
                    // childIndex walks the real child list while j counts shown children, so a
                    // GONE child moves childIndex on but undoes its j step and takes no slot.
                    for (int j = 0; j < childrenPerLine[i]; ++j, ++childIndex) {
                        View child = getChildAt(childIndex);
                        if (child.getVisibility() == GONE) {
                            --j;
                            continue;
                        }
                        int childWidth = child.getMeasuredWidth();
                        int childHeight = child.getMeasuredHeight();
                        child.layout(paddingLeft, rowStartY, paddingLeft + childWidth, rowStartY + childHeight);
                        lineHeight = Math.max(lineHeight, childHeight);
                        paddingLeft += childWidth + horizontalSpacing;

                        ++currentMeasuredChildCount;
                        // 达到measureChild管理的View时, 即终止布局
                        if (currentMeasuredChildCount == measuredChildCount) {
                            // Advanced by hand because break skips the loop's own increment, so
                            // the cleanup loop below starts right after the last placed child.
                            ++childIndex;
                            break;
                        }
                    }

                    if (currentMeasuredChildCount == measuredChildCount) {
                        // 达到measureChild管理的View时, 即终止布局
                        break;
                    }

                    // The next row starts below this row's tallest child plus the vertical gap,
                    // matching the heights summed in measure.
                    rowStartY += lineHeight + verticalSpacing;
                }

                // 将所有剩余的view设置为白空间
                for (int index = childIndex, count = getChildCount(); index < count; ++index) {
                    View childView = getChildAt(index);
                    if (childView.getVisibility() == GONE) {
                        continue;
                    }
                    // Zero bounds give the unshown children no area while they stay attached.
                    childView.layout(0, 0, 0, 0);
                }
                break;
            }
            case Gravity.RIGHT: {
                int rowStartY = getPaddingTop();
                int childIndex = 0;
                int currentMeasuredChildCount = 0;
                for (int i = 0; i < childrenPerLine.length; ++i) {
                    int childPerLine = childrenPerLine[i];
                    if (childPerLine == 0) {
                        break;
                    }

                    // 居右则从行宽右对齐的位置开始摆放View
                    int paddingLeft = width - getPaddingRight() - lineWidths[i];
                    int lineHeight = 0;
                    // Same walk as the centered case; only the starting X of each row differs.
                    for (int j = 0; j < childrenPerLine[i]; ++j, ++childIndex) {
                        View child = getChildAt(childIndex);
                        if (child.getVisibility() == GONE) {
                            --j;
                            continue;
                        }
                        int childWidth = child.getMeasuredWidth();
                        int childHeight = child.getMeasuredHeight();
                        child.layout(paddingLeft, rowStartY, paddingLeft + childWidth, rowStartY + childHeight);
                        lineHeight = Math.max(lineHeight, childHeight);
                        paddingLeft += childWidth + horizontalSpacing;

                        ++currentMeasuredChildCount;
                        // 达到measureChild管理的View时, 即终止布局
                        if (currentMeasuredChildCount == measuredChildCount) {
                            ++childIndex;
                            break;
                        }
                    }

                    if (currentMeasuredChildCount == measuredChildCount) {
                        // 达到measureChild管理的View时, 即终止布局
                        break;
                    }

                    rowStartY += lineHeight + verticalSpacing;
                }

                // 将所有剩余的view设置为白空间
                for (int index = childIndex, count = getChildCount(); index < count; ++index) {
                    View childView = getChildAt(index);
                    if (childView.getVisibility() == GONE) {
                        continue;
                    }
                    childView.layout(0, 0, 0, 0);
                }
                break;
            }
            case Gravity.LEFT: {
                // 居左时, 从左向右开始摆放(默认直接放下)
                layoutLines(width);
                break;
            }
            default: {
                // Any other horizontal gravity, including none, is laid out as left-aligned.
                layoutLines(width);
                break;
            }
        }
    }

    /**
     * Counts visible children from the start and stops at the measuredChildCount-th one; this
     * matches measure, which shows visible children in order and stops at the first one it drops.
     * Returns null when no visible child exists.
     */
    private View getLastMeasuredChild() {
        View lastChild = null;
        for (int i = 0, visible = 0, count = getChildCount(); i < count && visible < measuredChildCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                lastChild = child;
                ++visible;
            }
        }
        return lastChild;
    }

    /**
     * Redoes the wrap decision from measured widths instead of reading childrenPerLine, with the
     * same test as measure: a child moves down when its right edge would pass width minus right
     * padding. Once measuredChildCount visible children are placed, the rest get zero bounds.
     */
    private void layoutLines(int width) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int cursorLeft = paddingLeft;
        int cursorTop = getPaddingTop();
        int cursorRight = width - paddingRight;
        int lineHeight = 0;
        int currentMeasuredChildCount = 0;
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            if (currentMeasuredChildCount >= measuredChildCount) {
                // 将所有剩余的view设置为白空间
                for (int index = i; index < count; ++index) {
                    View otherView = getChildAt(index);
                    if (otherView.getVisibility() == GONE) {
                        continue;
                    }
                    otherView.layout(0, 0, 0, 0);
                }
                break;
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            if (cursorLeft + childWidth > cursorRight) {
                cursorLeft = paddingLeft;
                // Row height is reset after the jump, so each row's height comes only from its own
                // children.
                cursorTop += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            childView.layout(cursorLeft, cursorTop, cursorLeft + childWidth, cursorTop + childHeight);
            cursorLeft += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
            ++currentMeasuredChildCount;
        }
    }
}
