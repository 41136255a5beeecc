/*
 * An RxJava Observer for the all-credit-card request (the log tag is requestAllCreditCard). It
 * turns every outcome into a CreditCardResult and publishes it through the view model's
 * installmentInfoOf holder. A result carries the full response only when data is present and
 * bizCode is "S". Every other case publishes a null response, after an optional toast. onSubscribe
 * adds the subscription to the view model's disposable container, so disposing that container also
 * cancels this request.
 */
package com.vivo.payment.cashier;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.util3.FileIoUtil;
import creditpay.CreditCardAllResponse;
import creditpay.CreditCardResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import ui.toast.ToastUtils;

final class CreditCardAllObserver implements Observer {

    final CashierViewModel viewModel;
    /**
     * Decides whether failures raise a toast, and is copied into every CreditCardResult that is
     * published.
     */
    final boolean showToast;

    CreditCardAllObserver(CashierViewModel cashierViewModel, boolean z) {
        viewModel = cashierViewModel;
        showToast = z;
    }

    @Override
    public final void onComplete() {
        LogUtils.debug("CashierViewModel", "requestAllCreditCard() onComplete()");
    }

    @Override
    public final void onError(Throwable th) {
        LogUtils.error("CashierViewModel", "requestAllCreditCard() onError() Throwable" + th.getMessage());
        boolean isShowToast = this.showToast;
        CreditCardToastCallback callback = new CreditCardToastCallback();
        // The network-error message is shown only when showToast is set. The flag also travels in
        // the published result.
        if (isShowToast) {
            FileIoUtil.showNetExceptionMessage(callback);
        }
        // A failure is still published, as a result with a null response, so observers of
        // installment info always get a value for this request.
        CreditCardResult creditCardResult = new CreditCardResult((CreditCardAllResponse) null, isShowToast);
        CashierViewModel.installmentInfoOf(this.viewModel).setValue(creditCardResult);
    }

    @Override
    public final void onNext(Object data) {
        CreditCardAllResponse creditCardAllResponseBean = (CreditCardAllResponse) data;
        LogUtils.debug("CashierViewModel", "requestAllCreditCard() onNext() creditCardAllResponseBean=" + creditCardAllResponseBean.toString());
        CreditCardAllResponse.DataBean2 dataBean = creditCardAllResponseBean.getData();
        CashierViewModel viewModel = this.viewModel;
        boolean isShowToast = this.showToast;
        // There are three outcomes: missing data publishes a null response; bizCode "S" publishes
        // the whole response; any other code may show a toast and then publishes a null response.
        if (dataBean == null) {
            LogUtils.error("CashierViewModel", "data is null");
            CreditCardResult creditCardResult = new CreditCardResult((CreditCardAllResponse) null, isShowToast);
            CashierViewModel.installmentInfoOf(viewModel).setValue(creditCardResult);
            return;
        } else if ("S".equals(creditCardAllResponseBean.getBizCode())) {
            CreditCardResult creditCardResult = new CreditCardResult(creditCardAllResponseBean, isShowToast);
            CashierViewModel.installmentInfoOf(viewModel).setValue(creditCardResult);
            return;
        } else {
            if (isShowToast) {
                // The server's own message is preferred, and the generic server-exception string
                // is used only when that message is null or empty. A duration of 0 is
                // Toast.LENGTH_SHORT.
                if (!TextUtils.isEmpty(creditCardAllResponseBean.getMsg())) {
                    Toast.makeText(BaseApplication.getInstance(), creditCardAllResponseBean.getMsg(), 0).show();
                } else {
                    ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_server_exception, 0).show();
                }
            }
            CreditCardResult creditCardResult = new CreditCardResult((CreditCardAllResponse) null, isShowToast);
            CashierViewModel.installmentInfoOf(viewModel).setValue(creditCardResult);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        LogUtils.debug("CashierViewModel", "onSubscribe() disposable=" + disposable.toString());
        CashierViewModel viewModel = this.viewModel;
        // The disposable is tracked only while the container exists and has not been disposed.
        // After the container has been disposed, a new subscription is simply not added.
        if (CashierViewModel.disposablesOf(viewModel) != null && !CashierViewModel.disposablesOf(viewModel).isDisposed()) {
            CashierViewModel.disposablesOf(viewModel).add(disposable);
        }
    }

}
