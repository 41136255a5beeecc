/*
 * Dialog button handler whose behavior is picked by type. Type 0 dismisses the inner dialog of a
 * SessionDetailReportDialog. Any other type sets custom style 1 on a SpaceVDialogBuilder and sends
 * a trace event with result "0". The stored dialog object must match the type, or the cast throws
 * ClassCastException.
 */
package com.vivo.space.forum.widget;

import android.content.DialogInterface;

import com.torviria.widget.dialog.v_2;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.ui.VivoSpaceTabActivity;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class ForumDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object dialog;

    public ForumDialogClickListener(Object dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object dialog = this.dialog;
        switch (type) {
            case 0:
            {
                // getDialog may return null, so the dismiss is guarded and a missing inner dialog
                // is simply skipped.
                v_2 innerDialog = ((SessionDetailReportDialog) dialog).getDialog();
                if (innerDialog != null) {
                    innerDialog.dismiss();
                }
                return;
            }
            default:
            {
                int bottomNavTop = VivoSpaceTabActivity.bottomNavTop;
                ((SpaceVDialogBuilder) dialog).setCustomStyle(1);
                HashMap map = new HashMap();
                map.put("result", "0");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "001|033|01|077", map);
                return;
            }
        }
    }
}
