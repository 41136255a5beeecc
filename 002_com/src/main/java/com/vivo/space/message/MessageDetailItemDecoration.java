package com.vivo.space.message;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the message cards of the detail page: a gap above every card but the first row, and the
 * same gap below the last one.
 */
public final class MessageDetailItemDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public MessageDetailItemDecoration(Context context) {
        this.gap = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = position > 0 ? gap : 0;
        if (position == state.getItemCount() - 1) {
            outRect.bottom = gap;
        }
    }
}
