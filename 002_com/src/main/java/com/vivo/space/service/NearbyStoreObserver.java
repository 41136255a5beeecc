/*
 * Observer for the nearby-store request. It posts each mapped NearbyStoreUIBean to the view
 * model's nearby-store LiveData. On error it posts a bean in STATE_NO_NET, so the floor receives a
 * state either way.
 */
package com.vivo.space.service;

import androidx.annotation.NonNull;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.widget.LocationState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.home.uibean.NearbyStoreUIBean;

final class NearbyStoreObserver implements Observer {
    final ServiceFragmentViewModel viewModel;

    NearbyStoreObserver(ServiceFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtils.errorWithThrowable("ServiceFragmentViewModel", "loadNearbyStoreData() onError=", e);
        // This bean gets no data key, unlike the one built in NearbyStoreMapper.
        NearbyStoreUIBean outletItem = new NearbyStoreUIBean();
        outletItem.setLocationState(LocationState.STATE_NO_NET);
        ServiceFragmentViewModel.getNearbyStoreLive(this.viewModel).setValue(outletItem);
    }

    @Override
    public void onComplete() {
        LogUtils.debug("ServiceFragmentViewModel", "loadNearbyStoreData() onComplete");
    }

    @Override
    public void onNext(@NonNull Object t) {
        NearbyStoreUIBean onlineData = (NearbyStoreUIBean) t;
        ServiceFragmentViewModel.getNearbyStoreLive(this.viewModel).setValue(onlineData);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        LogUtils.debug("ServiceFragmentViewModel", "loadNearbyStoreData() onSubscribe");
        // The subscription is tracked so that onCleared can cancel it; if the view model was
        // already cleared, the subscription is disposed at once instead.
        if (!ServiceFragmentViewModel.getCompositeDisposable(this.viewModel).isDisposed()) {
            ServiceFragmentViewModel.getCompositeDisposable(this.viewModel).add(d);
        } else {
            d.dispose();
        }
    }
}
