/*
 * Click listener carrying a target and a data object, with the type choosing how both are used.
 * Type 0 opens a user page from a video list activity using a PostAbNormalEvent, and any other
 * type asks a comment view delegate to refresh a comment item layout.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.forum.entity.PostAbNormalEvent;

import forum.delegate.CommentViewDelegate;
import app.forum.widget2.ForumCommentItemLayout;

public final class PostAbnormalClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final KeyEvent.Callback target;

    public PostAbnormalClickDispatcher(int i10, KeyEvent.Callback callback, Object obj) {
        this.type = i10;
        this.data = obj;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.type;
        Object obj = this.data;
        KeyEvent.Callback callback = this.target;
        // The constructor takes type, then target, then data; casts throw ClassCastException if
        // the pair does not match the type.
        switch (i10) {
            case 0:
                ForumVideoListActivity.openUserPage((ForumVideoListActivity) callback, (PostAbNormalEvent) obj);
                return;
            default:
                CommentViewDelegate.refreshItemView((CommentViewDelegate) obj, (ForumCommentItemLayout) callback);
                return;
        }
    }
}
