/*
 * Re-posts at most one stored but never-shown push notification per check, and drops calls less
 * than five seconds apart. The entry point stamps the check time and clears a landing-sync
 * preference flag. For a logged-in user it then sets a "checking unshown" flag and moves the work
 * to a low-priority worker thread. On that thread, between 9:00 and 21:59 local time, it either
 * delegates to BridgeCenter.makeUpNotice or sends the newest unshown row through
 * MessageCenterManager and marks it shown. The worker then clears the flag and calls scheduleKill.
 */
package com.vivo.push.optimize;

import app.lifecycle.KillSelfHelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import app.threading.WorkThread;

import bridge.BridgeCenter;

import account2.LoginHelper;
import account2.UserInfoManager;

import app.util.AppUtils;

import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.message.MessageSessionListHelper;

import messagecenter.MessageCenterHelper;
import messagecenter.MessageCenterManager;

import space.db.UserMessageRecord;

import java.util.Calendar;

/**
 * 未展示的消息处理
 *
 */
public class PushSupplyProcessor {
    /**
     * 打印tag
     */
    private static final String TAG = "PushSupplyProcessor";
    /**
     * 上次检查未展示消息的时间
     */
    private static long mCheckUnShowMsgTime = 0;
    /**
     * 本次扫描未展示消息的当前时间
     */
    private static long mReceiveCurrentTime;
    /**
     * 最小间隔5秒
     */
    private static final long INTERVAL_TIME = 5000;

    /**
     * 是否需要检查未展示的推送消息
     */
    public static void checkUnshowMessage() {
        mReceiveCurrentTime = System.currentTimeMillis();
        // A zero stamp means no earlier check, so the first call always proceeds. Math.abs also
        // throttles when the clock has moved backwards. Example: last check at 10,000 ms and now
        // 13,000 ms gives a gap of 3,000, which is under 5,000, so the call returns.
        if (mCheckUnShowMsgTime != 0 && Math.abs(mCheckUnShowMsgTime - mReceiveCurrentTime) < INTERVAL_TIME) {
            LogUtils.d(TAG, "mCheckUnShowMsgTime < INTERVAL_TIME");
            return;
        }
        // The stamp is taken before the login check, so a logged-out call also starts a new
        // five-second window.
        mCheckUnShowMsgTime = System.currentTimeMillis();
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", false);
        if (!LoginHelper.getInstance().isLoggedIn()) {
            // A logged-out user never reaches the worker, so the flag is cleared here instead.
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
            return;
        }
        // This flag stays true until the worker resets it at its end.
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", true);
        WorkThread.runLowPriority(new Runnable() {
            @Override
            public void run() {
                LogUtils.e(TAG, "checkUnshowMessage queryMessageToNotify");
                MessageCenterHelper.getInstance();
                MessageCenterManager manager = MessageCenterManager.getInstance();
                // The hour is read on the worker thread in the device's default time zone, so a
                // task that starts at 22:00 or later sends nothing but still clears the flag.
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // 只在 9:00 到 22:00 之间补发通知
                if (hour >= 9 && hour < 22) {
                    // Both timestamps default to 0. With neither stored the comparison is false,
                    // and the local database query branch runs.
                    if (SettingPreferences.getInstance().getLong("com.vivo.space.spkey.LAST_AUTO_PUSH_OFFICIAL_MESSAGE_RECEIVED_TIME", 0L)
                            > SettingPreferences.getInstance().getLong("com.vivo.space.spkey.LAST_FUNCTION_MESSAGE_RECEIVED_TIME", 0L)) {
                        LogUtils.e("MessageCenterHelper", "makeUpNoticeAndUpdate");
                        BridgeCenter.makeUpNotice();
                        MessageSessionListHelper.update();
                    } else {
                        String[] selectionArgs = {UserInfoManager.getInstance().getOpenId()};
                        AppUtils.getInstance();
                        ContentResolver contentResolver = BaseApplication.getApplication().getContentResolver();
                        Cursor cursor = null;
                        long id = 0L;
                        String pushContent = "";
                        int msgClassType = 0;
                        int msgSkipType = 0;
                        String msgSkipTarget = "";
                        String msgId = "";
                        String pushTitle = "";
                        long pushId = 0L;
                        int linkType = 0;
                        try {
                            // Rows with class 5 or 11 and rows already shown are excluded. Sorting
                            // by _id descending puts the newest row first, and only that row is
                            // read.
                            cursor = contentResolver.query(UserMessageRecord.contentUri,
                                    new String[]{"_id", "pushContent", "msgClassType", "msgSkipType", "msgSkipTarget",
                                            "msgId", "pushTitle", "pushId", "linkType"},
                                    "(msgClassType<>5 and msgClassType<>11) and isShown=0 and openId=?",
                                    selectionArgs, "_id DESC");
                            if (cursor == null || !cursor.moveToFirst()) {
                                // Resetting the function-message time to 0 means that any stored
                                // official auto-push time above 0 selects the makeUpNotice branch
                                // on later checks.
                                SettingPreferences.getInstance().putLong("com.vivo.space.spkey.LAST_FUNCTION_MESSAGE_RECEIVED_TIME", 0L);
                            } else {
                                id = cursor.getLong(0);
                                pushContent = cursor.getString(1);
                                msgClassType = cursor.getInt(2);
                                msgSkipType = cursor.getInt(3);
                                msgSkipTarget = cursor.getString(4);
                                msgId = cursor.getString(5);
                                pushTitle = cursor.getString(6);
                                pushId = cursor.getLong(7);
                                linkType = cursor.getInt(8);
                            }
                        } catch (Exception e) {
                            // A failed query leaves id at 0, so no notification is sent.
                            LogUtils.printException("MessageCenterHelper", "ex", e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // An id of 0 means no row was read.
                        if (id != 0L) {
                            // The server name passed in is looked up from msgClassType.
                            manager.sendNotification("", MessageSessionEnumUtil.getServerNameByServerId(msgClassType), pushTitle,
                                    pushContent, id, msgClassType, msgSkipType, msgSkipTarget, msgId, pushId, linkType, "0", null);
                            ContentValues values = new ContentValues();
                            // Setting isShown to 1 keeps this row out of the next query, so
                            // repeated checks work through older rows one per call.
                            values.put("isShown", 1);
                            contentResolver.update(UserMessageRecord.contentUri, values, androidx.collection.c_2.b(id, "_id="), null);
                        }
                    }
                }
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
                KillSelfHelper.getInstance().scheduleKill();
            }
        });
    }
}
