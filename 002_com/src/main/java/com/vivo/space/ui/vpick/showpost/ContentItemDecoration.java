/*
 * Adds a fixed gap below every item of a RecyclerView and reads its size from a dimension resource
 * through the content holder's context.
 */
package com.vivo.space.ui.vpick.showpost;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;

/**
 * <p>通用底部追评区间隔decoration</p>
 */
final class ContentItemDecoration extends RecyclerView.ItemDecoration {
    final VPickShowPostContentViewHolder contentHolder;

    ContentItemDecoration(VPickShowPostContentViewHolder contentHolder) {
        this.contentHolder = contentHolder;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimension is read on each call and truncated to whole pixels by the cast. The super
        // call has already zeroed the other sides, so only the bottom is set, and that includes
        // the last item.
        outRect.bottom = (int) contentHolder.context.getResources().getDimension(R.dimen.space_vpick_show_post_detail_append_bottom);
    }
}
