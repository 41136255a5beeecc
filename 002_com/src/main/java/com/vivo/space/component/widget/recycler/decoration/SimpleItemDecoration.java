/*
 * Gives every row the same fixed spacing on each side. The spacing is set once in a constructor
 * and copied into the offsets rect for each item.
 */
package com.vivo.space.component.widget.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.lib.R;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private int topOffset = 0;
    private int leftOffset = 0;
    private int rightOffset = 0;
    private int bottomOffset = 0;

    /**
     * Only a bottom gap, sized from the div_line_height dimension resource; the other three sides
     * stay zero.
     */
    public SimpleItemDecoration(HardwareBaseActivity activity) {
        topOffset = 0;
        leftOffset = 0;
        rightOffset = 0;
        bottomOffset = activity.getResources().getDimensionPixelSize(R.dimen.div_line_height);
    }

    public SimpleItemDecoration(int topOffset, int leftOffset, int rightOffset, int bottomOffset) {
        this.topOffset = topOffset;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    /**
     * RecyclerView reserves these pixels around each child, so the values space rows apart;
     * nothing is drawn into the gap here.
     */
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 这里上下左右的值要根据实际需求去设计
        outRect.top = topOffset;
        outRect.left = leftOffset;
        outRect.right = rightOffset;
        outRect.bottom = bottomOffset;
    }
}
