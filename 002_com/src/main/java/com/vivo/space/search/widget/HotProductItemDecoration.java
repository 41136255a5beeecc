/*
 * Adds horizontal gaps between the items of a grid RecyclerView. getItemOffsets reads each child's
 * adapter position and puts the spacing on its left, its right or both sides, depending on the
 * column count given through setSpanCount. Only 2 and 3 columns get offsets; any other count,
 * including the initial 0, leaves every offset at zero.
 */
package com.vivo.space.search.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HotProductItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public HotProductItemDecoration(int space) {
        spacing = space;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int i = parent.getChildAdapterPosition(view);
        if (spanCount == 2) {
            //两列：奇数位置设置左间距，偶数位置设置右间距
            if ((i) % 2 == 1) {
                outRect.left = spacing;
            } else {
                outRect.right = spacing;
            }
        } else if (spanCount == 3) {
            // 三列
            int index = i % 3;
            // The middle column gets spacing on both sides. Example: position 4 gives 4 % 3 = 1,
            // so it is padded left and right; position 5 is padded only on the left and position 6
            // only on the right.
            if (index == 1) {
                outRect.left = spacing;
                outRect.right = spacing;
            } else if (index == 2) {
                outRect.right = 0;
                outRect.left = spacing;
            } else {
                outRect.right = spacing;
                outRect.left = 0;
            }
        }
    }

    /**
     * 设置列数
     */
    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
