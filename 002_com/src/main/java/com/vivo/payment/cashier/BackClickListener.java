/*
 * Click listener that routes a view click to the activity's onBackPressed, so the on-screen back
 * control acts like the system back.
 */
package com.vivo.payment.cashier;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final CashierActivity activity;

    BackClickListener(CashierActivity cashierActivity) {
        activity = cashierActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
