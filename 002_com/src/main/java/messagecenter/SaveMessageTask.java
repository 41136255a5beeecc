package messagecenter;

import com.vivo.space.component.messagecenter.IDeLMsgCenterInfoActionService;
import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import app.util7.DateUtils2;

import groupchat.GroupChatDataProvider;

import route.RouterHelper;

/**
 * Stores a pushed message and, if allowed, shows it as a notification. Some comment pushes are
 * only stored.
 */
public final class SaveMessageTask implements Runnable {
    public final MessageCenterManager owner;
    public final MessageCenterInfo messageInfo;
    public final boolean notifyEnabled;
    public final int serverId;

    public SaveMessageTask(MessageCenterManager manager, MessageCenterInfo messageCenterInfo, boolean notifyEnabled, int serverId) {
        this.owner = manager;
        this.messageInfo = messageCenterInfo;
        this.notifyEnabled = notifyEnabled;
        this.serverId = serverId;
    }

    @Override
    public final void run() {
        MessageCenterManager manager = this.owner;
        manager.getClass();
        UnreadMsgNumManager unreadMsgNumManager = UnreadMsgNumManager.getInstance();
        unreadMsgNumManager.getClass();
        int nCommunityUnreadMsgNO = UnreadMsgNumManager.getCommentReplyUnreadMsgNum();
        LogUtils.debug("MessageCenterManager", "saveMessageInDb  getCommentReplyUnreadMsgNumFromDatabase= " + nCommunityUnreadMsgNO);
        MessageCenterInfo message = this.messageInfo;
        int msgClassType = message.getMsgClassType();
        long j = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.KEY_PUSH_COMMENT_MESSAGE_TIME", 0);
        int msgSkipType = message.getMsgSkipType();
        // A comment reply means class type 5 or 11 together with skip type 7 or 8.
        boolean msgClassTypeIsComment = msgClassType == 5 || msgClassType == 11;
        boolean msgSkipTypeIsComment = msgSkipType == 7 || msgSkipType == 8;
        boolean commentFlag = msgClassTypeIsComment && msgSkipTypeIsComment;
        boolean canShowNotification = this.notifyEnabled;
        // A comment reply that arrives on the same day as the last comment notification, while
        // replies are still unread, gets form id "0".
        if (!commentFlag || !DateUtils2.isSameDayAsNow(j) || nCommunityUnreadMsgNO <= 0) {
            if (canShowNotification) {
                int formId = GroupChatDataProvider.noteFormId;
                message.setNoteFormId(String.valueOf(formId));
            } else {
                message.setNoteFormId("0");
            }
        } else {
            message.setNoteFormId("0");
        }

        // When notifying, the message is marked shown; otherwise it keeps its own flag.
        int shown = canShowNotification ? 1 : message.getIsShown();
        message.setIsShown(shown);
        MessageCenterHelper helper = MessageCenterHelper.getInstance();
        helper.getClass();
        long id = MessageCenterHelper.insertMsg(message);

        LogUtils.debug("MessageCenterManager", "messageCenterInfo object insert DB, id = " + id + ", notify: " + canShowNotification);

        // A negative id means the insert failed, and nothing below runs.
        if (!(id < 0)) {
            IDeLMsgCenterInfoActionService service = (IDeLMsgCenterInfoActionService) RouterHelper.getService("/app/delMsgListActionService");
            int serverId = this.serverId;
            service.updateTimeSection(serverId);
            LogUtils.debug("MessageCenterManager", "delAction messageCenterInfo  = " + message);
            // Such a suppressed comment reply is stored but gets no notification, broadcast, badge
            // refresh or id on the object.
            if (msgClassTypeIsComment && msgSkipTypeIsComment && DateUtils2.isSameDayAsNow(j) && nCommunityUnreadMsgNO > 0) {
                LogUtils.debug("MessageCenterManager", "saveMessageInDb  msgSkipType= " + msgSkipType);
                return;
            }
            LogUtils.debug("MessageCenterManager", "_id = " + id);
            message.setId(id);
            if (canShowNotification) {
                if (commentFlag) {
                    // This timestamp is what the same-day check above reads on later comment
                    // pushes.
                    SettingPreferences.getInstance().putLong("com.vivo.space.spkey.KEY_PUSH_COMMENT_MESSAGE_TIME", System.currentTimeMillis());
                }
                manager.sendNotification("", MessageSessionEnumUtil.getServerNameByServerId(serverId), message.getPushTitle(), message.getPushContent(), id, msgClassType, message.getMsgSkipType(), message.getMsgSkipTarget(), message.getMsgId(), message.getPushId(), message.getLinkType(), "0", null);
            } else {
                SettingPreferences.getInstance().putLong("com.vivo.space.spkey.LAST_FUNCTION_MESSAGE_RECEIVED_TIME", System.currentTimeMillis());
            }

            MessageCenterManager.sendMessageInfoBroadcast(message, 1);
            UnreadMsgNumManager.getInstance().refreshBadgeOnly();
        }
    }
}
