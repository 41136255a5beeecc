/*
 * A dialog button listener that dismisses the activity's not-in-service dialog, reached through
 * the outer activity of the stored dialog, whatever button was pressed.
 */
package com.vivo.space.service.customservice;

import android.content.DialogInterface;

/**
 * 对话框的取消事件
 *
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener
{
    public final CustomServiceActivity.CustomServiceDialog dialog;

    public DismissDialogClickListener(CustomServiceActivity.CustomServiceDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        CustomServiceActivity.CustomServiceDialog dialog = this.dialog;
        CustomServiceActivity.getNotInServiceDialog(dialog.outerActivity).dismiss();
    }
}
