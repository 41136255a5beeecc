/*
 * Publishes the hot-question reply into the view model's LiveData after writing the two category
 * levels onto it as text. The levels come from the constructor, and an error publishes null
 * instead.
 */
package com.vivo.space.fenlalin.result;

import androidx.annotation.NonNull;

import com.vivo.space.lib.utils.LogUtils;
import config.HotQuestionResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import payment.util.PaymentLog;

final class HotQuestionObserver implements Observer<HotQuestionResponse> {

    final FenlaLinResultViewModel viewModel;

    /**
     * When firstLevel is -1 the reply's subtitle is left unset.
     */
    final int firstLevel;
    final int secLevel;

    HotQuestionObserver(FenlaLinResultViewModel fenlaLinResultViewModel, int i, int i2) {
        this.viewModel = fenlaLinResultViewModel;
        this.firstLevel = i;
        this.secLevel = i2;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable disposable) {
        if (!FenlaLinResultViewModel.disposablesOf(this.viewModel).isDisposed()) {
            FenlaLinResultViewModel.disposablesOf(this.viewModel).add(disposable);
        }
    }

    @Override
    public final void onNext(@NonNull HotQuestionResponse hotQuestionResponse) {
        HotQuestionResponse hotQuestionResponse2 = hotQuestionResponse;
        int i = this.firstLevel;
        // The title is always set, even for -1, which becomes the text "-1".
        hotQuestionResponse2.setTitle(String.valueOf(i));
        int i2 = this.secLevel;
        // Tests firstLevel, not secLevel: levels (3, 7) give title "3" and subtitle "7", while
        // (-1, 7) give title "-1" and no subtitle.
        if (i != -1) {
            hotQuestionResponse2.setSubtitle(String.valueOf(i2));
        }
        // Logs both levels before the value is published.
        PaymentLog.logIndexAndLength(i, i2, "firstLevel = ", "  secLevel", "FenlaLinResultViewModel");
        FenlaLinResultViewModel.hotQuestionDataOf(this.viewModel).setValue(hotQuestionResponse2);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
        FenlaLinResultViewModel.hotQuestionDataOf(this.viewModel).setValue(null);
    }

    @Override
    public final void onComplete() {
        LogUtils.debug("FenlaLinResultViewModel", "queryHotQuestion() onComplete");
    }
}
