/*
 * Share action for the administrator entry of ShareNewActionDialog. Running it ignores the
 * context, content and proxy callback, and only calls onReset on the dialog's listener. It does
 * nothing when the dialog has no listener.
 */
package com.vivo.space.forum.widget;

import android.content.Context;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

public final class AdministratorShareCallback implements ShareAction {
    final ShareNewActionDialog dialog;

    AdministratorShareCallback(ShareNewActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void execute(Context context, ShareContent data, ShareCallbackProxy callback) {
        ShareDialogListener listener = ShareNewActionDialog.getCallback(dialog);
        if (listener != null) {
            listener.onReset();
        }
    }
}
