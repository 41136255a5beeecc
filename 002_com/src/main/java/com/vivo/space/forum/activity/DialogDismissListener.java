/*
 * Dialog button handler that dismisses the dialog. Type 0 first checks the dialog for null, while
 * every other type dismisses it directly.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            default:
                // This branch expects a non-null dialog.
                dialog.dismiss();
                return;
            case 0:
                int i = ForumSessionListActivity.DEFAULT_FLAG;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
