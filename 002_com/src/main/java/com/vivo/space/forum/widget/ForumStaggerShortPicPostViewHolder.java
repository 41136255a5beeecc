/*
 * Staggered-list post row with a shorter cover: the constructor fixes the cover image to a 4:3.2
 * ratio once, and getCoverStyle reports "short" for ShortPicPostItem rows.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 短封面帖子子项
 */
public class ForumStaggerShortPicPostViewHolder extends ForumStaggerPostListBaseViewHolder {

    public static final class ShortPicPostItem extends PostViewState {
    }

    public ForumStaggerShortPicPostViewHolder(View itemView) {
        super(itemView);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
        layoutParams.dimensionRatio = "4:3.2";
        postImage.setLayoutParams(layoutParams);
    }

    @Override
    final String getCoverStyle() {
        return "short";
    }
}
