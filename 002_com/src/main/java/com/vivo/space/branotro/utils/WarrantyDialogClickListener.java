/*
 * Handles a click on the warranty desk dialog. Plan "5", with no dialog shown before and the SIM
 * enabled, opens the main screen restricted to the app package and marked as coming from the
 * sub-button. Every other case reports the click and closes the dialog.
 */
package com.vivo.space.branotro.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.stats.BaseReporter;

final class WarrantyDialogClickListener implements DialogInterface.OnClickListener {

    final BranotroManager manager;
    final String deskPlanId;
    final boolean dialogShown;
    final boolean simEnabled;

    WarrantyDialogClickListener(BranotroManager manager, String deskPlanId, boolean dialogShown, boolean simEnabled) {
        this.manager = manager;
        this.deskPlanId = deskPlanId;
        this.dialogShown = dialogShown;
        this.simEnabled = simEnabled;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String id = this.deskPlanId;
        // All three conditions must hold; if any one fails, control falls through to the reporting
        // path below and the main screen is not opened.
        if (TextUtils.equals(id, "5")
                && !this.dialogShown && this.simEnabled) {
            Intent intent = new Intent("com.vivo.space.BRANOTRO_MAIN_SCREEN.TARGET");
            intent.setPackage("com.vivo.space");
            intent.putExtra("statSource", "4");
            intent.putExtra("notifyType", "1");
            intent.putExtra("deskPlanId", id);
            intent.putExtra("FROM_DIALOG_SUBBUTTON", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = BranotroManager.getContext(this.manager);
            context.startActivity(intent);
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
            return;
        }

        // The launch path above returns before reaching this line, so only clicks that launch
        // nothing are reported.
        BaseReporter.reportEwDeskDialogClick("1", id, "5");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
