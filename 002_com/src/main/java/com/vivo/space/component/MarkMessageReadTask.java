/*
 * Marks one stored user message as read and shown through the app content resolver, and is meant
 * to run on a worker thread. It always sets a preference flag asking the message homepage to
 * refresh. It broadcasts a message-info change and refreshes the unread count only when the update
 * changed at least one row.
 */
package com.vivo.space.component;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;

import messagecenter.MessageCenterHelper;
import messagecenter.MessageCenterManager;
import messagecenter.UnreadMsgNumManager;

import space.db.UserMessageRecord;

public final class MarkMessageReadTask implements Runnable {
    /**
     * Row id matched against the _id column of the user message table.
     */
    final long messageId;

    public MarkMessageReadTask(long id) {
        this.messageId = id;
    }

    @Override
    public void run() {
        MessageCenterHelper.getInstance();
        MessageCenterHelper.getInstance();
        // 将该消息标记为已读且已展示
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("isRead", Integer.valueOf(1));
        values.put("isShown", Integer.valueOf(1));
        // update returns the number of changed rows, so an id with no matching row gives 0 and b
        // stays false.
        boolean b = contentResolver.update(UserMessageRecord.contentUri, values, "_id=" + messageId, null) > 0;
        // Set whether or not any row changed.
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.NEED_UPDATE_MESSAGE_HOMEPAGE", true);
        if(b) {
            MessageCenterManager.getInstance().sendMessageInfoBroadcast(null, 2);
            UnreadMsgNumManager.getInstance().refreshUnreadCountWithCallback();
        }
    }
}
