package messagecenter;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import account2.UserInfoManager;
import app.threading.WorkThread;
import app.util.AppUtils;
import space.db.UserMessageRecord;

/**
 * Counts the unread messages of the message center, by session and in total, keeps the last
 * totals, and shows them on the launcher icon and in the title bars.
 */
public final class UnreadMsgNumManager {

    /**
     * Local broadcast with the new total under EXTRA_UNREAD_NUMBER; the title bars show it.
     */
    public static final String ACTION_REFRESH_MESSAGE_COUNT = "com.vivo.space.action.REFRESH_MESSAGE_COUNT";
    public static final String EXTRA_UNREAD_NUMBER = "com.vivo.space.spkey.RECOMMEND_HEADER_UNREAD_NUMBER";

    /**
     * Message classes of the message center.
     */
    private static final int CLASS_ORDER = 2;
    private static final int CLASS_OFFICIAL = 3;
    private static final int CLASS_COMMUNITY = 5;
    private static final int CLASS_FORUM = 11;

    private static final String TAG = "UnreadMsgNumManager";

    private static final UnreadMsgNumManager INSTANCE = new UnreadMsgNumManager();

    private volatile int unreadNum;
    private volatile int customUnreadNum;
    private volatile int officialUnreadNum;

    private UnreadMsgNumManager() {
    }

    public static UnreadMsgNumManager getInstance() {
        return INSTANCE;
    }

    /**
     * Unread replies to the user's comments: community and forum messages of skip type 7 or 8.
     */
    public static int getCommentReplyUnreadMsgNum() {
        Cursor cursor = null;
        int count = 0;
        try {
            ContentResolver resolver = AppUtils.getInstance().getContentResolver();
            cursor = resolver.query(UserMessageRecord.contentUri, new String[]{"_id"},
                    "(msgClassType=? or msgClassType=?) and (msgSkipType=? or msgSkipType=?) and isRead=? and openId=?",
                    new String[]{String.valueOf(CLASS_COMMUNITY), String.valueOf(CLASS_FORUM), "7", "8", "0",
                            UserInfoManager.getInstance().getOpenId()}, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "getCommentReplyUnreadMsgNum error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Unread service notifications (coupon, member, system notices).
     */
    public int getSystemUnreadCount() {
        return MessageCenterHelper.queryUnReadNum(0, true);
    }

    public int getForumUnreadCount() {
        return MessageCenterHelper.queryUnReadNum(CLASS_FORUM, false);
    }

    public int getCommunityUnreadCount() {
        return MessageCenterHelper.queryUnReadNum(CLASS_COMMUNITY, false);
    }

    public int getCustomUnreadNum() {
        return customUnreadNum;
    }

    /**
     * Reads the online service's unread count again.
     */
    public void refreshCustomFromRemote() {
        customUnreadNum = MessageCenterHelper.queryOnlineCustomMaxUnRead();
    }

    /**
     * Unread messages of the official accounts; they show as a dot, not in the number.
     */
    public int getExtraUnreadNum() {
        return officialUnreadNum;
    }

    public boolean hasOfficialMsg() {
        return officialUnreadNum > 0;
    }

    /**
     * True when there are unread messages that the number leaves out.
     */
    public boolean isDotVisible() {
        return officialUnreadNum > 0;
    }

    /**
     * The total of the last count.
     */
    public int getUnreadNum() {
        return unreadNum;
    }

    /**
     * Counts all sessions again and keeps the totals. Reads the database: not on the main thread.
     */
    public int computeUnreadNum() {
        customUnreadNum = MessageCenterHelper.queryOnlineCustomMaxUnRead();
        officialUnreadNum = MessageCenterHelper.queryUnReadNum(CLASS_OFFICIAL, false);
        int total = getSystemUnreadCount()
                + MessageCenterHelper.queryUnReadNum(CLASS_ORDER, false)
                + getCommunityUnreadCount()
                + getForumUnreadCount()
                + customUnreadNum;
        unreadNum = total;
        LogUtils.debug(TAG, "computeUnreadNum total = " + total + " official = " + officialUnreadNum);
        return total;
    }

    public int getUnreadNumLegacy() {
        return computeUnreadNum();
    }

    /**
     * Shows count on the launcher icon; 0 removes the badge.
     */
    public void updateLauncherIconBadge(int count) {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component = launch == null ? null : launch.getComponent();
            if (component == null) {
                return;
            }
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", component.getClassName());
            intent.putExtra("notificationNum", Math.max(count, 0));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "updateLauncherIconBadge error", e);
        }
    }

    /**
     * Counts again on a worker thread and updates the launcher badge.
     */
    public void refreshBadgeOnly() {
        WorkThread.runLowPriority(() -> updateLauncherIconBadge(computeUnreadNum()));
    }

    /**
     * Counts again on a worker thread and sends the new total to the title bars.
     */
    public void refreshUnreadCount() {
        WorkThread.runLowPriority(() -> broadcastCount(computeUnreadNum()));
    }

    /**
     * Counts again, updates the launcher badge and the title bars, and tells the message screens.
     */
    public void refreshUnreadCountWithCallback() {
        WorkThread.runLowPriority(() -> {
            int total = computeUnreadNum();
            updateLauncherIconBadge(total);
            broadcastCount(total);
            MessageCenterManager.sendMessageInfoBroadcast(null, 2);
        });
    }

    private static void broadcastCount(int total) {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_REFRESH_MESSAGE_COUNT);
        intent.putExtra(EXTRA_UNREAD_NUMBER, total);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
