/*
 * Dialog button listener that dismisses the dialog held by SessionReportDialog, whichever button
 * was pressed and whichever dialog sent the click. It does nothing when the host holds no dialog.
 */
package com.vivo.space.forum.widget;

import android.content.DialogInterface;

import com.torviria.widget.dialog.v_2;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final SessionReportDialog host;

    public DismissDialogClickListener(SessionReportDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        v_2 dialog1 = host.getDialog();
        if (dialog1 != null) {
            dialog1.dismiss();
        }
    }
}
