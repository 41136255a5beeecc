/*
 * Shows or hides the dialog returned by the static DisposableHolder.getDialog when
 * permission-string links open or close. Each event first calls getDisposable on the held instance
 * and discards the result. Show passes the dialog to DialogUtils.showDialogWithColors with false.
 * Dismiss only hides it and skips a null dialog.
 */
package privacy;

import android.app.Dialog;

import app.startup.DisposableHolder;
import app.ui.DialogUtils;
import com.vivo.space.lib.utils.LogUtils;
import permission3.PermissionStringCallback;

public final class RetainPrivacyCallback implements PermissionStringCallback {

    final DisposableHolder holder;

    RetainPrivacyCallback(DisposableHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPermissionStringShow() {
        DisposableHolder holder = this.holder;
        holder.getDisposable();
        LogUtils.debug("RetainPrivacyDialogHelper", "mRetainPrivacyDialog.show()");
        DialogUtils.showDialogWithColors(DisposableHolder.getDialog(), false);
    }

    @Override
    public final void onPermissionStringDismiss() {
        DisposableHolder holder = this.holder;
        holder.getDisposable();
        Dialog dialog = DisposableHolder.getDialog();
        if (dialog != null) {
            dialog.hide();
        }
    }
}
