/*
 * Binds a search view model and an API Failure so onError can hand both, with the message and then
 * the code, to applySearchToast.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.component.retrofit.BaseAPIResult;

public final class SearchCallback implements ErrorListener {
    public final ForumSearchViewModel viewModel;
    public final BaseAPIResult.Failure request;

    public SearchCallback(ForumSearchViewModel forumSearchViewModel, BaseAPIResult.Failure failure) {
        this.viewModel = forumSearchViewModel;
        this.request = failure;
    }

    @Override
    public final void onError(int i, String str) {
        ForumSearchViewModel$startSearch$1.applySearchToast(viewModel, request, str, i);
    }
}
