/*
 * Observer for the order-list request that posts each OrderListUIBean to the view model's
 * order-list LiveData. Completion only logs, and errors are passed with the throwable to
 * androidx.preference.c_2.d.
 */
package com.vivo.space.service;

import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.home.uibean.OrderListUIBean;

final class OrderListObserver implements Observer {
    final ServiceFragmentViewModel viewModel;

    OrderListObserver(ServiceFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object t) {
        OrderListUIBean dataItem = (OrderListUIBean) t;
        LogUtils.debug("ServiceFragmentViewModel", "loadOrderList() onNext");
        ServiceFragmentViewModel.getOrderListLive(this.viewModel).setValue(dataItem);
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.debug("ServiceFragmentViewModel", "loadOrderList() onSubscribe: ");
        // The disposable is added only while the container is not disposed; in the disposed case
        // nothing else is done with it here.
        if (!ServiceFragmentViewModel.getCompositeDisposable(this.viewModel).isDisposed()) {
            ServiceFragmentViewModel.getCompositeDisposable(this.viewModel).add(d);
        }
    }

    @Override
    public void onError(Throwable e) {
        // No value is posted on error, so observers keep whatever order list they last received.
        androidx.preference.c_2.d(new StringBuilder("loadOrderList() onError: "), e, "ServiceFragmentViewModel");
    }

    @Override
    public void onComplete() {
        LogUtils.debug("ServiceFragmentViewModel", "loadOrderList() onComplete");
    }
}
