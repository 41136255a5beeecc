/*
 * Opens the registration confirm dialog, inflated from a custom layout, on the relay login screen.
 * Its agree button leads to the set-password flow through GoToSetPwdListener, and its negative
 * button only closes the dialog.
 */
package com.evmerel.account.base.passport.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.passport.R;

public final class ShowRegConfirmDialogListener implements View.OnClickListener {
    public final LoginRelayAccountActivity activity;

    public ShowRegConfirmDialogListener(LoginRelayAccountActivity loginRelayAccountActivity) {
        this.activity = loginRelayAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginRelayAccountActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.replay_reg_confirm_dialog, null);
        Button agreeButton = (Button) dialogView.findViewById(R.id.agree_btn);
        TextView negativeButton = (TextView) dialogView.findViewById(R.id.negative_btn);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The window is fetched and styled after show(); if getWindow returns null, the dialog
        // keeps its default background and width.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.privacy_dialog_bg);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps every other window setting and changes
            // only the width.
            params.copyFrom(window.getAttributes());
            // 300dp converted to pixels
            params.width = (int) (AccountBaseLib.getContext().getResources().getDisplayMetrics().density * 300.0F + 0.5F);
            window.setAttributes(params);
        }
        agreeButton.setOnClickListener(new GoToSetPwdListener(activity, dialog));
        negativeButton.setOnClickListener(new DismissDialogListener(dialog));
    }
}
