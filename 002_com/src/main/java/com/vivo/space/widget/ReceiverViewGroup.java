/*
 * Arranges its children in rows that run left to right and wrap when they reach the right edge.
 * onMeasure first sizes each child, and onLayout then places the children with those sizes. After
 * placing them, onLayout reports the height the rows take to a ReceiverListener, but only when
 * that height has changed. The group's own measured size comes only from the parent's specs, so
 * the listener is how a caller learns how tall the rows are.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.vivo.space.R;

public class ReceiverViewGroup extends ViewGroup {
    private int verticalSpacing = 2;
    private int horizontalSpacing = 2;
    private ReceiverListener receiverListener;
    /**
     * Last height reported to the listener. It starts at -1, so the first layout with a listener
     * set always reports.
     */
    private int contentHeight = -1;

    public ReceiverViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.receive_friend_padding);
        horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.receive_friend_left_padding);
    }

    public ReceiverViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor reads no dimensions, so both gaps keep their default of 2 pixels.
        super(context, attrs, defStyleAttr);
    }

    /** Told when the rows of receivers need another height than before. */
    public final void setReceiverListener(ReceiverListener listener) {
        receiverListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // children flow from left to right and wrap to a new row when the width is exceeded
        int startX = 0;
        int flag = 0;
        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Row tops use the current child's height, so rows line up only when all children
            // share one height. Example: with height 40 and verticalSpacing 8, row 0 starts at top
            // 8 and row 1 at top 56.
            int startY = (height + verticalSpacing) * flag + verticalSpacing;
            int right = startX + width + horizontalSpacing;
            int bottom = startY + height;
            int l1 = right - width;
            int t1 = bottom - height;
            int r1 = right;
            int b1 = bottom;
            // A child that would pass the right edge moves to the next row at x =
            // horizontalSpacing. Example: parent width 250, children 100 wide, horizontalSpacing
            // 10. The first two rights are 110 and 220; the third would reach 330, so it wraps to
            // left 10.
            if (right > (r - l)) {
                //换行处理
                flag++;
                startY = (height + verticalSpacing) * flag + verticalSpacing + 0;
                bottom = startY + height;
                right = width + horizontalSpacing;
                l1 = right - width;
                t1 = bottom - height;
                r1 = right;
                b1 = bottom;
            }
            startX = right;
            child.layout(l1, t1, r1, b1);
        }
        // The height the rows take: the last child's bottom plus the spacing below it.
        int height = childrenCount == 0 ? 0
                : getChildAt(childrenCount - 1).getBottom() + verticalSpacing;
        // contentHeight changes only while a listener is set.
        if (receiverListener != null && height != contentHeight) {
            contentHeight = height;
            receiverListener.onContentHeightChanged(height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A spec of 0 means UNSPECIFIED with size 0, so each child takes the size it asks for,
            // whatever the group's width.
            child.measure(0,0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
