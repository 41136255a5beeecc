/*
 * Binds a search view model and an API Failure so a topic-search error reaches applyTopicToast
 * with both, the message placed ahead of the code.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.component.retrofit.BaseAPIResult;

public final class SearchTopicCallback implements ErrorListener {
    public final ForumSearchViewModel viewModel;
    public final BaseAPIResult.Failure request;

    public SearchTopicCallback(ForumSearchViewModel forumSearchViewModel, BaseAPIResult.Failure failure) {
        this.viewModel = forumSearchViewModel;
        this.request = failure;
    }

    @Override
    public final void onError(int i, String str) {
        ForumSearchViewModel$startSearchTopic$1.applyTopicToast(viewModel, request, str, i);
    }
}
