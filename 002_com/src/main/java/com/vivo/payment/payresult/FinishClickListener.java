/*
 * Passes a click to PayResultCheckActivity.onBackPressed, so the toolbar back button reports a
 * cancel just like the system back key.
 */
package com.vivo.payment.payresult;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final PayResultCheckActivity activity;

    FinishClickListener(PayResultCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
