/*
 * Handles actions from the comment operation dialog on the post detail list screen. Comment and
 * reply actions do nothing. The article-comment action checks the comment id and the top-class
 * value. If both are present, it schedules a DispatchRunnable that carries the comment and the
 * activity.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;
import android.view.View;

import com.vivo.playengine.preload.v1.DispatchRunnable;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.widget.ForumCommentOperationDialog;

public final class CommentOperationListener implements ForumCommentOperationDialog.ActionListener {
    final PostDetailActionHelper actionHelper;

    CommentOperationListener(PostDetailActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    @Override
    public void onCommentAction(ForumCommentItemBean forumCommentItemBean) {}

    @Override
    public void onReplyAction(ForumCommentItemBean.TopReplyDtosBean forumSubCommentItemBean) {}
    @Override
    public void onArticleCommentAction(ForumCommentItemBean forumCommentItemBean, String topClassValue) {
        // The helper's operation host must be a ForumPostDetailListActivity, or this cast throws
        // ClassCastException.
        ForumPostDetailListActivity activity = (ForumPostDetailListActivity) PostDetailActionHelper.getOperationHost(actionHelper);
        // If either the comment id or topClassValue is empty, the method logs and returns, and
        // nothing is scheduled.
        if (TextUtils.isEmpty(forumCommentItemBean.getId()) || TextUtils.isEmpty(topClassValue)) {
            androidx.fragment.app.x_2.c("replyComment: forumCommentItemBean == null || forumCommentItemBean.id is Empty ", "ForumPostDetailListActivity", TextUtils.isEmpty(forumCommentItemBean.getId()));
            return;
        }
        View rootView = activity.getBinding().getRoot();

        // Posting on the root view runs the task on that view's UI thread after a 200 ms delay.
        rootView.postDelayed(new DispatchRunnable(1, forumCommentItemBean, activity), 200);
    }
}
