/*
 * Click handler for the input bar's end-service button. It builds a confirmation dialog whose
 * message and button labels depend on one check: is the user still waiting in the queue, or
 * already being served? The positive button goes to ConfirmEndDialogListener and the negative
 * button to CancelEndDialogListener. The dialog is then shown through
 * DialogUtils.showDialogWithColors, and the title colour from CtsSkinStyleUtil is applied to it.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import app.ui.DialogUtils;

final class EndServiceClickListener implements View.OnClickListener {
    /**
     * The bar that owns the button; ConfirmEndDialogListener reads it back to reach the activity
     * and to hide the button.
     */
    final ServiceInputBarView inputBarView;

    EndServiceClickListener(ServiceInputBarView view) {
        inputBarView = view;
    }

    @Override
    public void onClick(View v){
        // Queued users get the abandon-queue text with abandon/continue-queue buttons. Anyone else
        // gets the end-human-service text with end/cancel buttons.
        boolean isCtsQueue = CtsMessageManager.getInstance().isInWait();
        int message = isCtsQueue
                ? R.string.space_service_cts_abandon_queue_tips : R.string.space_service_end_people_service;
        int positiveText = isCtsQueue
                ? R.string.space_service_cts_abandon_queue : R.string.space_service_ctservice_end_people_service;
        int negativeText = isCtsQueue
                ? R.string.space_service_cts_continue_queue : R.string.space_service_cancel;
        // The host context is the constructor context of the input bar, shared with the colour
        // lookups below.
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(ServiceInputBarView.getHostContext(inputBarView), -2);
        builder.W(message);
        builder.S(positiveText, new ConfirmEndDialogListener(this));
        builder.M(negativeText, new CancelEndDialogListener());
        com.torviria.widget.dialog.u_2 dialog = builder.G_2();
        DialogUtils.showDialogWithColors(dialog, true);
        // These calls act on the dialog after it has been shown. Both colour calls use the same
        // title colour as the bar's send button.
        dialog.f(-1).setFollowSystemColor(false);
        dialog.f(-1).O(
                CtsSkinStyleUtil.getTitleColor(ServiceInputBarView.getHostContext(inputBarView)));
        dialog.f(-1).M(
                CtsSkinStyleUtil.getTitleColor(ServiceInputBarView.getHostContext(inputBarView)));
    }
}
