/*
 * Item decoration for the picture grid of a multi-picture post. It gives every item a 2dp left
 * offset and a 2dp bottom offset and leaves top and right at zero. The dimension is looked up from
 * the holder's context on each call.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.lib.R;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

final class SeveralPicItemDecoration extends RecyclerView.ItemDecoration {
    final ForumPostListSeveralPicViewHolder holder;

    SeveralPicItemDecoration(ForumPostListSeveralPicViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ForumPostListSeveralPicViewHolder holder = this.holder;
        // getDimensionPixelOffset truncates, so 2dp at density 2.75 is 5.5px and becomes 5px.
        outRect.left = ((SmartRecyclerViewBaseViewHolder) holder).getContext().getResources().getDimensionPixelOffset(R.dimen.dp2);
        outRect.bottom = ((SmartRecyclerViewBaseViewHolder) holder).getContext().getResources().getDimensionPixelOffset(R.dimen.dp2);
    }
}
