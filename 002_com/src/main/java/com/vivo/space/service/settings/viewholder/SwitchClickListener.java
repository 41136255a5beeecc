/*
 * Routes one click by kind to one of two static handlers, each receiving the three stored objects
 * cast to its own types: RightTextViewHolder.handleItemClick for a banner item and text row, or
 * CommentReplyViewDelegate.onRepliesExpand for a comment reply.
 */
package com.vivo.space.service.settings.viewholder;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

import app.live.model.BannerListResponse;
import forum.delegate.CommentReplyEntity;
import forum.delegate.CommentReplyViewDelegate;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind; // 0 = RightTextViewHolder case, any other value = comment reply case
    public final Object item;
    public final Object holder;

    /**
     * kind is the second argument, and item and holder are cast to different types in each branch,
     * so an object of the wrong type throws ClassCastException on click.
     */
    public SwitchClickListener(Object target, int kind, Object item, Object holder) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            RightTextViewHolder.handleItemClick((BannerListResponse.BannerItem) target, (RightTextViewHolder) item, (RightTextViewHolder.ViewHolder) holder);
        } else {
            ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean = (ForumCommentItemBean.TopReplyDtosBean) item;
            CommentReplyEntity commentReplyEntity = (CommentReplyEntity) holder;
            CommentReplyViewDelegate.onRepliesExpand((CommentReplyViewDelegate) target, topReplyDtosBean, commentReplyEntity);
        }
    }
}
