/*
 * Captures a feeds view model, the thread-list request and the refresh flag, so a failed fetch
 * reaches a static error handler together with the request it belongs to.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean;

public final class DoubleFeedsListCallback implements ErrorListener {
    public final boolean isRefresh;
    public final ForumDoubleFeedsViewModel viewModel;
    public final ForumMainPageThreadListRequestBean request;

    public DoubleFeedsListCallback(ForumDoubleFeedsViewModel viewModel, ForumMainPageThreadListRequestBean forumMainPageThreadListRequestBean, boolean isRefresh) {
        this.viewModel = viewModel;
        this.request = forumMainPageThreadListRequestBean;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onError(int i, String str) {
        // The handler receives the message before the code.
        ForumDoubleFeedsViewModel$fetchFeedsList$1.onFetchError(viewModel, request, isRefresh, str, i);
    }
}
