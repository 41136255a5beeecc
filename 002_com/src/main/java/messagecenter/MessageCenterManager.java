package messagecenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.push.PushJump;
import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Calendar;

import app.componentutil.BaseNotificationHelper;
import app.threading.WorkThread;

/**
 * Stores the messages the push channel brings into the message center, shows their
 * notifications, and tells the open screens that the messages changed.
 */
public final class MessageCenterManager {

    /**
     * Local broadcast sent whenever stored messages change; the screens that list messages
     * reload on it.
     */
    public static final String ACTION_RECEIVE_MESSAGE_INFO = "com.vivo.space.action.RECEIVE_MESSAGE_INFO";
    public static final String EXTRA_MESSAGE_INFO = "com.vivo.space.ikey.MESSAGE_INFO";
    public static final String EXTRA_MESSAGE_CHANGE_TYPE = "com.vivo.space.ikey.MESSAGE_CHANGE_TYPE";

    /**
     * Notifications are shown from 9:00 up to 22:00 local time only.
     */
    private static final int NOTIFY_START_HOUR = 9;
    private static final int NOTIFY_END_HOUR = 22;

    private static final String TAG = "MessageCenterManager";

    private static final MessageCenterManager INSTANCE = new MessageCenterManager();

    private MessageCenterManager() {
    }

    public static MessageCenterManager getInstance() {
        return INSTANCE;
    }

    public boolean isWithinNotifyHours() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= NOTIFY_START_HOUR && hour < NOTIFY_END_HOUR;
    }

    /**
     * Stores the message on a worker thread; with notify it is also shown as a notification. The
     * server id names the session the message belongs to.
     */
    public void saveMessage(MessageCenterInfo messageCenterInfo, boolean notify, int serverId) {
        if (messageCenterInfo == null) {
            return;
        }
        WorkThread.runLowPriority(new SaveMessageTask(this, messageCenterInfo, notify, serverId));
    }

    /**
     * Shows a notification for a message. A tap opens the page that skipTarget names, or the app
     * where it names none. The message's row id (or its push id) identifies the notification, so
     * a later one for the same message replaces it.
     */
    public void sendNotification(String openId, String sessionName, String title, String content, long id,
                                 int msgClassType, int msgSkipType, String skipTarget, String msgId, long pushId,
                                 int linkType, String showCondition, Object upsMessage) {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        String noticeTitle = TextUtils.isEmpty(title) ? sessionName : title;
        Intent intent = TextUtils.isEmpty(skipTarget) ? null
                : PushJump.generateSkipIntent(context, skipTarget, id, false, false, title, content, msgClassType);
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                LogUtils.warn(TAG, "sendNotification no intent for " + skipTarget);
                return;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int notifyId = (int) (id > 0 ? id : pushId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        LogUtils.debug(TAG, "sendNotification id = " + notifyId + " classType = " + msgClassType
                + " skipType = " + msgSkipType + " msgId = " + msgId + " openId = " + openId);
        BaseNotificationHelper.showNotification(context, pendingIntent, noticeTitle, content, notifyId);
        synchronized (BaseNotificationHelper.notificationIds) {
            if (!BaseNotificationHelper.notificationIds.contains(notifyId)) {
                BaseNotificationHelper.notificationIds.add(notifyId);
            }
        }
    }

    /**
     * Tells the message screens that messages changed: type 1 a message was added or removed,
     * type 2 messages were read.
     */
    public static void sendMessageInfoBroadcast(MessageCenterInfo messageCenterInfo, int type) {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE_INFO);
        if (messageCenterInfo != null) {
            intent.putExtra(EXTRA_MESSAGE_INFO, messageCenterInfo);
        }
        intent.putExtra(EXTRA_MESSAGE_CHANGE_TYPE, type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void notifyMessageChanged(MessageCenterInfo messageCenterInfo, int type) {
        sendMessageInfoBroadcast(messageCenterInfo, type);
    }

    /**
     * The count as a badge shows it: up to 99, then "99+".
     */
    public String formatUnreadCount(int count) {
        return count > 99 ? "99+" : String.valueOf(Math.max(count, 0));
    }
}
