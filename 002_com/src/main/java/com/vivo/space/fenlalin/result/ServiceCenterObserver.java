/*
 * Forwards the service-centre list reply into the view model's location LiveData, writing null
 * instead when the request errors so watchers can react to the failure. Its subscription joins the
 * view model's disposable set unless that set is already disposed.
 */
package com.vivo.space.fenlalin.result;

import androidx.annotation.NonNull;

import com.vivo.space.lib.utils.LogUtils;
import config.ServiceListResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class ServiceCenterObserver implements Observer<ServiceListResponse> {

    final FenlaLinResultViewModel viewModel;

    ServiceCenterObserver(FenlaLinResultViewModel fenlaLinResultViewModel) {
        this.viewModel = fenlaLinResultViewModel;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable disposable) {
        if (!FenlaLinResultViewModel.disposablesOf(this.viewModel).isDisposed()) {
            FenlaLinResultViewModel.disposablesOf(this.viewModel).add(disposable);
        }
    }

    @Override
    public final void onNext(@NonNull ServiceListResponse serviceListResponse) {
        // The list is published unchanged.
        FenlaLinResultViewModel.locationDataOf(this.viewModel).setValue(serviceListResponse);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
        // Null marks the failure.
        FenlaLinResultViewModel.locationDataOf(this.viewModel).setValue(null);
    }

    @Override
    public final void onComplete() {
        LogUtils.debug("FenlaLinResultViewModel", "queryServiceCenter() onComplete");
    }
}
