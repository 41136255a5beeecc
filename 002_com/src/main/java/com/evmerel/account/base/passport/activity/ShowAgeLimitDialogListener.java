/*
 * Dialog button handler that swaps the activity's tempDialog for an age-limit tip. It closes
 * tempDialog, then builds a new CustomAlertDialog whose message has PassportUtils2.ageLimit
 * formatted into a string resource. The new dialog gets one button, handled by
 * DismissAgeLimitDialogListener.
 */
package com.evmerel.account.base.passport.activity;

import android.content.DialogInterface;
import android.view.View;

import com.evmerel.account.base.passport.CustomAlertDialog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;

public final class ShowAgeLimitDialogListener implements DialogInterface.OnClickListener {
    public final OAuthSetPwdActivity activity;

    public ShowAgeLimitDialogListener(OAuthSetPwdActivity oAuthSetPwdActivity) {
        this.activity = oAuthSetPwdActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (activity.tempDialog.isShowing()) {
            activity.tempDialog.dismiss();
        }
        OAuthSetPwdActivity activity = this.activity;
        (activity.tipDialog = new CustomAlertDialog(activity)).message = String.format(activity.getResources()
                .getString(R.string.accountsdk_know_age_limit), PassportUtils2.ageLimit);
        CustomAlertDialog tipDialog = activity.tipDialog;
        String buttonText = activity.getString(R.string.accountsdk_globalization_dialog_button_text);
        DismissAgeLimitDialogListener dismissListener = new DismissAgeLimitDialogListener(activity);
        tipDialog.positiveButtonText = buttonText;
        tipDialog.positiveListener = dismissListener;
        activity.tipDialog.show();
        CustomAlertDialog shownDialog = activity.tipDialog;
        // The title and negative button are hidden after show(), leaving only the message and the
        // positive button.
        shownDialog.titleView.setVisibility(View.GONE);
        shownDialog.negativeButtonView.setVisibility(View.GONE);
    }
}
