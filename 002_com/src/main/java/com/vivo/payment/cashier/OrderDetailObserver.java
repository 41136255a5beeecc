/*
 * An RxJava Observer for the order-detail request. Every outcome becomes a ResponseWrapper that
 * holds the order response (or null), the order id and the showToast flag, and is set on the view
 * model's orderDetailOf holder. A success needs a non-null bean with non-null data. Network errors
 * and empty data both publish a null response, after an optional toast. onSubscribe registers the
 * subscription in the view model's disposable container.
 */
package com.vivo.payment.cashier;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.util3.FileIoUtil;
import cashier.CashierOrderResponse;
import cashier.ResponseWrapper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import ui.toast.ToastUtils;

final class OrderDetailObserver implements Observer {

    final CashierViewModel viewModel;
    final boolean showToast;
    /**
     * Copied into every ResponseWrapper this observer publishes, whether the request succeeds or
     * fails.
     */
    final String orderId;

    OrderDetailObserver(CashierViewModel cashierViewModel, boolean z, String str) {
        this.viewModel = cashierViewModel;
        this.orderId = str;
        this.showToast = z;
    }

    @Override
    public final void onComplete() {
        LogUtils.debug("CashierViewModel", "requestOrderDetail() onComplete");
    }

    @Override
    public final void onError(Throwable th) {
        LogUtils.error("CashierViewModel", "requestOrderDetail() onError Throwable = " + th.getMessage());
        OrderDetailToastCallback toastCallback = new OrderDetailToastCallback();
        boolean isShowToast = this.showToast;
        // The network-error message is shown only when showToast is set. The flag also travels in
        // the wrapper.
        if (isShowToast) {
            FileIoUtil.showNetExceptionMessage(toastCallback);
        }
        String str = this.orderId;
        // An error still publishes a wrapper, with a null response, so observers of order detail
        // receive a result for this order id.
        ResponseWrapper responseWrapper = new ResponseWrapper((CashierOrderResponse) null, str, isShowToast);
        CashierViewModel.orderDetailOf(this.viewModel).setValue(responseWrapper);
    }

    @Override
    public final void onNext(Object responseBeans) {
        CashierOrderResponse responseBean = (CashierOrderResponse) responseBeans;
        LogUtils.debug("CashierViewModel", "requestOrderDetail() onNext responseBean=" + responseBean);
        CashierViewModel viewModel = this.viewModel;
        String str = this.orderId;
        boolean isShowToast = this.showToast;
        // A null bean and a bean without data are both treated as failure. If the flag is set, the
        // generic server-exception toast is shown (duration 0 is LENGTH_SHORT), and then a wrapper
        // with a null response is published.
        if (responseBean == null || responseBean.getData() == null) {
            if (isShowToast) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_server_exception, 0).show();
            }
            ResponseWrapper responseWrapper = new ResponseWrapper((CashierOrderResponse) null, str, isShowToast);
            CashierViewModel.orderDetailOf(viewModel).setValue(responseWrapper);
            return;
        }
        ResponseWrapper responseWrapper = new ResponseWrapper(responseBean, str, isShowToast);
        CashierViewModel.orderDetailOf(viewModel).setValue(responseWrapper);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
       // The disposable is added only when the container exists and is not yet disposed. Otherwise
       // the subscription goes untracked.
       if(CashierViewModel.disposablesOf(viewModel) != null){
           CashierViewModel viewModel = this.viewModel;
          if(!CashierViewModel.disposablesOf(viewModel).isDisposed()){
               CashierViewModel.disposablesOf(viewModel).add(disposable);
           }
       }
    }


}
