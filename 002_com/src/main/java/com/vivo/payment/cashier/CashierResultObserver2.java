/*
 * A lifecycle Observer that hands each non-null ResponseWrapper to the activity's setPaymentInfo,
 * passing the wrapped order response and the wrapper's isSuccess() value.
 */
package com.vivo.payment.cashier;

import androidx.lifecycle.Observer;

import cashier.CashierOrderResponse;
import cashier.ResponseWrapper;

final class CashierResultObserver2 implements Observer {

    final CashierActivity activity;

    CashierResultObserver2(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ResponseWrapper responseWrapper = (ResponseWrapper) obj;
        // A null emission is ignored, so the activity keeps whatever payment info it showed last.
        if (responseWrapper != null) {
            CashierOrderResponse response = responseWrapper.getResponse();
            boolean isShowToast = responseWrapper.isSuccess();
            activity.setPaymentInfo(response, isShowToast);
        }
    }

}
