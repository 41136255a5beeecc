/*
 * Runnable, built with a located reply bean and the comment list binding, that sets the list's
 * loading view to SUCCESS when the bean is present and to FAILED when it is null.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding;
import com.vivo.space.forum.entity.ForumLocationReplyServerBean;
import com.vivo.space.lib.widget.loadingview.LoadState;

public final class CommentLoadStateRunnable implements Runnable {
    public final ForumLocationReplyServerBean location;
    public final SpaceForumCommentListFragmentLayoutBinding binding;

    public CommentLoadStateRunnable(ForumLocationReplyServerBean forumLocationReplyServerBean, CommentDetailFragment commentDetailFragment, SpaceForumCommentListFragmentLayoutBinding spaceForumCommentListFragmentLayoutBinding) {
        this.location = forumLocationReplyServerBean;
        this.binding = spaceForumCommentListFragmentLayoutBinding;
    }

    @Override
    public final void run() {
        ForumLocationReplyServerBean forumLocationReplyServerBean = this.location;
        SpaceForumCommentListFragmentLayoutBinding spaceForumCommentListFragmentLayoutBinding = this.binding;
        // Null is the only failure signal here. The bean's contents are not inspected, so a
        // non-null bean with empty data still shows SUCCESS.
        if (forumLocationReplyServerBean != null) {
            spaceForumCommentListFragmentLayoutBinding.loadView.setLoadState(LoadState.SUCCESS);
        } else {
            spaceForumCommentListFragmentLayoutBinding.loadView.setLoadState(LoadState.FAILED);
        }
    }
}
