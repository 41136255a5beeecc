/*
 * Reacts to share outcomes for a ManualWebActivity: a failed share cancels the activity's share
 * dialog when it is showing, and a successful share does nothing.
 */
package com.vivo.space.phonemanual.ui;

import android.app.Dialog;

import com.vivo.space.component.share.component.util.ShareOutcomeListener;

public final class ManualShareListener implements ShareOutcomeListener {
    final ManualWebActivity activity;

    ManualShareListener(ManualWebActivity activity) {
        this.activity = activity;
    }

    @Override  // com.vivo.space.component.share.component.util.ShareOutcomeListener
    public void onShareFailed(int code, String msg) {
        Dialog dialog = ManualWebActivity.getShareDialog(this.activity);
        if (dialog != null) {
            if (dialog.isShowing()) {
                // The dialog is fetched again from the activity rather than reusing dialog, and
                // the null check is repeated for this second lookup.
                Dialog shareDialog = ManualWebActivity.getShareDialog(this.activity);
                if (shareDialog != null) {
                    shareDialog.cancel();
                }
            }
        }
    }

    @Override  // com.vivo.space.component.share.component.util.ShareOutcomeListener
    public void onShareSuccess(String msg) {
    }
}
