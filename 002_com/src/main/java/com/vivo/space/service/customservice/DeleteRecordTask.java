/*
 * A Runnable that deletes one chat record row from the CustomServiceRecord content URI, matching
 * its _id to the stored record id. It logs the number of rows deleted, which is 0 when no row has
 * that id.
 */
package com.vivo.space.service.customservice;

import android.content.ContentResolver;
import android.net.Uri;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import space.db.CustomServiceRecord;

/**
 * 删除聊天记录任务
 *
 */
final class DeleteRecordTask implements Runnable
{
    final long recordId;

    DeleteRecordTask(long recordId)
    {
        this.recordId = recordId;
    }

    @Override
    public void run()
    {
        // 删除聊天内消息
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = CustomServiceRecord.contentUri;
        // The id is passed as a selection argument bound to the "?" placeholder, not joined into
        // the where text.
        String[] selectionArgs = new String[] { String.valueOf(recordId) };
        LogUtils.debug("CustomServiceHelper", "deleteRecord id:" + recordId + " delete id:"
                + contentResolver.delete(uri, " _id = ? ", selectionArgs));
    }
}
