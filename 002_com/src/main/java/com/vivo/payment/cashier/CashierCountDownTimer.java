/*
 * Timer ticking once a second that drives the activity's credit countdown. Each tick marks credit
 * as checking; while the VIVO_CREDIT pay way is current, it also disables the submit button and
 * shows the activity's seconds counter, which the tick then lowers by one. Finishing clears the
 * checking flag and, for that pay way, re-enables submit and marks its credit status OPENING.
 */
package com.vivo.payment.cashier;

import com.vivo.payment.R;
import android.os.CountDownTimer;


// 开通信用支付中的倒计时
final class CashierCountDownTimer extends CountDownTimer {
    final CashierActivity activity;

    CashierCountDownTimer(CashierActivity cashierActivity, long j) {
        super(j, 1000L);
        activity = cashierActivity;
    }

    @Override
    public final void onFinish()
    {
        CashierActivity.setCreditChecking(activity, false);
        if (activity.getCurrentPayWay() == null) {
            return;
        }
        if (CashierActivity.getCashierInfo(activity) != null && "VIVO_CREDIT".equals(activity.getCurrentPayWay().getPaymentWayCode())) {
            CashierActivity.getSubmitButton(activity).setEnabled(true);
            (activity.getCurrentPayWay()).setCreditStatus("OPENING");
            CashierActivity.updateSubmitText(activity, activity.getCurrentPayWay().getPaymentWayCode());
        }
    }

    @Override
    public final void onTick(long timeLeft)
    {
        CashierActivity.setCreditChecking(activity, true);
        if (activity.getCurrentPayWay() == null) {
            return;
        }
        if (CashierActivity.getCashierInfo(activity) != null && "VIVO_CREDIT".equals(activity.getCurrentPayWay().getPaymentWayCode())) {
            CashierActivity.getSubmitButton(activity).setEnabled(false);
            CashierActivity.getSubmitButton(activity).setButtonText(activity.getResources().getString(R.string.space_payment_vivopay_button_opening_doing, 
                String.valueOf(CashierActivity.getCountdownSeconds(activity))));
        }
        // Only reached when a pay way is current; a counter of 5 is shown as 5 on this tick and
        // stored as 4 for the next.
        CashierActivity.setCountdownSeconds(activity, CashierActivity.getCountdownSeconds(activity) - 1);
    }
}
