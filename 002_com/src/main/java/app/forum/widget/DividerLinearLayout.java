/*
 * Draws a divider drawable between the visible children of a LinearLayout, reading the divider,
 * show-dividers flags and divider padding from a default style. During measuring, each divider's
 * space is reserved by writing its thickness into the child's leading margin, and onDraw then
 * paints the drawable inside that gap. Measuring and drawing both consult hasDividerBeforeChildAt,
 * so they agree on where dividers go.
 */
package app.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public final class DividerLinearLayout extends LinearLayout {

    /**
     * The TypedArray indexes 0, 1 and 2 used in the constructor follow this array's order:
     * divider, showDividers, dividerPadding.
     */
    private static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.divider, android.R.attr.showDividers, android.R.attr.dividerPadding};

    private Drawable mDividerDrawable;
    private int mDividerHeight;
    private int mDividerPadding;
    private int mDividerWidth;
    private int mShowDividers;

    public DividerLinearLayout(Context context, int defStyleAttr)
    {
        super(context);

        // With a null AttributeSet, the values come only from the theme's defStyleAttr style.
        TypedArray typedArray = context.obtainStyledAttributes(null, DIVIDER_ATTRS, defStyleAttr, 0);
        // Goes through setDividerDrawable so the divider width and height are taken from the
        // drawable's intrinsic size.
        setDividerDrawable(typedArray.getDrawable(0));
        mDividerPadding = typedArray.getDimensionPixelSize(2, 0);
        mShowDividers = typedArray.getInteger(1, 0);
        typedArray.recycle();
    }

    private void drawVerticalDivider(Canvas canvas, int top)
    {
        // Spans the content width inset by the divider padding on both sides. For example, width
        // 400, side paddings 16 and divider padding 8 give bounds from 24 to 376, mDividerHeight
        // tall from top.
        this.mDividerDrawable.setBounds(getPaddingLeft() + this.mDividerPadding, top, getWidth() - getPaddingRight() - this.mDividerPadding, top + this.mDividerHeight);
        this.mDividerDrawable.draw(canvas);
    }

    private void drawHorizontalDivider(Canvas canvas, int left)
    {
        // Mirrors the vertical case: a strip mDividerWidth wide starting at left, inset from the
        // top and bottom padding by the divider padding.
        this.mDividerDrawable.setBounds(left, getPaddingTop() + this.mDividerPadding, left + this.mDividerWidth, getHeight() - getPaddingBottom() - this.mDividerPadding);
        this.mDividerDrawable.draw(canvas);
    }

    @Override
    protected final boolean hasDividerBeforeChildAt(int childIndex)
    {
        // 只处理 SHOW_DIVIDER_MIDDLE，且前面需有可见的子View
        if (childIndex == 0 || childIndex == getChildCount() || (this.mShowDividers & 2) == 0)
            return false;

        // Looks back for any earlier child that is not GONE. With children GONE, A, B, index 1
        // yields false and index 2 yields true, so no divider comes before the first visible
        // child.
        for (int i = childIndex - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != View.GONE)
                return true;
        }
        return false;
    }

    @Override
    protected final void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed)
    {
        int childIndex = indexOfChild(child);
        int orientation = getOrientation();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)child.getLayoutParams();

        // Orientation 1 is VERTICAL. The divider thickness overwrites whatever margin the child
        // had on its leading side, so the normal LinearLayout measure reserves room for the
        // divider.
        if (hasDividerBeforeChildAt(childIndex)) {
            if (orientation == 1) {
                layoutParams.topMargin = this.mDividerHeight;
            } else {
                layoutParams.leftMargin = this.mDividerWidth;
            }
        }

        int childCount = getChildCount();
        if ((childIndex == childCount - 1) && (hasDividerBeforeChildAt(childCount)))
            if (orientation == 1) {
                layoutParams.bottomMargin = this.mDividerHeight;
            } else {
                layoutParams.rightMargin = this.mDividerWidth;
            }

        // The margins must be written before this call, because the base measure reads them to
        // size and place the child.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        if (mDividerDrawable != null) {
            if (getOrientation() == 1) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if ((child != null)
                            && (child.getVisibility() != View.GONE)
                            && (hasDividerBeforeChildAt(i))) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)child.getLayoutParams();
                        // Subtracting the top margin puts the divider at the start of the gap
                        // reserved during measuring, directly above the child.
                        drawVerticalDivider(canvas, child.getTop() - layoutParams.topMargin);
                    }
                }
                if (hasDividerBeforeChildAt(childCount)) {
                    View lastChild = getChildAt(childCount - 1);
                    drawVerticalDivider(canvas, lastChild == null ? getHeight() - getPaddingBottom() - this.mDividerHeight : lastChild.getBottom());
                }
            } else {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if ((child != null)
                            && (child.getVisibility() != View.GONE)
                            && (hasDividerBeforeChildAt(i))) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)child.getLayoutParams();
                        drawHorizontalDivider(canvas, child.getLeft() - layoutParams.leftMargin);
                    }
                }
                if (hasDividerBeforeChildAt(childCount)) {
                    View lastChild = getChildAt(childCount - 1);
                    drawHorizontalDivider(canvas, lastChild == null ? getWidth() - getPaddingRight() - this.mDividerWidth : lastChild.getRight());
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public final void setDividerDrawable(Drawable drawable)
    {
        // Returning early for the same drawable avoids a needless relayout.
        if (drawable == this.mDividerDrawable)
            return;

        this.mDividerDrawable = drawable;
        if (drawable != null) {
            this.mDividerWidth = drawable.getIntrinsicWidth();
            this.mDividerHeight = drawable.getIntrinsicHeight();
        } else {
            this.mDividerWidth = 0;
            this.mDividerHeight = 0;
        }

        // onDraw runs only while a drawable is present. A layout pass is requested because the
        // divider size feeds the child margins set in measureChildWithMargins.
        setWillNotDraw(drawable == null);
        requestLayout();
    }
}
