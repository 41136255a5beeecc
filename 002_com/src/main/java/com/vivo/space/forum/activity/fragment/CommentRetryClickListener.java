/*
 * Retry action for the comment list. It puts the load view into LOADING, then fetches again: the
 * first page of comments when the input is empty, or the comments located by the input text
 * otherwise.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.lib.widget.loadingview.LoadState;

public final class CommentRetryClickListener implements View.OnClickListener {
    public final SpaceForumCommentListFragmentLayoutBinding binding;
    public final CommentListFragment fragment;

    public CommentRetryClickListener(SpaceForumCommentListFragmentLayoutBinding binding, CommentListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SpaceForumCommentListFragmentLayoutBinding binding = this.binding;
        CommentBaseFragment fragment = this.fragment;
        binding.loadView.setLoadState(LoadState.LOADING);
        // Empty input restarts paging. The page number is set to 1 and that 1 is sent in the
        // request, while the counter is left at 2 for the next fetch.
        if (fragment.getInputText().length() == 0) {
            fragment.setPageNumber(1);
            InterActionViewModel viewModel = fragment.getInterActionViewModel();
            String tid = fragment.getTid();
            int pageNumber = fragment.getPageNumber();
            fragment.setPageNumber(pageNumber + 1);
            InterActionViewModel.requestNextPage(viewModel, tid, pageNumber, fragment.getCommentSource());
            return;
        }
        fragment.getInterActionViewModel().loadLocationComments(fragment.getTid(), fragment.getInputText());
    }
}
