/*
 * Mirrors the by-file callback but routes errors to the postToastMessage handler of the
 * setTopBgById flow, passing view model, Failure, message and code.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.component.retrofit.BaseAPIResult;

public final class SetTopBgByIdCallback implements ErrorListener {
    public final PersonalChooseBgViewModel viewModel;
    public final BaseAPIResult.Failure request;

    public SetTopBgByIdCallback(PersonalChooseBgViewModel personalChooseBgViewModel, BaseAPIResult.Failure failure) {
        this.viewModel = personalChooseBgViewModel;
        this.request = failure;
    }

    @Override
    public final void onError(int i, String str) {
        PersonalChooseBgViewModel$setTopBgById$1.postToastMessage(viewModel, request, str, i);
    }
}
