/*
 * Lets a CoordinatorLayout child be shifted vertically by a stored offset that survives layout
 * passes, using the ViewOffsetHelper attached to the child. Offsets set before the first layout
 * are held and applied once layout runs.
 */
package com.torviria.widget.vcoordinatorlayout.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private ViewOffsetHelper viewOffsetHelper;
    private int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        viewOffsetHelper = ViewOffsetHelper.get(child);
        // Layout puts the child back at its laid-out position, so the new position is recorded and
        // the stored offset reapplied.
        viewOffsetHelper.recordLayout();
        viewOffsetHelper.applyOffsets();
        if (pendingOffset != 0) {
            viewOffsetHelper.setOffsetTopAndBottom(pendingOffset);
            pendingOffset = 0;
        }
        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.setOffsetTopAndBottom(offset);
        } else {
            // Before the first layout there is no helper, so the offset waits in pendingOffset and
            // false is returned.
            pendingOffset = offset;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return viewOffsetHelper != null ? viewOffsetHelper.getOffsetTopAndBottom() : 0;
    }
}
