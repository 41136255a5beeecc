/*
 * Pairs a background-choice view model with an API Failure so that onError can pass both, plus the
 * error details, to a static postToastMessage handler.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.component.retrofit.BaseAPIResult;

public final class CancelCheckFailedBgCallback implements ErrorListener {
    public final PersonalChooseBgViewModel viewModel;
    public final BaseAPIResult.Failure request;

    public CancelCheckFailedBgCallback(PersonalChooseBgViewModel personalChooseBgViewModel, BaseAPIResult.Failure failure) {
        this.viewModel = personalChooseBgViewModel;
        this.request = failure;
    }

    @Override
    public final void onError(int i, String str) {
        // Message goes before code, reversing onError's order.
        PersonalChooseBgViewModel$cancelCheckFailedBg$1.postToastMessage(viewModel, request, str, i);
    }
}
