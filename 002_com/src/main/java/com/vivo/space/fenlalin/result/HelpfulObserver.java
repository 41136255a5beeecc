/*
 * Carries the reply to a helpful or unhelpful vote into the view model's repair LiveData, tagging
 * it with the flag the user chose. Its subscription joins the view model's disposable set while
 * that set is open, and an error publishes null.
 */
package com.vivo.space.fenlalin.result;

import androidx.annotation.NonNull;

import com.vivo.space.lib.utils.LogUtils;
import config.TextResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class HelpfulObserver implements Observer<TextResponse> {

    final FenlaLinResultViewModel viewModel;

    /**
     * The vote value sent with the request, kept so the reply can carry it back.
     */
    final int evaluateFlag;

    HelpfulObserver(FenlaLinResultViewModel fenlaLinResultViewModel, int i) {
        this.viewModel = fenlaLinResultViewModel;
        this.evaluateFlag = i;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable disposable) {
        if (!FenlaLinResultViewModel.disposablesOf(this.viewModel).isDisposed()) {
            FenlaLinResultViewModel.disposablesOf(this.viewModel).add(disposable);
        }
    }

    @Override
    public final void onNext(@NonNull TextResponse textResponse) {
        // A null reply is still published, untagged, so watchers see null just as they do after an
        // error.
        if (textResponse != null) {
            textResponse.setType(this.evaluateFlag);
        }
        FenlaLinResultViewModel.repairDataOf(this.viewModel).setValue(textResponse);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
        // Logs the exception under the view model's tag before clearing the value.
        androidx.preference.c_2.d(new StringBuilder("submitHelpful ex = "), th, "FenlaLinResultViewModel");
        FenlaLinResultViewModel.repairDataOf(this.viewModel).setValue(null);
    }

    @Override
    public final void onComplete() {
        LogUtils.debug("FenlaLinResultViewModel", "submitHelpful() onComplete");
    }
}
