/*
 * Polls for live-agent chat messages on the main looper while the chat page is active.
 * startInViewPull clears pending work and starts a 10-second cycle in which inViewPullTask sends a
 * message to pullHandler and then reschedules itself. Each message sends a chatLog request with
 * the stored client id and last message version. pullCallback handles the reply: it deals with
 * login errors, stamps the last-shown flag, passes each message on and saves notifications.
 * pausePull schedules a stop of all pending work after a delay, and stopPull stops at once and
 * clears the stored version and flag.
 */
package com.vivo.space.service.customservice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import account2.LoginHelper;
import app.componentutil.BaseNotificationHelper;
import app.threading.WorkThread;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.service.jsonparser.customservice.MessagePullParser;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;
import com.vivo.space.service.utils.CtsEndPeopleUtil;
import com.vivo.space.service.utils.ServicePreferences;
import app.obveto.NetConnectTask;
import app.service.event.PositionEvent;
import messagecenter.MessageCenterManager;
import messagecenter.MessageConstants;
import messagecenter.SaveMessageTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 真人聊天消息拉取实现类
 *
 */
public final class PeopleMsgPuller
{
    /**
     * A lazily created single instance, returned by getInstance.
     */
    private static ResettableLazy<PeopleMsgPuller> instanceHolder
            = new ResettableLazy<PeopleMsgPuller>()
    {
        @Override
        protected PeopleMsgPuller create()
        {
            return new PeopleMsgPuller();
        }
    };

    public static PeopleMsgPuller getInstance()
    {
        return instanceHolder.get();
    }

    /**
     * The gap between pulls, in milliseconds: 10 s, used both for the first delay and for each
     * repeat.
     */
    private final long pullInterval = 10 * 1000;

    private PeopleMsgPuller() {
    }

