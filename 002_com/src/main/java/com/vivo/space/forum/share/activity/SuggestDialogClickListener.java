/*
 * A dialog button listener with three modes. Mode 0 runs an ErrorImageScroller to bring the first
 * failed image into view, mode 1 passes the pressed position to a report dialog's item handler,
 * and any other mode invokes a plain Function0.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.widget.SessionDetailReportDialog;

import kotlin.jvm.functions.Function0;

public final class SuggestDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public SuggestDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (mode) {
            case 0: {
                int i = ForumShareSuggestActivity.DEFAULT_INDEX;
                ((ErrorImageScroller) target).invoke();
                break;
            }
            case 1: {
                // Only this mode uses which, the index of the clicked button or item.
                SessionDetailReportDialog.onItemClick((SessionDetailReportDialog) target, which);
                break;
            }
            default: {
                ((Function0) target).invoke();
                break;
            }
        }
    }
}
