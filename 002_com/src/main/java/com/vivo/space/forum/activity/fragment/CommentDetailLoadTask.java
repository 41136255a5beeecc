/*
 * Runnable that finishes loading a comment's detail page. It sets the fragment's load view to
 * SUCCESS when the reply list carries data and to FAILED when it does not. On success, if the
 * fragment shows an input box, it makes that input reply to the comment held by the first list
 * item and then makes the input visible and redraws it.
 */
package com.vivo.space.forum.activity.fragment;

import forum.delegate.CommentUiDto;

import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.entity.ForumReplyListBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class CommentDetailLoadTask implements Runnable {
    public final ForumReplyListBean replyList;
    public final CommentDetailFragment fragment;
    public final SpaceForumCommentListFragmentLayoutBinding binding;

    public CommentDetailLoadTask(ForumReplyListBean replyList, CommentDetailFragment fragment, SpaceForumCommentListFragmentLayoutBinding binding) {
        this.replyList = replyList;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void run() {
        ForumReplyListBean.ReplyListBean data = this.replyList.getData();
        SmartLoadView loadView = this.binding.loadView;
        if (data != null) {
            loadView.setLoadState(LoadState.SUCCESS);
            CommentBaseFragment commentBaseFragment = this.fragment;
            if (commentBaseFragment.shouldShowInput()) {
                CommentContent e1 = commentBaseFragment.getCommentContent();
                // The index check runs before get(0). When the item list has no first item,
                // commentItemBean stays null, but the input is still switched to reply mode with
                // no target comment.
                boolean isValidIndex = ForumExtend.isValidIndex(0, commentBaseFragment.getItems());
                ForumCommentItemBean commentItemBean = null;
                if (isValidIndex) {
                    // the first item is the comment that replies are made to
                    Object firstItem = commentBaseFragment.getItems().get(0);
                    // If the first item is of any other type, the target comment also stays null.
                    CommentUiDto commentUiDto = firstItem instanceof CommentUiDto ? (CommentUiDto) firstItem : null;
                    if (commentUiDto != null) {
                        commentItemBean = commentUiDto.getCommentDto();
                    }
                }
                // The target, input type and visibility are all set before refreshCommentInput, so
                // the refresh sees the new state.
                e1.setForumCommentItemBean(commentItemBean);
                e1.setInputType(InputType.ReplyToComment);
                commentBaseFragment.setInputVisible(true);
                commentBaseFragment.refreshCommentInput();
            }
        } else {
            // A null data payload counts as a failed load, and the input state is left as it was.
            loadView.setLoadState(LoadState.FAILED);
        }
    }
}
