/*
 * Reads and writes message-center records through the ContentResolver at
 * UserMessageRecord.contentUri. It inserts or merges incoming pushes, lists and counts messages
 * per session, marks them read and deletes them by keyword. Selections are built as SQL
 * where-strings, and buildSelection is shared by the list, count, session-summary and mark-read
 * paths so that all of them match the same rows for a session. Online-customer-service rows
 * (msgClassType 6 with msgSkipType 1 or 100) are handled apart: their unread count lives in a JSON
 * description kept up by putDescription and the mark-read methods through UnreadJsonUtils, and the
 * generic list and unread counters leave them out. Deletion calls dismissNotesByPushId before a
 * row is removed, so the row can still be found when deciding whether its system notification
 * should be cancelled.
 */
package messagecenter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.push.a0_2;
import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.componentutil.BaseNotificationHelper;
import app.stats.VivoDataReportUtils;
import app.startsource.PushReport;
import app.util.AppUtils;
import account2.LoginHelper;
import account2.UserInfoManager;
import reddot.RedDotInfo;
import reddot.RedDotManager;
import space.db.UserMessageRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Apart from the lazily built instance, the class holds no state: every other member is static and
 * works directly against the content provider, so each call sees whatever the provider holds at
 * that moment.
 */
public final class MessageCenterHelper {
    /**
     * Holds the single instance; create() runs when the holder first needs a value, and
     * getInstance() returns what it produced.
     */
    private static ResettableLazy<MessageCenterHelper> instanceHolder = new ResettableLazy<MessageCenterHelper>() {
        @Override
        protected final MessageCenterHelper create() {
            return new MessageCenterHelper();
        }
    };

    public static MessageCenterHelper getInstance() {
        return instanceHolder.get();
    }

    /**
     * 构建 qurey的sql语句
     */
    private static StringBuilder buildSelection(ArrayList<Integer> eList, boolean isSeesionPush) {
        // The where-string must stay in step with the selectionArgs the callers pass. When
        // a0_2.a() is true, every branch writes exactly one "?" for openId. When it is false, only
        // the non-session branches write one.
        StringBuilder selection = new StringBuilder();
        boolean isOwnBrand = AppInfoUtils.isBrandPhone();
        // Example with eList [2, 4] and a0_2.a() true: on an own-brand phone with isSeesionPush
        // false the result is "(msgClassType=2 or msgClassType=4) and openId=?". On another phone
        // with isSeesionPush true it is "((msgClassType=6 and msgSkipType<>1 and msgSkipType<>100)
        // or (msgClassType=10 and msgSkipType=7) or ((msgClassType=2 or msgClassType=4) and
        // (openId=? OR openId IS NULL)))".
        if (a0_2.a()) {
            if (isSeesionPush) {
                // Opens an outer OR group and leaves it open; the closing "))" or ")))" is
                // appended later in the brand-specific branch, so these two appends must stay
                // paired.
                selection.append("((msgClassType=6 and msgSkipType<>1 and msgSkipType<>100) or (msgClassType=10 and msgSkipType=7) or (");
            }
            selection.append("(");
            // The group's closing bracket is written only after the last element, so eList must
            // hold at least one id. queryMessages and markSessionRead check for an empty list
            // before calling.
            for (int index = 0, size = eList.size(); index < size; index++) {
                selection.append("msgClassType=").append(eList.get(index));
                if (index + 1 < size) {
                    selection.append(" or ");
                } else if (index + 1 == size) {
                    selection.append(")");
                }
            }

            if (isOwnBrand) {
                selection.append(" and openId=?");
                if (isSeesionPush) {
                    selection.append("))");
                }
            } else {
                if (isSeesionPush) {
                    selection.append(" and (openId=? OR openId IS NULL)))");
                } else {
                    selection.append(" and openId=?");
                }
            }
        } else {
            // When a0_2.a() is false, eList is ignored and a fixed selection is used: for the
            // session, either the online-service and class 10/skip 7 rows or class 201 rows with
            // no openId; otherwise class 9 rows for one openId.
            if (AppInfoUtils.isBrandPhone()) {
                if (isSeesionPush) {
                    selection.append("((msgClassType=6 and msgSkipType<>1 and msgSkipType<>100) or (msgClassType=10 and msgSkipType=7))");
                } else {
                    selection.append("msgClassType=9 and openId=?");
                }
            } else {
                if (isSeesionPush) {
                    selection.append("( msgClassType=201 and openId IS NULL )");
                } else {
                    selection.append("msgClassType=9 and openId=?");
                }
            }
        }
        return selection;
    }

    /**
     * 根据id删除消息
     */
    private static int deleteById(long id) {
        // Returns the number of rows the provider reports deleted, or 0 when no resolver is
        // available. The id is a long concatenated into the where-string.
        int count = 0;
        ContentResolver contentResolver = AppUtils.getInstance().getContentResolver();
        if (contentResolver != null) {
            String selection = "_id=" + id;
            count = contentResolver.delete(UserMessageRecord.contentUri, selection, null);
        }
        return count;
    }

