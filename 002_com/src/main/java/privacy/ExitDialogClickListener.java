/*
 * Dialog button handler that reports a privacy click with codes "2" and "7", then calls finishAll
 * on the shared ActivityStack. The button index is ignored.
 */
package privacy;

import android.content.DialogInterface;

import app.lifecycle.ActivityStack;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PrivacyReporter.reportPrivacyClick("2", "7");
        ActivityStack.getInstance().finishAll();
    }
}
