/*
 * Closes the EwRenewEvaluateResultActivity it holds on any click of the view it is set on. Being
 * package-private, it is built only from this package.
 */
package com.vivo.space.branotro.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    final EwRenewEvaluateResultActivity activity;

    FinishOnClickListener(EwRenewEvaluateResultActivity ewRenewEvaluateResultActivity) {
        this.activity = ewRenewEvaluateResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
