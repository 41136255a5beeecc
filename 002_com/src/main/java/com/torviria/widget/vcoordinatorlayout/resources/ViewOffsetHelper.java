/*
 * Keeps a view shifted vertically from the position its last layout gave it. recordLayout must run
 * after each layout to capture that position. applyOffsets then moves the view so its top equals
 * the recorded top plus offsetTopAndBottom and its left returns to the recorded left. get keeps
 * one helper per view in a view tag.
 */
package com.torviria.widget.vcoordinatorlayout.resources;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.RestrictTo;

import app.collapse.DebugConfig;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.vcoordinatorlayout.R;
import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ViewOffsetHelper {

    private final View view;

    private int layoutTop;

    private int layoutLeft;

    private int offsetTopAndBottom;

    private int layoutHeight = 0;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Moves by the difference from the current position: for example, layoutTop 100, current
        // top 120 and offset -30 give m = -50, leaving the top at 70.
        final int m = offsetTopAndBottom - (view.getTop() - layoutTop);
        // No horizontal offset is kept, so this only undoes any drift from layoutLeft.
        final int n = 0 - (view.getLeft() - layoutLeft);
        StringBuffer sb = new StringBuffer();
        // Debug output only: the values and the view bounds before and after the move are logged,
        // with the call stack for the app bar.
        if (DebugConfig.DEBUG) {
            sb.append("sb = " + view + ";");
            sb.append("layoutHeight = " + layoutHeight + ";");
            sb.append("offsetTopAndBottom = " + m + "" +
                    "  = [" + offsetTopAndBottom + " - (" + view.getTop() + "-" + layoutTop + ")];");
            sb.append("rectLayoutPre = " + new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()) + ";");
        }
        view.offsetTopAndBottom(m);
        view.offsetLeftAndRight(n);
        if (DebugConfig.DEBUG) {
            sb.append("rectLayoutAft = " + new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()) + ";");
            if (view instanceof VAppBarLayout) {
                // Append the current call stack to the log for the app bar
                StringBuffer stackBuffer = new StringBuffer();
                // The exception is created only to capture the current stack; it is never thrown.
                StackTraceElement[] stackTrace = new Exception().getStackTrace();
                for (int i = 0; i < VCollectionUtils.size(stackTrace); i++) {
                    stackBuffer.append(VCollectionUtils.getItem(stackTrace, i).toString() + "[*]");
                }
                VLogUtils.d("ViewOffsetHelper", "【0】applyOffsets: sb = " + sb + ";" + stackBuffer + ";");
            } else {
                VLogUtils.d("ViewOffsetHelper", "【1】applyOffsets: sb = " + sb);
            }
        }
    }

    public final void recordLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
        layoutHeight = view.getHeight();
    }

    public static ViewOffsetHelper get(View view) {
        int torviria_vcoordinatorlayout_view_offset_helper_rom14_0 = R.id.torviria_vcoordinatorlayout_view_offset_helper_rom14_0;
        Object object = VViewUtils.getTag(view, torviria_vcoordinatorlayout_view_offset_helper_rom14_0);
        // A missing tag, or a tag holding some other object, gets a fresh helper stored under the
        // same id, so later calls return it.
        if (object instanceof ViewOffsetHelper) {
            return (ViewOffsetHelper) object;
        } else {
            ViewOffsetHelper offsetHelper = new ViewOffsetHelper(view);
            view.setTag(torviria_vcoordinatorlayout_view_offset_helper_rom14_0, offsetHelper);
            return offsetHelper;
        }
    }

    public final int getLayoutTop() {
        return layoutTop;
    }

    public final int getOffsetTopAndBottom() {
        return offsetTopAndBottom;
    }

    public final boolean setOffsetTopAndBottom(int offset) {
        // Only a changed value moves the view; the return value tells the caller whether it did.
        if (offsetTopAndBottom != offset) {
            offsetTopAndBottom = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
