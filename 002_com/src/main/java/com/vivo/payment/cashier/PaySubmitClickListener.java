/*
 * Click handler that first reports a click event with the order_id from the pay parameters. It
 * then shows the order detail directly when the activity has no payment info, and otherwise
 * through the order detail dialog.
 */
package com.vivo.payment.cashier;

import android.view.View;

import app.logging.PayManager;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;
import java.util.Map;

final class PaySubmitClickListener implements View.OnClickListener {
    final CashierActivity activity;

    PaySubmitClickListener(CashierActivity cashierActivity) {
        activity = cashierActivity;
    }

    @Override
    public final void onClick(View view) {
        HashMap<String, String> map2 = new HashMap<>();
        Map<?, ?> payParams = PayManager.getInstance().getPayParams();
        map2.put("order_id", (String) payParams.get("order_id"));
        // The report is sent before the branch, so every click is counted whichever detail view
        // follows.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "021|016|01|077", map2);
        if (CashierActivity.getPaymentInfo(activity) == null) {
            CashierActivity.showOrderDetail(activity);
        } else {
            CashierActivity.vivoOrderNoOf(activity);
            CashierActivity.showOrderDetailDialog(activity);
        }
    }
}
