/*
 * Handles a click on a desk-plan dialog. It records privacy consent for plan "1", opens the
 * main-screen target with the plan id and source extras, and then closes the dialog.
 */
package com.vivo.space.branotro.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import permission3.PrivacyHandler;

final class DeskPlanDialogClickListener implements DialogInterface.OnClickListener {

    final BranotroManager manager;
    final String deskPlanId;


    DeskPlanDialogClickListener(BranotroManager manager, String deskPlanId) {
        this.manager = manager;
        this.deskPlanId = deskPlanId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String id = this.deskPlanId;
        // Only plan "1" goes through the privacy-consent handler, and this happens before the
        // activity starts.
        if (TextUtils.equals(id, "1")) {
            PrivacyHandler.handleAgreePrivacy(false, true);
        }

        Intent intent = new Intent("com.vivo.space.BRANOTRO_MAIN_SCREEN.TARGET");
        intent.putExtra("statSource", "4");
        intent.putExtra("notifyType", "1");
        intent.putExtra("deskPlanId", id);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the manager's context is not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Context context = BranotroManager.getContext(this.manager);
        context.startActivity(intent);

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
