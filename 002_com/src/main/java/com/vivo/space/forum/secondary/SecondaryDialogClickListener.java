/*
 * A click listener whose index picks one of three actions on the stored object: the title-bar
 * back-to-home call on the activity, closing an appeal dialog, or closing a live drainage
 * controller.
 */
package com.vivo.space.forum.secondary;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.widget.AppealInfoDialog;
import com.vivo.space.live.controller.LiveOfflineDrainageController;

/// Dispatches clicks to the handler selected by index.
public final class SecondaryDialogClickListener implements View.OnClickListener {
    public SecondaryDialogClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = target;
        switch (index) {
            case 0:
                ((ForumSecondaryDetailActivity) obj).setTiTleBackToHome();
                break;
            case 1:
                AppealInfoDialog.AppealDialogListener listener;
                // The dialog listener is found through the clicked view's context. If that context
                // doesn't implement AppealDialogListener, only the dismiss happens.
                Context context = v.getContext();
                if (context instanceof AppealInfoDialog.AppealDialogListener) {
                    listener = (AppealInfoDialog.AppealDialogListener) context;
                } else {
                    listener = null;
                }
                if (listener != null) {
                    // onDismiss2 runs before the dialog's own dismiss below.
                    listener.onDismiss2();
                }
                ((AppealInfoDialog) obj).dismiss();
                break;
            default:
                LiveOfflineDrainageController.closeDrainage((LiveOfflineDrainageController) obj);
                break;
        }
    }

    public final int index;
    public final Object target;
}
