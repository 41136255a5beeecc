/*
 * Finishes the order-success activity it was built with whenever its view is clicked, whatever
 * that view is. The listener keeps a reference to the activity for as long as the view keeps the
 * listener.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.EwRenewOrderSuccessActivity;

import android.view.View;

public final class FinishOrderSuccessClickListener implements View.OnClickListener {

    final EwRenewOrderSuccessActivity activity;

    public FinishOrderSuccessClickListener(EwRenewOrderSuccessActivity ewRenewOrderSuccessActivity) {
        this.activity = ewRenewOrderSuccessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
