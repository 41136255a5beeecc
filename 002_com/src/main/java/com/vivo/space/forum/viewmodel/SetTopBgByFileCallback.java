/*
 * Keeps a background-choice view model and an API Failure so that onError can pass both, message
 * before code, to the postToastMessage handler of the setTopBgByFile flow.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

import com.vivo.space.component.retrofit.BaseAPIResult;

public final class SetTopBgByFileCallback implements ErrorListener {
  public final PersonalChooseBgViewModel viewModel;
  public final BaseAPIResult.Failure request;

  public SetTopBgByFileCallback(PersonalChooseBgViewModel personalChooseBgViewModel, BaseAPIResult.Failure failure) {
    this.viewModel = personalChooseBgViewModel;
    this.request = failure;
  }

  @Override
  public final void onError(int i, String str) {
    PersonalChooseBgViewModel$setTopBgByFile$1.postToastMessage(viewModel, request, str, i);
  }
}
