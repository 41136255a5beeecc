/*
 * Forwards a dialog button or list click to SessionReportDialog.onItemClick, passing the owner
 * dialog and the clicked index unchanged.
 */
package com.vivo.space.forum.widget;

import android.content.DialogInterface;

public final class ForumDialogDismissListener implements DialogInterface.OnClickListener {
    public final SessionReportDialog owner;

    public ForumDialogDismissListener(SessionReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SessionReportDialog.onItemClick(owner, which);
    }
}
