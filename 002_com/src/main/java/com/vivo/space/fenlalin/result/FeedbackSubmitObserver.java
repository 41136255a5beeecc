/*
 * Receives the reply to a feedback submission and publishes it into the view model's trouble
 * LiveData, which the screen watches. Its subscription is added to the view model's disposable set
 * so it can be cancelled with that set. A reply writes the response and an error writes null,
 * which the screen reads as a failure.
 */
package com.vivo.space.fenlalin.result;

import androidx.annotation.NonNull;

import com.vivo.space.lib.utils.LogUtils;
import config.EmptyResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class FeedbackSubmitObserver implements Observer<EmptyResponse> {

    final FenlaLinResultViewModel viewModel;

    FeedbackSubmitObserver(FenlaLinResultViewModel fenlaLinResultViewModel) {
        this.viewModel = fenlaLinResultViewModel;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable disposable) {
        // Adding is skipped once the set has been disposed.
        if (!FenlaLinResultViewModel.disposablesOf(this.viewModel).isDisposed()) {
            FenlaLinResultViewModel.disposablesOf(this.viewModel).add(disposable);
        }
    }

    @Override
    public final void onNext(@NonNull EmptyResponse emptyResponse) {
        EmptyResponse emptyResponse2 = emptyResponse;
        LogUtils.debug("FenlaLinResultViewModel", "submitFeedback() onNext responseData=" + emptyResponse2);
        FenlaLinResultViewModel.troubleDataOf(this.viewModel).setValue(emptyResponse2);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
        // Null is the failure signal; setValue works here because the stream is observed on the
        // main thread.
        FenlaLinResultViewModel.troubleDataOf(this.viewModel).setValue(null);
        LogUtils.errorWithThrowable("FenlaLinResultViewModel", "submitFeedback() onError=", th);
    }

    @Override
    public final void onComplete() {
        LogUtils.debug("FenlaLinResultViewModel", "submitFeedback() onComplete");
    }
}
