/*
 * Reacts to actions from the comment operation dialog on the post detail list page. Only the reply
 * action does work, and the comment and article callbacks are left empty.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.viewmodel.InterActionSourceType;
import com.vivo.space.forum.widget.ForumCommentOperationDialog;

final class TopReplyOperationListener implements ForumCommentOperationDialog.ActionListener {
    final ForumPostDetailListActivity activity;

    TopReplyOperationListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override
    public final void onCommentAction(ForumCommentItemBean item) {
    }

    @Override
    public final void onReplyAction(ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        forumPostDetailListActivity.getInterActionViewModel().reportReplyClick(forumPostDetailListActivity.getTid(), topReplyDtosBean, "comment_dialog", 0, InterActionSourceType.COMMON_POST_DETAIL);
        forumPostDetailListActivity.startReplyToReply(topReplyDtosBean);
        forumPostDetailListActivity.reloadCommentList();
    }

    @Override
    public final void onArticleCommentAction(ForumCommentItemBean forumCommentItemBean, String str) {
    }
}
