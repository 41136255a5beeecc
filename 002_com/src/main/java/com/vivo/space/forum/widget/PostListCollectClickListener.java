/*
 * On click, asks the login helper to run the "showCollect" action in the holder's context, passing
 * the holder and the action name.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;

import account2.LoginHelper;

final class PostListCollectClickListener implements View.OnClickListener {
    final ForumPostListBaseViewHolder holder;

    PostListCollectClickListener(ForumPostListBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public final void onClick(View v) {
        LoginHelper loginHelper = LoginHelper.getInstance();
        // The array order matters: the holder goes in slot 0 and the action name in slot 1.
        Object[] args = new Object[2];
        ForumPostListBaseViewHolder holderVal = holder;
        Context context = holderVal.context;
        args[0] = ForumPostListBaseViewHolder.getSelfHolder(holderVal);
        args[1] = "showCollect";
        loginHelper.runWithoutTag(context, args);
    }
}