    /**
     * Each message on this main-looper handler builds and sends one pull request. The reply goes
     * to pullCallback.
     */
    private Handler pullHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg)
        {
            BaseApplication application = AppContext.getApplication();
            String customId = SettingPreferences.getInstance().getString(
                    "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CLIENTID", "");
            long pullTime = SettingPreferences.getInstance().getLong(
                    "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_PULL_VERSION", 0);
            MessagePullParser l = new MessagePullParser();
            HashMap<String, String> parameter = new HashMap<String, String>();
            CtsConfig config = CtsConfig.INSTANCE;
            // Falls back to the app code "paradise" until the CtsConfig singleton reports its
            // config as loaded.
            parameter.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
            parameter.put("userId", customId);
            // A stored version of 0, the default after stopPull, leaves out msgVersion.
            if (pullTime > 0)
            {
                parameter.put("msgVersion", String.valueOf(pullTime));
                l.stop();
            }

            LogUtils.debug("PeopleMsgPuller", "pull msg lastVer:" + pullTime);
            NetConnectTask pullMsgTask = new NetConnectTask(application,
                    pullCallback, l, "https://cust.example/kefu/manual/chatLog", parameter);
            pullMsgTask.setForceDecrypt();
            // Request method 1 is passed as is to NetConnectTask, and the reply is forced to be
            // decrypted.
            pullMsgTask.setRequestMethod(1);
            pullMsgTask.execute();
        }
    };

    private NetConnectTask.ResultListener pullCallback = new NetConnectTask.ResultListener()
    {
        @Override
        public void onResult(boolean halfResult, String msg, int errorCode, Object object)
        {
            // A half result is ignored. Only the final result is processed.
            if (halfResult)
            {
                return;
            }

            // Codes 600 and 601 send the user to account login and end any manual service in
            // progress. A PositionEvent carrying the code is posted on the EventBus, and the
            // message list is not processed.
            if (errorCode == 600 || errorCode == 601)
            {
                LoginHelper.getInstance().jumpAccountLogin(BaseApplication.getInstance(), "loginCommon");

                if (CtsMessageManager.getInstance().isInService())
                {
                    CtsEndPeopleUtil.endManualService(null, true);
                }

                PositionEvent event = new PositionEvent();
                event.setPosition(errorCode);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                return;
            }

            ArrayList<PeopleMsgInfo> pullMsgList = null;
            if (object != null)
            {
                pullMsgList = (ArrayList<PeopleMsgInfo>) object;
                boolean inView = false;
                if (pullMsgList != null && pullMsgList.size() > 0)
                {
                    // Only the first message with a valid people-message scene is checked. If the
                    // chat session is in view, it records a "kefu" flag time and the loop stops.
                    for (PeopleMsgInfo info : pullMsgList)
                    {
                        if (!MessageConstants.isValidPeopleMsg(info.getScene()))
                        {
                            continue;
                        }
                        inView = CtsMessageManager.getInstance().isInSession();

                        if (inView)
                        {
                            recordLastFlagTime("kefu");
                        }
                        break;
                    }

                    for (PeopleMsgInfo info : pullMsgList)
                    {
                        if (info.getScene() != 2 && info.getScene() != 3)
                        {
                            continue;
                        }
                        break;
                    }
                }
            }

            if (pullMsgList != null)
            {
                // Messages are handled from last to first, and each one goes to CtsMessageManager
                // before any notification is saved.
                for (int i = pullMsgList.size() - 1; i >= 0; i--)
                {
                    PeopleMsgInfo info = pullMsgList.get(i);
                    CtsMessageManager.getInstance().handlePushMessage(info, false);
                    boolean notificationEnabled = false;

                    if (CtsMessageManager.getInstance().isNeedNotify())
                    {
                        MessageCenterInfo messageInfo = new MessageCenterInfo(info.getDisplayText());

                        MessageCenterManager manager = MessageCenterManager.getInstance();
                        int receiveType = messageInfo.getMsgClassType();
                        LogUtils.debug("PeopleMsgPuller", "receiveType = " + receiveType + " curType = 0");
                        // A class type of 0 is marked shown and read at once, so it raises no
                        // notification.
                        if (receiveType == 0)
                        {
                            messageInfo.setIsShown(1);
                            messageInfo.setIsRead(1);
                        }
                        LogUtils.debug("PeopleMsgPuller", "messageCenterInfo.getIsShown() = " + messageInfo.getIsShown());
                        // A message not yet shown but whose notification type is turned off is
                        // marked shown, and it is saved with notificationEnabled false.
                        if (messageInfo.getIsShown() == 0)
                        {
                            notificationEnabled = BaseNotificationHelper.isNotificationEnabled(
                                    BaseNotificationHelper.getNotificationType(messageInfo.getMsgClassType()));
                            if (!notificationEnabled)
                            {
                                messageInfo.setIsShown(1);
                            }
                        }
                        int msgClassType = messageInfo.getMsgClassType();
                        // The message is saved on a low-priority work thread, so saving does not
                        // block the main looper.
                        WorkThread.runLowPriority(new SaveMessageTask(manager, messageInfo, notificationEnabled, msgClassType));
                    }
                }
            }

        }
    };

    /**
     * 记录最后一条消息的显示类型和时间
     *
     */
    public static void recordLastFlagTime(String type)
    {
        // Stores the type plus the current time in milliseconds; for example "kefu" becomes "kefu"
        // followed by the millisecond count. A stored "user..." flag blocks only a new "user"
        // type. "kefu" and any other type still overwrite it.
        String tempFlag = SettingPreferences.getInstance().
                getString("com.vivo.space.service.spkey.CTSERVICE_LAST_SHOW_FLAG", "");
        LogUtils.debug("PeopleMsgPuller", "recordLastFlagTime type:" + type + " curFlag:" + tempFlag);
        // 只要有 user 账号发来的 后续本地或推送消息都不能覆盖 user 标记
        if (!TextUtils.isEmpty(tempFlag) && "user".equals(type) && tempFlag.startsWith("user"))
        {
            return;
        }

        tempFlag = new StringBuilder(type).append(System.currentTimeMillis()).toString();

        SettingPreferences.getInstance().putString("com.vivo.space.service.spkey.CTSERVICE_LAST_SHOW_FLAG", tempFlag);
    }

    public void pausePull()
    {
        LogUtils.debug("PeopleMsgPuller", "pausePull");
        // The pause delay is read from preferences, 300000 ms (5 minutes) by default, and the stop
        // is then scheduled.
        long mainPagePauseTime = ServicePreferences.getInstance().
                getLong("com.vivo.space.service.spkey.CTS_PEOPLE_MSG_PAUSE_PULL_TIME",
                        300000L);
        pullHandler.postDelayed(resumeTask, mainPagePauseTime);
    }

    private Runnable resumeTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Clears every pending callback and message on pullHandler, including the repeating
            // inViewPullTask, which ends polling.
            pullHandler.removeCallbacksAndMessages(null);
        }
    };

    private Runnable inViewPullTask = new Runnable()
    {
        @Override
        public void run()
        {
            // A pull is sent first and the next run is scheduled after it, so the loop keeps going
            // until the handler is cleared.
            pullHandler.sendMessage(pullHandler.obtainMessage());
            pullHandler.postDelayed(this, pullInterval);
        }
    };

    /**
     * 进入页面时开始拉取消息
     */
    public void startInViewPull(int flag)
    {
        // The flag is only logged. The first pull happens one interval after the call, not right
        // away.
        LogUtils.debug("PeopleMsgPuller", "startInViewPull flag:" + flag);
        pullHandler.removeCallbacksAndMessages(null);
        pullHandler.postDelayed(inViewPullTask, pullInterval);
    }

    public void stopPull()
    {
        LogUtils.debug("PeopleMsgPuller", "stopPull");
        pullHandler.removeCallbacksAndMessages(null);
        // Removing the version and flag makes the next cycle start with no msgVersion and no
        // stored last-shown flag.
        SettingPreferences.getInstance().remove("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_PULL_VERSION");
        SettingPreferences.getInstance().remove("com.vivo.space.service.spkey.CTSERVICE_LAST_SHOW_FLAG");
    }
}
