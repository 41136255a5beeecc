/*
 * A dialog button listener that starts a download through CustomServiceActivity.downloadFile with
 * the activity, title and message given at construction, whatever button was pressed.
 */
package com.vivo.space.service.customservice;

import android.content.DialogInterface;

/**
 * 下载文件的点击事件
 *
 */
public final class ServiceConfirmListener implements DialogInterface.OnClickListener
{
    public final CustomServiceActivity activity;
    public final String title;
    public final String message;

    public ServiceConfirmListener(CustomServiceActivity activity, String title, String message)
    {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        CustomServiceActivity.downloadFile(activity, title, message);
    }
}
