/*
 * A dialog button listener whose click changes no dialog or activity state.
 */
package com.vivo.space.service.customservice;

import android.content.DialogInterface;

/**
 * 对话框的空操作对话框点击事件
 *
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        int dialogFlag = CustomServiceActivity.sDialogFlag;
    }
}
