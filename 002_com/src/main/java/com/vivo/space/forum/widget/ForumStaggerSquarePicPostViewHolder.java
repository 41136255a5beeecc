/*
 * Staggered-feed post holder that forces the base holder's postImage to a square 1:1 ratio once in
 * the constructor and reports its cover style as square.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ForumStaggerSquarePicPostViewHolder extends ForumStaggerPostListBaseViewHolder {
    public ForumStaggerSquarePicPostViewHolder(View itemView) {
        super(itemView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
        // Because it is set once at construction, the ratio holds for every bind of this holder.
        layoutParams.dimensionRatio = "1:1";
        postImage.setLayoutParams(layoutParams);
    }

    @Override
    public void showLike() {
        super.showLike();
    }

    @Override
    final String getCoverStyle() {
        return "square";
    }

    public static final class SquarePicItem extends PostViewState {
    }
}
