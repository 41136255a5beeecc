/*
 * Gives every row the same offsets: only bottom is set, from a dimension resource, so each row
 * gets that gap below it while top, left and right stay 0.
 */
package com.vivo.space.core.widget.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.R;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int left;
    private int right;
    private int bottom;

    public SimpleItemDecoration(Context context) {
        this(context, R.dimen.div_line_height);
    }

    public SimpleItemDecoration(Context context, @DimenRes int bottomDimenId) {
        // getDimensionPixelSize turns the dimension into whole pixels for the current screen
        // density.
        this.bottom = context.getResources().getDimensionPixelSize(bottomDimenId);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
