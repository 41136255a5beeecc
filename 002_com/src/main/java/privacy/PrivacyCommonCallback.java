/*
 * Relays show and dismiss events from permission-string links to the dialog reference kept by a
 * PrivacyCommonDialogHelper. Each event casts the helper's state to DialogRefHolder and acts only
 * when dialogRef holds a value. Showing also calls PrivacyReporter.reportPrivacyEx with "1".
 * Dismiss only hides the dialog, so a later show can reuse it.
 */
package privacy;

import android.app.Dialog;

import com.torviria.widget.dialog.u_2;
import permission3.PermissionStringCallback;

public final class PrivacyCommonCallback implements PermissionStringCallback {
    final PrivacyCommonDialogHelper owner;

    PrivacyCommonCallback(PrivacyCommonDialogHelper privacyCommonDialogHelper) {
        this.owner = privacyCommonDialogHelper;
    }

    @Override
    public final void onPermissionStringShow() {
        DialogRefHolder state = (DialogRefHolder) owner.getDialogState();
        u_2 ref = state.dialogRef.element;
        if (ref != null) {
            ref.show();
        }
        PrivacyReporter.reportPrivacyEx("1");
    }

    @Override
    public final void onPermissionStringDismiss() {
        DialogRefHolder state = (DialogRefHolder) owner.getDialogState();
        Dialog ref = (u_2) state.dialogRef.element;
        if (ref != null) {
            ref.hide();
        }
    }

}
