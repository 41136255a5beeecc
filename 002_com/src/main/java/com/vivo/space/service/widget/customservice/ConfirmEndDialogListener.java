/*
 * Positive-button handler for the end-service dialog. It reaches the activity through the input
 * bar that opened the dialog, calls onEndServiceClick2 on it, and then hides that bar's
 * end-service button.
 */
package com.vivo.space.service.widget.customservice;

import android.content.DialogInterface;

import com.vivo.space.service.customservice.CustomServiceActivity;

final class ConfirmEndDialogListener implements DialogInterface.OnClickListener{
    /**
     * The click handler that built the dialog; its input bar field is the only thing read from it.
     */
    final EndServiceClickListener clickListener;

    ConfirmEndDialogListener(EndServiceClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        ((CustomServiceActivity) ServiceInputBarView.getServiceActivity(clickListener.inputBarView)).onEndServiceClick2();
        clickListener.inputBarView.hideEndService();
    }
}
