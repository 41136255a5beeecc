/*
 * Keeps a search view model and an API Failure so that a question-search error reaches the static
 * applyQuestionToast handler along with both.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.component.retrofit.BaseAPIResult;

public final class QuestionSearchCallback implements ErrorListener {
    public final ForumSearchViewModel viewModel;
    public final BaseAPIResult.Failure request;

    public QuestionSearchCallback(ForumSearchViewModel forumSearchViewModel, BaseAPIResult.Failure failure) {
        this.viewModel = forumSearchViewModel;
        this.request = failure;
    }

    @Override
    public final void onError(int i, String str) {
        // Message is passed ahead of code.
        ForumSearchViewModel$startQuestionSearch$1.applyQuestionToast(viewModel, request, str, i);
    }
}
