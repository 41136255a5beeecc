/*
 * Observer of installment results that hands each non-null response to the adapter as card info.
 * Only for a valid result does it also post a FaceResultEvent on the default EventBus, carrying
 * the response and, when a sub way is selected, that sub way's bank code as status.
 */
package com.vivo.payment.cashier;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import creditpay.CreditCardAllResponse;
import creditpay.CreditCardResult;

import event.FaceResultEvent;

import org.greenrobot.eventbus.EventBus;

final class InstallmentObserver implements Observer<CreditCardResult> {

    final CashierActivity activity;

    InstallmentObserver(CashierActivity cashierActivity) {
        activity = cashierActivity;
    }

    @Override
    public void onChanged(@Nullable CreditCardResult creditCardResult) {
        if (creditCardResult != null) {
            CreditCardAllResponse body = creditCardResult.getResponse();
            CashierActivity.getAdapter(activity).setCardInfo(body);
            if (creditCardResult.isValid()) {
                FaceResultEvent event = new FaceResultEvent(body);
                if (CashierActivity.getCurrentSubWay(activity) != null) {
                    event.setStatus(CashierActivity.getCurrentSubWay(activity).getBankCode());
                }
                EventBus.getDefault().post(event);
            }
        }
    }
}
