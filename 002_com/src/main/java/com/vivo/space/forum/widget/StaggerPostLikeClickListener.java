/*
 * On click, tracks the post with code "6", then asks the login helper to run the "showLike" action
 * in the holder's context.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;

import account2.LoginHelper;

final class StaggerPostLikeClickListener implements View.OnClickListener {
    final ForumStaggerPostListBaseViewHolder holder;
    final PostViewState post;
    final int position;

    StaggerPostLikeClickListener(ForumStaggerPostListBaseViewHolder holderVal, PostViewState postVal, int positionVal) {
        holder = holderVal;
        post = postVal;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        PostViewState postVal = post;
        Object[] args = new Object[2];
        // The click is tracked before the login helper runs, whatever the helper then does.
        holder.trackClick(postVal, position, "6");
        LoginHelper loginHelper = LoginHelper.getInstance();
        Context context = holder.context;
        args[0] = ForumStaggerPostListBaseViewHolder.getSelf(holder);
        args[1] = "showLike";
        loginHelper.runWithoutTag(context, args);
    }
}
