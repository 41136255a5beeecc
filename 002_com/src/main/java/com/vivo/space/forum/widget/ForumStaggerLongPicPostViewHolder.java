/*
 * A staggered-grid post holder for long pictures: it reshapes the parent's post image to a 3:4.2
 * width-to-height ratio and reports its cover style as long.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ForumStaggerLongPicPostViewHolder extends ForumStaggerPostListBaseViewHolder {

    public ForumStaggerLongPicPostViewHolder(View itemView) {
        super(itemView);
        // Depends on the parent constructor having set postImage inside a ConstraintLayout; with
        // any other params type this cast throws.
        ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
        //比例略高于3:4
        l .dimensionRatio = "3:4.2";
        postImage.setLayoutParams(l);
    }

    @Override
    final String getCoverStyle() {
        return "long";
    }

    public static final class LongPicPostItem extends PostViewState {

    }


}
