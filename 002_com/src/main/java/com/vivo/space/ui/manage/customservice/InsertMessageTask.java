package com.vivo.space.ui.manage.customservice;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.vivo.ic.VLog;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.service.customservice.ChatRecordHelper;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.PreferenceHelper2;

import space.db.CustomServiceRecord;

/**
 * Writes one chat record of the human service (recordType, content) for the signed-in user, on a
 * worker thread. The waiting prompt's row (type 12) is remembered, so the next agent message can
 * remove it.
 */
final class InsertMessageTask implements Runnable {
    private final CtsMessageManager manager;
    private final int recordType;
    private final String content;

    InsertMessageTask(CtsMessageManager manager, int recordType, String content) {
        this.manager = manager;
        this.recordType = recordType;
        this.content = content;
    }

    @Override
    public void run() {
        ContentValues values = ChatRecordHelper.buildRecordValues(AccountManager2.getInstance().getOpenId(),
                recordType, System.currentTimeMillis(), content, 0, "");
        Uri row = BaseApplication.getInstance().getContentResolver().insert(CustomServiceRecord.contentUri, values);
        if (recordType == 12 && row != null) {
            long rowId = -1;
            try {
                rowId = ContentUris.parseId(row);
            } catch (Exception e) {
                VLog.e("CtsMessageManager", "wait row id parse failed", e);
            }
            PreferenceHelper2.getInstance().putLong("com.vivo.space.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID", rowId);
        }
    }
}
