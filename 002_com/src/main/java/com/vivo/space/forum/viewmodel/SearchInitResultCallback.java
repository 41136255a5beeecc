/*
 * Same captured pair as SearchInitCallback, but onError sends it to applyOtherToast instead of
 * applyMineToast, again with the message before the code.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.component.retrofit.BaseAPIResult;

public final class SearchInitResultCallback implements ErrorListener {
    public final ForumSearchViewModel viewModel;
    public final BaseAPIResult.Failure request;

    public SearchInitResultCallback(ForumSearchViewModel forumSearchViewModel, BaseAPIResult.Failure failure) {
        this.viewModel = forumSearchViewModel;
        this.request = failure;
    }

    @Override
    public final void onError(int i, String str) {
        ForumSearchViewModel$initRequestFlow$1$1.applyOtherToast(viewModel, request, str, i);
    }
}
