/*
 * Writes one chat record into the CustomServiceRecord provider through the content resolver, using
 * the current open id, the current time, a record type and its content. CtsMessageManager runs it
 * on a work thread. For record types 12 and 10 it saves the new row id under the wait or begin
 * preference key, and setConnectState and handlePushMessage later read those keys to delete the
 * rows.
 */
package com.vivo.space.service.customservice;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import app.util.AppUtils;
import account2.UserInfoManager;
import space.db.CustomServiceRecord;

final class InsertMessageTask implements Runnable {
    final int recordType;
    final String content;

    InsertMessageTask(int recordType2, String content2) {
        this.recordType = recordType2;
        this.content = content2;
    }

    @Override
    public final void run() {
        ChatRecordHelper.getInstance().getClass();
        ContentValues charContent = ChatRecordHelper.buildRecordValues(UserInfoManager.getInstance().getOpenId(), this.recordType, System.currentTimeMillis(), this.content, 0, "");
        ChatRecordHelper.getInstance().getClass();
        AppUtils.getInstance().getClass();
        Uri ret = BaseApplication.getInstance().getContentResolver().insert(CustomServiceRecord.contentUri, charContent);
        // remember the row id of temporary records so they can be removed later
        if (this.recordType == 12 || this.recordType == 10) {
            long rowId = -1;
            try {
                // A null or unparsable result URI is logged and leaves rowId at -1. That value is
                // still stored, and the readers treat a negative id as no row.
                rowId = ContentUris.parseId(ret);
            } catch (Exception ex) {
                LogUtils.errorWithThrowable("CtsMessageManager", "back insert dbid parse failed ", ex);
            }
            String key = this.recordType == 12 ? "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID" : "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_BEGIN_DB_ROWID";
            LogUtils.debug("CtsMessageManager", "record temp db id:" + rowId + " key:" + key);
            SettingPreferences.getInstance().putLong(key, rowId);
        }
    }
}
