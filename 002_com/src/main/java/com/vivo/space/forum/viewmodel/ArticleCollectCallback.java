/*
 * Keeps the context of one article-collect request, namely the view model, the collect flag, an
 * ActionDto and a follow target, so an error reported through ErrorListener can be handed back
 * together with it.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

public final class ArticleCollectCallback implements ErrorListener {
    public final InterActionViewModel viewModel;
    public final boolean isCollect;
    public final ActionDto listener;
    public final InterActionViewModel.FollowTarget callback;

    public ArticleCollectCallback(InterActionViewModel interActionViewModel, boolean isCollect, ActionDto actionDto, InterActionViewModel.FollowTarget followTarget) {
        this.viewModel = interActionViewModel;
        this.isCollect = isCollect;
        this.listener = actionDto;
        this.callback = followTarget;
    }

    @Override
    public final void onError(int i, String str) {
        // The handler takes the message before the code.
        InterActionViewModel$doArticleCollect$1.invokeCollectResult(viewModel, isCollect, listener, callback, str, i);
    }
}
