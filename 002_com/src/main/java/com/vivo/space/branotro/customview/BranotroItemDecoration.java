/*
 * Adds a top gap of the dp11 dimension above every list item except the one at adapter position 0,
 * so gaps fall only between items.
 */
package com.vivo.space.branotro.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.R;

public class BranotroItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views without an adapter position, such as ones being removed, report -1 and so also get
        // the gap.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = 0;
        } else {
            outRect.top = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp11);
        }
    }
}
