/*
 * Keeps a search view model and a Failure from the initial request flow, and on error calls
 * applyMineToast with them, message before code.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.component.retrofit.BaseAPIResult;

public final class SearchInitCallback implements ErrorListener {
    public final ForumSearchViewModel viewModel;
    public final BaseAPIResult.Failure request;

    public SearchInitCallback(ForumSearchViewModel viewModel, BaseAPIResult.Failure failure) {
        this.viewModel = viewModel;
        this.request = failure;
    }

    @Override
    public final void onError(int i, String str) {
        ForumSearchViewModel$initRequestFlow$1$1.applyMineToast(viewModel, request, str, i);
    }
}
