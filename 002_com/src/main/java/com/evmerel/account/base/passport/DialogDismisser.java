/*
 * Releases a presenter and closes the confirmation dialog of the BaseDialogActivity that the
 * presenter must also be.
 */
package com.evmerel.account.base.passport;

import android.app.Dialog;
import android.content.Context;

import com.evmerel.account.base.common.AccountBaseLib;

public class DialogDismisser {

    public final Context context;

    public DialogDismisser() {
        this.context = AccountBaseLib.getContext();
    }

    /**
     * If the presenter is not a BaseDialogActivity, the cast throws after release has already run.
     * The dialog field is cleared only when dismiss succeeds; a dismiss exception is logged and
     * the field stays set.
     */
    public void dismissDialog(BaseActivityPresenter presenter) {
        presenter.release();
        BaseDialogActivity activity = (BaseDialogActivity) presenter;
        Dialog confirmDialog = activity.confirmDialog;
        if (null != confirmDialog && confirmDialog.isShowing()) {
            try {
                activity.confirmDialog.dismiss();
                activity.confirmDialog = null;
            } catch (Exception e) {
                PassportLog.errorWithThrowable("BaseDialogActivity", "", e);
            }
        }
    }

}