    /**
     * 根据关键词删除消息
     *
     * @param titleKeyWord    标题关键词
     * @param msgKeyWord      描述关键词
     * @param openTimeWindow  开始接受时间窗
     * @param closeTimeWindow 关闭接受时间窗
     * @param deleteNewMsg    是否删除掉最新的消息
     * @return 删除的消息记录数
     */
    public static int deleteByKeyWords(String titleKeyWord, String msgKeyWord, long openTimeWindow, long closeTimeWindow, boolean deleteNewMsg) {
        // Returns 0 at once without a resolver. On an exception, the error is logged and the count
        // gathered so far is returned.
        int deleteCount = 0;
        Cursor cursor = null;
        Cursor deleteCursor = null;
        ContentResolver contentResolver = AppUtils.getInstance().getContentResolver();
        if (null == contentResolver) {
            return 0;
        }
        try {
            StringBuilder selection = new StringBuilder();
            selection.append("msgTitle like ?");

            selection.append(" and ");

            selection.append("msgDescription like ?");

            //起止时间窗筛选
            selection.append(" and ");
            // Both time bounds are exclusive. For example, with openTimeWindow 100 and
            // closeTimeWindow 200, rows received at 101 through 199 match, while rows at exactly
            // 100 or 200 do not.
            selection.append("msgReceiveTime>" + openTimeWindow);
            selection.append(" and ");
            selection.append("msgReceiveTime<" + closeTimeWindow);

            // Wraps each keyword in % so that LIKE matches it anywhere in the title or
            // description. An empty keyword gives "%%", which matches any non-null value.
            String[] selectionArgs = {"%" + titleKeyWord + "%", "%" + msgKeyWord + "%"};

            // Without deleteNewMsg, every matching row is removed in one bulk delete. With it, the
            // newest match is kept and only the older ones are deleted one by one.
            if (!deleteNewMsg) {
                cursor = contentResolver.query(UserMessageRecord.contentUri, new String[]{"pushId"}, selection.toString(), selectionArgs, null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Column 0 is pushId, the only projected column. The notification check
                        // runs before the delete below because dismissNotesByPushId looks the row
                        // up by pushId and finds nothing once it is gone.
                        dismissNotesByPushId(cursor.getLong(0));
                        PushReport.getInstance().reportPushStatTitle(titleKeyWord, String.valueOf(cursor.getLong(0)));
                    }
                }
                deleteCursor = null;
                // Reuses the exact selection and arguments of the query above, so the rows whose
                // notifications were checked are the rows that get deleted.
                deleteCount = contentResolver.delete(UserMessageRecord.contentUri, selection.toString(), selectionArgs);
            } else {
                String[] deletefilter = {"_id", "pushId"};
                // Sorting newest first puts the row to keep at position 0; column 0 is _id and
                // column 1 is pushId.
                deleteCursor = contentResolver.query(UserMessageRecord.contentUri, deletefilter, selection.toString(), selectionArgs, "msgReceiveTime DESC");
                if (deleteCursor != null && deleteCursor.getCount() > 0) {
                    // With one match nothing is deleted and 0 is returned. With three matches,
                    // moveToFirst parks on the newest, the loop's moveToNext visits the two older
                    // ones, and the method returns the sum of their single-row deletes, normally
                    // 2.
                    if (deleteCursor.getCount() > 1) {
                        deleteCursor.moveToFirst();
                        while (deleteCursor.moveToNext()) {
                            //保持第一条记录
                            dismissNotesByPushId(deleteCursor.getLong(1));
                            PushReport.getInstance().reportPushStatTitle(titleKeyWord, String.valueOf(deleteCursor.getLong(1)));
                            // Each older row is checked for its notification first and deleted by
                            // _id afterwards; the order matters for the same reason as in the bulk
                            // path.
                            deleteCount += deleteById(deleteCursor.getLong(0));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catching here still lets the finally block close whichever cursors were opened.
            LogUtils.errorWithThrowable("MessageCenterHelper", "deleteMsgByKeyWords error ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (deleteCursor != null) {
                deleteCursor.close();
            }
        }
        return deleteCount;
    }

    /**
     * 添加描述
     */
    public static void putDescription(ContentValues values, MessageCenterInfo msg) {
        // Read-modify-write on the online-service description: the current JSON is read from the
        // first matching row, its unread counter is incremented, and the evaluated flag is set
        // from the message. The result is then put into values, replacing any msgDescription
        // already there.
        String desc = UnreadJsonUtils.incrementUnread(queryServiceDescription());
        desc = UnreadJsonUtils.setEvaluated(desc, msg.isIsServiceEval());
        values.put("msgDescription", desc);
        LogUtils.d("MessageCenterHelper", "appendDesc: " + desc);
    }

    /**
     * @param messageCenterInfo
     * @return 插入或更新的私信或在线客服消息的rawid；或-1：不处理；或0：操作异常
     */
    public static long insertMsg(MessageCenterInfo messageCenterInfo) {
        // Return contract: the _id of an updated or inserted row; -1 when an existing class 6 row
        // makes the message a no-op or when the inserted row's id cannot be parsed; 0 when the
        // provider returns no Uri. Class 5 and class 6 messages first try to merge into an
        // existing row, and every other case falls through to a plain insert.
        final ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        long mRawMessageID;
        ContentValues values = new ContentValues();
        int msgClassType = messageCenterInfo.getMsgClassType();
        // Class 5 with skip type 7 or 8 keeps one row per skip type and openId: the matching rows
        // are overwritten in place, and their newest _id is returned instead of inserting.
        if (msgClassType == 5) {
            String openId = messageCenterInfo.getOpenId();
            ContentValues pushValue = new ContentValues();
            int msgSkipType = messageCenterInfo.getMsgSkipType();
            long updateValue = 0;
            if (msgSkipType == 7 || msgSkipType == 8) {
                String where = "msgClassType=? and msgSkipType=? and openId=?";
                final String[] whereValues = new String[]{String.valueOf(5), String.valueOf(msgSkipType), openId};
                pushValue.put("pushContent", messageCenterInfo.getPushContent());
                pushValue.put("msgReceiveTime", messageCenterInfo.getMsgReceiveTime());
                pushValue.put("msgTitle", messageCenterInfo.getMsgTitle());
                pushValue.put("pushTitle", messageCenterInfo.getPushTitle());
                pushValue.put("isRead", messageCenterInfo.getIsRead());
                pushValue.put("msgSkipType", messageCenterInfo.getMsgSkipType());
                pushValue.put("msgSkipTarget", messageCenterInfo.getMsgSkipTarget());
                int ret = contentResolver.update(UserMessageRecord.contentUri, pushValue, where, whereValues);
                LogUtils.d("MessageCenterHelper", "update note num = " + ret);
                if (ret != 0) {
                    // The update only reports a count, so the _id is fetched separately.
                    // queryLatestId returns the largest matching _id, or 0 when none is found, and
                    // 0 sends control on to the insert.
                    updateValue = queryLatestId(contentResolver, where, whereValues);
                }
            }
            // updateValue is still 0 when the skip type was neither 7 nor 8 or when no row was
            // updated, so a new row is inserted below.
            if (updateValue != 0) {
                //更新成功
                mRawMessageID = updateValue;
                return mRawMessageID;
            }
        } else if (msgClassType == 6) {
            ContentValues pushValue = new ContentValues();
            // Skip type 1 also matches rows stored with skip type 100, so a new online-service
            // message merges into either form. This where-string has no openId filter, so it
            // matches across all accounts.
            String where = "msgClassType=6 and msgSkipType=" + messageCenterInfo.getMsgSkipType();
            if (messageCenterInfo.getMsgSkipType() == 1) {
                where = "msgClassType=6 and (msgSkipType=" + messageCenterInfo.getMsgSkipType() + " or msgSkipType=100)";
            }
            long updateValue = 0;
            // Skip types 1 and 6 overwrite the existing row. Skip type 6 copies the description as
            // given, while skip type 1 merges it through putDescription, which bumps the stored
            // unread count.
            if (messageCenterInfo.getMsgSkipType() == 1 || messageCenterInfo.getMsgSkipType() == 6) {
                if (messageCenterInfo.getMsgSkipType() == 6) {
                    pushValue.put("msgDescription", messageCenterInfo.getMsgDescription());
                }
                pushValue.put("pushContent", messageCenterInfo.getPushContent());
                pushValue.put("msgReceiveTime", messageCenterInfo.getMsgReceiveTime());
                pushValue.put("isShown", messageCenterInfo.getIsShown());
                pushValue.put("isRead", messageCenterInfo.getIsRead());
                pushValue.put("linkType", messageCenterInfo.getLinkType());
                pushValue.put("msgSkipTarget", messageCenterInfo.getMsgSkipTarget());
                if (messageCenterInfo.getMsgSkipType() == 1 || messageCenterInfo.getMsgSkipType() == 100) {
                    putDescription(pushValue, messageCenterInfo);
                }
                int ret = contentResolver.update(UserMessageRecord.contentUri, pushValue, where, null);
                LogUtils.d("MessageCenterHelper", "update private num = " + ret);
                if (ret != 0) {
                    updateValue = queryLatestId(contentResolver, where, null);
                }
            } else if ((messageCenterInfo.getMsgSkipType() == 2 || messageCenterInfo.getMsgSkipType() == 3)
                    && (queryLatestId(contentResolver, where, null) > 0)) {
                // Skip types 2 and 3 are inserted only when no class 6 row with that skip type
                // exists yet; otherwise -1 tells the caller that nothing was written.
                updateValue = -1;
            }
            if (updateValue != 0) {
                mRawMessageID = updateValue;
                return mRawMessageID;
            }
        }
        // Full row built from the message. Reached for every class other than 5 and 6, and for
        // those two when no existing row was merged.
        values.put("pushId", messageCenterInfo.getPushId());
        values.put("openId", messageCenterInfo.getOpenId());
        values.put("pushIconUrl", messageCenterInfo.getPushIconUrl());
        values.put("pushTitle", messageCenterInfo.getPushTitle());
        values.put("pushContent", messageCenterInfo.getPushContent());
        values.put("msgClassType", messageCenterInfo.getMsgClassType());
        values.put("msgClassName", messageCenterInfo.getMsgClassName());
        values.put("msgReceiveTime", messageCenterInfo.getMsgReceiveTime());
        values.put("msgId", messageCenterInfo.getMsgId());
        values.put("msgTitle", messageCenterInfo.getMsgTitle());
        values.put("msgDescription", messageCenterInfo.getMsgDescription());
        values.put("msgContent", messageCenterInfo.getMsgContent());
        values.put("msgImgUrl", messageCenterInfo.getMsgImgUrl());
        values.put("msgSkipType", messageCenterInfo.getMsgSkipType());
        values.put("msgSkipTarget", messageCenterInfo.getMsgSkipTarget());
        values.put("isShown", messageCenterInfo.getIsShown());
        values.put("isRead", messageCenterInfo.getIsRead());
        values.put("isDelete", messageCenterInfo.getIsDelete());
        values.put("linkType", messageCenterInfo.getLinkType());
        values.put("friendAuthor", messageCenterInfo.getFriendAuthor());
        values.put("friendAuthorId", messageCenterInfo.getFriendAuthorId());
        values.put("noteFormId", messageCenterInfo.getNoteFormId());
        values.put("noteFormType", messageCenterInfo.getNoteFormType());
        // A first online-service row still goes through putDescription so that its JSON starts
        // from the counter in any existing description; this replaces the raw msgDescription put
        // just above.
        if (msgClassType == 6 && messageCenterInfo.getMsgSkipType() == 1) {
            putDescription(values, messageCenterInfo);

        }
        // A Uri from insert ends in the new row's id, and parseId reads it. A Uri that cannot be
        // parsed is reported as an event and turned into -1.
        Uri msgUri = contentResolver.insert(UserMessageRecord.contentUri, values);
        if (msgUri != null) {
            try {
                mRawMessageID = ContentUris.parseId(msgUri);
            } catch (Exception e) {
                mRawMessageID = -1;
                HashMap<String, String> maps = new HashMap<String, String>();
                maps.put("exception", "insertMsgRecord error = " + e.toString());
                VivoDataReportUtils.reportDelayEvent("00012|077", maps);
            }
        } else {
            // A null Uri means the provider did not insert the row; 0 distinguishes this from the
            // -1 cases.
            mRawMessageID = 0;
        }
        LogUtils.d("MessageCenterHelper", "insert new message rawMessageId = " + mRawMessageID);
        return mRawMessageID;
    }

    /**
     * 获取消息列表
     *
     * @param serviceCodeName 会话服务名称
     * @param clearUnRead     是否按已读状态筛选
     * @param getAllMessage   为true时只查未读消息，否则只查已读消息
     * @return
     */
    public static ArrayList<MessageCenterInfo> queryMessages(String serviceCodeName, boolean clearUnRead, boolean getAllMessage) {
        // Returns an empty list for a session name with no server ids. The list may also be
        // partial, or empty, if anything throws while reading, because the catch block ignores the
        // exception.
        ArrayList<MessageCenterInfo> mPushMessageList = new ArrayList<>();
        int type;
        ArrayList<Integer> eList = MessageSessionEnumUtil.getServerIdsByServerNameRemoveServiceCode(serviceCodeName);
        // Only the notify session takes buildSelection's session-push form, which adds the class 6
        // and class 10 rows ahead of the session's own class ids.
        boolean isNotifySession = BaseApplication.getInstance().getString(R.string.space_lib_message_session_notify).equals(serviceCodeName);
        if (eList.size() == 0) {
            return mPushMessageList;
        }
        ContentResolver contentResolver = AppUtils.getInstance().getContentResolver();
        String[] selectionArgs = null;
        // The openId argument is supplied only when a0_2.a() is true, matching the single "?"
        // buildSelection writes in that case.
        if (a0_2.a()) {
            String mOpenId = UserInfoManager.getInstance().getOpenId();
            selectionArgs = new String[]{mOpenId};
        }
        Cursor cursor = null;
        try {
            String[] queryParam = {"_id", "pushId", "msgReceiveTime", "msgTitle",
                    "msgDescription", "msgContent", "msgImgUrl",
                    "msgSkipType", "msgSkipTarget", "isRead", "linkType", "msgClassType"};

            StringBuilder selection = buildSelection(eList, isNotifySession);
            // The read filter applies only with clearUnRead: getAllMessage true appends isRead=0
            // (unread only), false appends isRead=1, and clearUnRead false leaves both kinds in.
            if (clearUnRead) {
                if (getAllMessage) {
                    selection.append(" and isRead=0");
                } else {
                    selection.append(" and isRead=1");
                }
            }

            int offset = 0;
            int itemLimit = Integer.MAX_VALUE;

            // The LIMIT clause rides on the sort order. With offset 0 and Integer.MAX_VALUE rows
            // it yields "msgReceiveTime DESC LIMIT 0, 2147483647", which returns every match,
            // newest first.
            String sortOrder = String.format("msgReceiveTime DESC LIMIT %d, %d", offset, itemLimit);
            cursor = contentResolver.query(UserMessageRecord.contentUri, queryParam,
                    selection.toString(), selectionArgs, sortOrder);
            // A null cursor makes this call throw; the empty catch absorbs it, and the empty list
            // is returned.
            cursor.moveToFirst();
            MessageCenterInfo msg;
            while (!cursor.isAfterLast()) {
                // Indexes follow queryParam: 11 is msgClassType, 7 is msgSkipType, 9 is isRead and
                // 10 is linkType.
                type = cursor.getInt(11);
                int msgSkipType = cursor.getInt(7);
                // Online-customer-service rows are left out of the list, since their state is kept
                // in the session summary built by querySessionInfo.
                if (type == 6 && (msgSkipType == 1 || msgSkipType == 100)) {
                    cursor.moveToNext();
                    continue;
                }
                msg = new MessageCenterInfo(
                        cursor.getLong(0),
                        cursor.getLong(1),
                        type,
                        cursor.getLong(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        msgSkipType,
                        cursor.getString(8),
                        cursor.getInt(9));
                msg.setLinkType(cursor.getInt(10));
                mPushMessageList.add(msg);
                cursor.moveToNext();
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mPushMessageList;
    }

    /**
     * 分类统计未读消息
     */
    public static int queryUnReadNum(int messageType, boolean isSessionPush) {
        // Counts rows with isRead 0 for one class type, or for the notify session when
        // isSessionPush is set. Any exception is logged, and the count reached so far is returned.
        Cursor cursor = null;
        int unReadNum = 0;
        try {

            String selection = "msgClassType=" + messageType;
            String[] selectionArgs = null;
            // For the session form, the openId argument is passed only when logged in; otherwise
            // selectionArgs stays null while the selection may still contain a "?".
            if (isSessionPush) {
                selection = buildSelection(MessageSessionEnumUtil.getServerIdsByServerNameRemoveServiceCode(BaseApplication.getInstance().getString(R.string.space_lib_message_session_notify)), true).toString();
                if (LoginHelper.getInstance().isLoggedIn()) {
                    selectionArgs = new String[]{UserInfoManager.getInstance().getOpenId()};
                }
            } else {
                // Classes 3 and 6 are counted across all accounts; every other class is limited to
                // the current user's openId.
                if (!(messageType == 3 || messageType == 6)) {
                    selection += " and openId=?";
                    selectionArgs = new String[]{UserInfoManager.getInstance().getOpenId()};
                }

            }

            ContentResolver contentResolver = AppUtils.getInstance().getContentResolver();
            cursor = contentResolver.query(UserMessageRecord.contentUri, new String[]{"isRead", "msgSkipType"}, selection, selectionArgs, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //在线客服消息不计入未读数
                int msgSkipType = cursor.getInt(1);
                // Example for messageType 6 with rows (skip 2, unread), (skip 1, unread) and (skip
                // 3, read): the skip 1 row is passed over and the read row is not counted, so the
                // result is 1.
                if (messageType == 6
                        && (msgSkipType == 1 || msgSkipType == 100)) {
                    cursor.moveToNext();
                    continue;
                }
                if (cursor.getInt(0) == 0) {
                    unReadNum++;
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            LogUtils.e("MessageCenterHelper", "queryFunctionMessageUnReadNum is error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return unReadNum;
    }

    /**
     * Returns the largest _id matching where and whereValues, or 0 when nothing matches or the
     * query fails. Callers in insertMsg treat 0 as "no row".
     */
    private static long queryLatestId(ContentResolver contentResolver, String where, String[] whereValues) {
        Cursor cursor = null;
        long id = 0;
        try {
            cursor = contentResolver.query(UserMessageRecord.contentUri, new String[]{"_id"},
                    where, whereValues, "_id DESC");
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("MessageCenterHelper", "ex", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;
    }

    /**
     * 查询最新的服务通知
     */
    @Nullable
    public static MessageCenterInfo querySessionInfo(int msgClassType, String openId, boolean isSessionPush) {
        // Builds the one-line summary for a session: the newest row gives the title, description,
        // time and icon, and the unread count comes from scanning all matching rows. When there is
        // no usable row, a placeholder entry is made instead. Exceptions are ignored, and the
        // entry built so far, or null, is returned.
        MessageCenterInfo msg = null;
        Cursor cursor = null;
        Context context = AppContext.getApplication();
        ContentResolver contentResolver = context.getContentResolver();
        try {
            String selection = "msgClassType=" + msgClassType;
            String[] selectionArgs = null;
            // Session-push mode uses the same notify-session selection as queryUnReadNum, with the
            // current user's openId supplied only when logged in. In the other mode, the openId
            // parameter is used for every class except 3 and 6.
            if (isSessionPush) {
                selection = buildSelection(MessageSessionEnumUtil.getServerIdsByServerNameRemoveServiceCode(BaseApplication.getInstance().getString(R.string.space_lib_message_session_notify)), true).toString();
                if (LoginHelper.getInstance().isLoggedIn()) {
                    selectionArgs = new String[]{UserInfoManager.getInstance().getOpenId()};
                }

            } else {
                if (!(msgClassType == 3 || msgClassType == 6)) {
                    selection += " and openId=?";
                    selectionArgs = new String[]{openId};
                }
            }

            // Sorted newest first, so the first row that is not skipped becomes the summary.
            // Projection indexes: 0 title, 1 receive time, 2 isRead, 3 image URL, 4 description, 5
            // skip type.
            cursor = contentResolver.query(UserMessageRecord.contentUri, new String[]{"msgTitle", "msgReceiveTime",
                    "isRead", "msgImgUrl", "msgDescription", "msgSkipType"}, selection, selectionArgs, "msgReceiveTime DESC");
            cursor.moveToFirst();
            int onlineUnread = 0;
            int comCount = 0;

            while (!cursor.isAfterLast()) {
                if (msg == null) {
                    String title = cursor.getString(0);
                    long msgRecTime = cursor.getLong(1);
                    String iconUrl = cursor.getString(3);
                    String description = cursor.getString(4);
                    int msgSkipType = cursor.getInt(5);
                    // In session-push mode, online-service rows cannot be the summary row and are
                    // skipped, so the next newer row is used. In the plain class 6 mode they
                    // become the online-service entry.
                    if (msgClassType == 6 && (msgSkipType == 1 || msgSkipType == 100)) {
                        if (isSessionPush) {
                            cursor.moveToNext();
                            continue;
                        }
                        // The title is chosen from the description's JSON. For example, 3 unread
                        // with the evaluated flag set gives the appraise text; 3 unread without it
                        // gives the service message title; 0 unread gives the default tips.
                        ServiceDescBean bean = UnreadJsonUtils.parseUnreadInfo(description);
                        onlineUnread = bean.unReadCount();
                        if (onlineUnread > 0) {
                            if (bean.isEval()) {
                                AppUtils.getInstance().getClass();
                                title = BaseApplication.getInstance().getString(R.string.space_lib_online_customer_appraise_string);
                            } else {
                                AppUtils.getInstance().getClass();
                                title = BaseApplication.getInstance().getString(R.string.space_lib_message_center_service_message_title);
                            }
                        } else {
                            AppUtils.getInstance().getClass();
                            title = BaseApplication.getInstance().getString(R.string.space_lib_message_session_online_custom_default_tips);
                        }
                        // Switching the local class type to 101 relabels the whole session as
                        // online service. This affects the server name looked up next, the unread
                        // test in the loop below, and the final branch, which then uses
                        // onlineUnread instead of comCount.
                        msgClassType = 101;
                    }
                    String serverName = MessageSessionEnumUtil.getServerNameByServerId(msgClassType);
                    msg = new MessageCenterInfo(msgClassType, serverName, title, description,
                            msgRecTime, iconUrl, false, false);
                }
                // This runs for every row, including the one used for the summary, so comCount
                // counts all unread rows in the selection except online-service ones while the
                // class type is still 6.
                int isRead = cursor.getInt(2);
                int msgSkipType = cursor.getInt(5);
                if (isRead == 0) {
                    if (!(msgClassType == 6
                            && (msgSkipType == 1
                            || msgSkipType == 100))) {
                        comCount++;
                    }
                }
                cursor.moveToNext();
            }

            boolean showInList = false;
            // Picks the unread value: the JSON counter for the online-service entry, a placeholder
            // when there are no rows or when a community class (5 or 11) has nothing unread, and
            // otherwise comCount.
            if (msg != null && msg.getMsgClassType() == 101) {
                msg.setMsgClassUnreadNum(onlineUnread);
            } else if (msg == null || ((msgClassType == 5 || msgClassType == 11) && comCount == 0)) {
                //无记录，或无未读的社区类消息时，生成一条空记录
                String title = null;
                long orderTime = 0;
                String serverName = MessageSessionEnumUtil.getServerNameByServerId(msgClassType);
                // For community classes, red dot id 2 decides whether the entry is shown. When it
                // is active, the title becomes the community-unread text, the order time becomes
                // its firstShowTime, and showInList is set.
                if (msgClassType == 5 || msgClassType == 11) {
                    RedDotInfo tModel = RedDotManager.getInstance().getInfo(2);
                    if (tModel != null && tModel.isActive) {
                        showInList = true;
                        //标识为需要显示 设置tips、时间，其他字段会赋默认值
                        title = context.getString(R.string.space_lib_message_center_community_message_unread);
                        orderTime = tModel.firstShowTime;
                    }

                    // Example: class 5 has rows but none unread, and the red dot is inactive. The
                    // newest row is returned with unread 0 instead of a placeholder. The return
                    // inside try still runs the finally block, so the cursor is closed.
                    if (!showInList && msg != null) {
                        //不需要显示，则更新未读为0
                        msg.setMsgClassUnreadNum(0);
                        return msg;
                    }

                }

                // Any value not set by the red dot falls back to the per-class defaults from
                // MessageSessionEnumUtil; an order time of 0 counts as unset.
                title = title == null ? MessageSessionEnumUtil.getTipsByServerId(msgClassType) : title;
                orderTime = orderTime == 0 ? MessageSessionEnumUtil.getOrderTypeByServerId(msgClassType) : orderTime;

                // The placeholder has an empty description and icon and is flagged by the first
                // boolean. The second boolean carries showInList, which is true only when the red
                // dot was active.
                msg = new MessageCenterInfo(msgClassType, serverName, title, "", orderTime, "", true, showInList);
                msg.setMsgClassUnreadNum(0);
            } else {
                msg.setMsgClassUnreadNum(comCount);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return msg;
    }

    /**
     * 查询在线客服最大未读数
     *
     * @return 按照跳转类型
     */
    public static int queryOnlineCustomMaxUnRead() {
        // Returns the largest unread counter found in any online-service row's description, or 0
        // when there are none or on error.
        Cursor cursor = null;
        int comCount = 0;
        int bCount = 0;
        try {
            String selection = "msgClassType=6";

            ContentResolver contentResolver = AppUtils.getInstance().getContentResolver();
            cursor = contentResolver.query(UserMessageRecord.contentUri, new String[]{"msgSkipType", "msgDescription"}
                    , selection, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // bCount is refreshed only on online-service rows and keeps its last value on
                // other class 6 rows. Because only a larger value replaces comCount, this does not
                // change the maximum. For example, counters 2, 5 and 3 give 5.
                if (cursor.getInt(0) == 1
                        || cursor.getInt(0) == 100) {
                    bCount = UnreadJsonUtils.parseUnreadInfo(cursor.getString(1)).unReadCount();
                }

                if (comCount < bCount) {
                    comCount = bCount;
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            LogUtils.e("MessageCenterHelper", "queryOnLineCustomUnReadNum is error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return comCount;
    }


    /**
     * 查询在线客服消息的描述，无记录或出错时返回空串
     */
    private static String queryServiceDescription() {
        Cursor cursor = null;
        String desc = "";
        try {
            String[] queryParam = {"_id", "msgDescription", "isRead"};
            String selection = "msgClassType=6 and (msgSkipType=1 or msgSkipType=100)";
            ContentResolver contentResolver = AppUtils.getInstance().getContentResolver();
            cursor = contentResolver.query(UserMessageRecord.contentUri, queryParam, selection, null, null);
            // Takes the first online-service row in whatever order the provider returns, without
            // sorting. An empty or null description leaves the result as the empty string it
            // started with.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String description = cursor.getString(1);
                LogUtils.d("MessageCenterHelper", "queryServiceClassTypeUnReadCount desc: " + description + " isRead: " + cursor.getInt(2));
                if (!TextUtils.isEmpty(description)) {
                    desc = description;
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MessageCenterHelper", "queryServiceClassTypeUnReadCount error ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return desc;
    }

    /**
     * 根据pushId检查 是否需要清除系统通知栏
     * 若没有更新的同noteFormId记录，则取消该通知
     */
    public static void dismissNotesByPushId(long pushId) {
        // Reports the push's title, then cancels the system notification tied to its noteFormId
        // unless a newer row still uses the same id. Every exception is swallowed, and the finally
        // block closes both cursors.
        Cursor cursor = null;
        Cursor selfCursor = null;
        try {
            AppUtils.getInstance().getClass();
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            if (contentResolver == null) {
                return;
            }
            String[] selfParam = {"_id", "noteFormId", "pushTitle"};
            // Looks the row up by pushId, so it must run while the row still exists. When several
            // rows share a pushId, only the first one returned is used.
            String selfWhere = "pushId=" + pushId;
            selfCursor = contentResolver.query(UserMessageRecord.contentUri, selfParam, selfWhere, null, null);
            if (selfCursor != null && selfCursor.getCount() > 0) {
                selfCursor.moveToFirst();
                long selfId = selfCursor.getLong(0);
                String pushTitle = selfCursor.getString(2);
                PushReport.getInstance().reportPushStatTitle(pushTitle, String.valueOf(pushId));

                String selfNoteId = selfCursor.getString(1);

                // A noteFormId that is empty or "0" marks a row with no notification to cancel, so
                // the method stops after the report.
                if (TextUtils.isEmpty(selfNoteId) || "0".equals(selfNoteId)) {
                    //不需要清除
                    return;
                }

                String[] param = {"noteFormId"};
                // Matches rows inserted after this one, that is with a larger _id, that carry the
                // same noteFormId. noteFormId is concatenated unquoted into the where-string.
                String where = "_id>" + selfId + " and "
                        + "noteFormId=" + selfNoteId;
                cursor = contentResolver.query(UserMessageRecord.contentUri, param, where, null, null);

                // The notification is cancelled only when no later row shares its id. If one does,
                // the notification is left in place.
                if (cursor == null || cursor.getCount() <= 0) {
                    BaseApplication application = BaseApplication.getInstance();
                    // The notification id is the numeric value of noteFormId. A value that does
                    // not parse as an int throws NumberFormatException, which the catch swallows,
                    // and nothing is cancelled.
                    BaseNotificationHelper.cancelNotification(Integer.parseInt(selfNoteId), application);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (selfCursor != null) {
                selfCursor.close();
            }
        }
    }


    /**
     * 标记一个消息列表为已读，即隐藏push的小圆点
     */
    public static void markReadByMsgSkipType(int msgSkipType) {
        try {
            // Limited to community classes 5 and 11 with the given skip type, and to the current
            // user's openId through the placeholder below.
            String selection = " ( msgClassType=5 or msgClassType=11 )  and msgSkipType = " + msgSkipType;

            String where = selection + " and openId =? ";

            AppUtils.getInstance().getClass();
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("isRead", 1);
            values.put("isShown", 1);
            // Setting both isRead and isShown clears the row from the unread counts and from the
            // shown test. Failures are ignored, and the caller gets no result.
            contentResolver.update(UserMessageRecord.contentUri, values, where,
                    new String[]{UserInfoManager.getInstance().getOpenId()});
        } catch (Exception ex) {
        }
    }

    /**
     * 全部在线客服消息已读
     */
    public static void markServiceMessagesRead() {
        //将在线客服数据设置成已读
        AppUtils.getInstance().getClass();
        // Runs without a try block, so a provider failure reaches the caller, unlike in
        // markServiceMessagesReadChecked.
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("isRead", 1);
        values.put("isShown", 1);
        // Resets the JSON unread counter and clears the evaluated flag in the current description,
        // then writes that one description into every online-service row, along with isRead and
        // isShown set to 1.
        String desc = UnreadJsonUtils.resetUnread(queryServiceDescription());
        values.put("msgDescription", UnreadJsonUtils.setEvaluated(desc, false));
        contentResolver.update(UserMessageRecord.contentUri, values,
                "msgClassType=6 and (msgSkipType=1 or msgSkipType=100)", null);
    }

    /**
     * 标记一个消息列表为已读，即隐藏push的小圆点
     */
    public static boolean markSessionRead(String serviceName) {
        // Returns false for a session name with no server ids, when no row changed, or when the
        // update throws.
        ArrayList<Integer> eList = MessageSessionEnumUtil.getServerIdsByServerNameRemoveServiceCode(serviceName);
        boolean isNotifySession = BaseApplication.getInstance().getString(R.string.space_lib_message_session_notify).equals(serviceName);
        if (eList.size() == 0) {
            return false;
        }
        boolean ret = false;
        ContentResolver contentResolver = AppUtils.getInstance().getContentResolver();
        String[] selectionArgs = null;
        if (a0_2.a()) {
            String mOpenId = UserInfoManager.getInstance().getOpenId();
            selectionArgs = new String[]{mOpenId};
        }
        try {
            // Uses the same selection and arguments as queryMessages without the isRead filter, so
            // exactly the rows listed for the session are marked read and shown.
            StringBuilder selection = buildSelection(eList, isNotifySession);
            ContentValues values = new ContentValues();
            values.put("isRead", 1);
            values.put("isShown", 1);
            int num = contentResolver.update(UserMessageRecord.contentUri, values, selection.toString(), selectionArgs);
            if (num > 0) {
                ret = true;
            }
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * 全部在线客服消息已读
     */
    public static boolean markServiceMessagesReadChecked() {
        // Does the same work as markServiceMessagesRead but catches and logs failures and returns
        // whether any row changed. On own-brand phones, rows that are already read and shown keep
        // their old description.
        boolean ret = false;
        ContentValues values;
        AppUtils.getInstance().getClass();
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        try {
            values = new ContentValues();
            String msgSelection;
            // On own-brand devices only online-service rows not yet read or shown are touched;
            // otherwise every online-service row is.
            if (AppInfoUtils.isBrandPhone()) {
                msgSelection = "(isRead=0 or isShown=0) and msgClassType=6 and (msgSkipType=1 or msgSkipType=100)";
            } else {
                msgSelection = "msgClassType=6 and (msgSkipType=1 or msgSkipType=100)";
            }
            values.put("isRead", 1);
            values.put("isShown", 1);
            String desc = UnreadJsonUtils.resetUnread(queryServiceDescription());
            values.put("msgDescription", UnreadJsonUtils.setEvaluated(desc, false));
            // Returns true only when the provider reports at least one updated row; on other
            // phones every online-service row is rewritten, so any existing row counts.
            if (contentResolver.update(UserMessageRecord.contentUri, values, msgSelection, null) > 0) {
                ret = true;
            }
        } catch (Exception ex) {
            LogUtils.e("MessageCenterHelper", "updateOnLineCustomerUnReadToRead is error");
        }

        return ret;
    }
}
