/*
 * On click, passes the activity's lifecycle scope and a new movePost coroutine block to
 * kotlinx.coroutines.e_2.b.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Click listener that starts moving the post.
 *
 */
public final class PostMoveClickListener implements View.OnClickListener {
    public final PostDetailOperationMoveActivity activity;

    public PostMoveClickListener(PostDetailOperationMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = PostDetailOperationMoveActivity.defaultFlag;
        PostDetailOperationMoveActivity activity = this.activity;
        // A fresh movePost block is built on each click with the activity and a null continuation,
        // so repeated taps each create their own block.
        kotlinx.coroutines.e_2.b(
                LifecycleOwnerKt.getLifecycleScope(activity),
                null,
                null,
                new PostDetailOperationMoveActivity$movePost$1(activity, null),
                3
        );
    }
}
