/*
 * Receives push callbacks and turns them into in-app messages, notifications, force-refresh events
 * and reports. Transmission (pass-through) payloads arrive in onTransmissionMessage, which stores
 * the context in mContext and posts the payload to a main-looper Handler. The Handler either
 * broadcasts ForceRefreshEvents for config refresh links or passes the payload, possibly through a
 * battery-scene check, to dealRealTransmissionMessage, which parses it and routes it to customer
 * service, the message center or the official message list. Notification payloads go through
 * onNotificationMessageArrived, which stores them, decides whether they show and returns that
 * decision with an optional skip intent. Both paths consult interceptMessage and isSystemPushOpen
 * to suppress display.
 */
package com.vivo.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.pointsdk.PointSdk;
import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.optimize.PushArriveOptimizer;
import com.vivo.push.optimize.PushShowOptimizer;
import com.vivo.push.sdk.BasePushMessageReceiver;
import com.vivo.push.util.NotifyAdapterUtil;
import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.fenlalin.utils.BatteryInfoUtils;
import com.vivo.space.forum.db.OfficialMessage;
import com.vivo.space.forum.utils.ForumPersonalMessageHelper;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PowerDetachHelper;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.message.FakeNotificationHelper;
import com.vivo.space.message.MessageSessionListHelper;
import com.vivo.space.message.MessageSessionModel;
import com.vivo.space.message.OfficialMessageConverter;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.WebActivity;

import app.lifecycle.ActivityStack;
import app.report4.AppReporter;
import app.util.AppUtils;
import net.welrolor.TimestampHolder;
import app.util7.DateUtils2;
import app.util7.FeatureSwitch;
import security.AesUtils;
import cts.CtsUserTraceMonitor;
import fenlalin.FenlaLinReportHelper;
import app.json.JsonParserUtil2;
import messagecenter.MessageCenterManager;
import messagecenter.MessageConstants;
import app.componentutil.BaseNotificationHelper;
import app.startsource.PushReport;
import model.ForceRefreshEvent;
import app.stats.BaseReporter;
import app.threading.AppThreadPool;
import app.url.UrlUtils;
import pelvazo.RenreNiaHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用推送消息接收器实现(接收push消息)
 */
public class PushMessageReceiverImpl extends BasePushMessageReceiver {
    /**
     * Path fragment that isGroupChatDetailWithSameGroupId looks for in the top WebActivity's
     * request URL.
     */
    private static final String GROUP_CHAT_DETAIL = "/chat/detail/";
    private static final String TAG = "PushMessageReceiverImpl";
    /**
     * Written by onTransmissionMessage before each post to mHandler and read on the main thread
     * when the parser is called, so it holds the context of the most recent transmission; it stays
     * null until the first one arrives.
     */
    private Context mContext;


    /**
     * Runs on the main looper, so transmission payloads are processed one at a time in arrival
     * order, off the push callback thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only onTransmissionMessage posts to this private handler, and it always puts an
            // UnvarnishedMessage (or null) in obj, so the cast holds.
            UnvarnishedMessage message = (UnvarnishedMessage) msg.obj;
            // Stays empty if the payload cannot be parsed; later checks use TextUtils.isEmpty, so
            // empty and null links are treated alike.
            String forceRefreshJsonUrl = "";
            String forceRefresh;
            try {
                if (message == null || TextUtils.isEmpty(message.getMessage())) {
                    LogUtils.i(TAG, "onTransmissionMessage() message is null or getMessage is null");
                    return;
                }

                String pushMsg = message.getMessage();
                try {
                    if (!TextUtils.isEmpty(pushMsg)) {
                        JSONObject jsonObject = new JSONObject(pushMsg);
                        // A parse failure is only logged and leaves the link empty, so the payload
                        // still continues to the normal processing path below.
                        forceRefreshJsonUrl = JsonParserUtil2.getStringOrDefault("linkUrl", jsonObject, null);
                    }
                } catch (Exception e) {
                    LogUtils.e("SpaceCommonUtil", "getForceRefreshUrl error: ", e);
                }
                boolean isForceRefresh = false;
                try {
                    // All conditions must hold: a non-empty link, the marker "manualPushType=888",
                    // and at least one config_P, config_T or config_M substring. Example: a link
                    // with "manualPushType=888&config_T=x" is a force refresh; one with only
                    // "config_T=x" goes on to normal processing.
                    isForceRefresh = !TextUtils.isEmpty(forceRefreshJsonUrl)
                            && forceRefreshJsonUrl.contains("manualPushType=888")
                            && (forceRefreshJsonUrl.contains("config_P")
                            || forceRefreshJsonUrl.contains("config_T")
                            || forceRefreshJsonUrl.contains("config_M"));
                } catch (Exception e1) {
                    LogUtils.e("SpaceCommonUtil", "isForceRefreshUrl error: ", e1);
                }
                // Force-refresh payloads end here at the return below and never reach
                // dealRealTransmissionMessage, so they produce no stored message or notification.
                if (isForceRefresh) {
                    try {
                        forceRefresh = forceRefreshJsonUrl;
                        LogUtils.d(TAG, "onTransmissionMessage() refresh value is not null");
                        // One common-case report is sent for every force refresh before the
                        // individual slots are checked.
                        BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_COMMON_CASE",
                                "11000", forceRefresh);
                        // The three slots are checked independently, so one link can post several
                        // events. Example: a link with both config_P and config_M posts a
                        // FLOAT_WINDOW event carrying the config_P value and a
                        // FLOOR_HOME_NEW_PRODUCT_MIDDLE event carrying the config_M value, each
                        // followed by its own report.
                        String pushJsonValue = SpaceCommonUtil.getForceRefreshParam(forceRefreshJsonUrl, "config_P");
                        forceRefresh = pushJsonValue;
                        ForceRefreshEvent floatEvent;
                        if (!TextUtils.isEmpty(pushJsonValue)) {
                            LogUtils.d(TAG, "onTransmissionMessage() refresh value is not null and forceRefresh float");
                            floatEvent = new ForceRefreshEvent("FLOAT_WINDOW");
                            floatEvent.setConfigValue(forceRefresh);
                            floatEvent.setLinkUrl(forceRefreshJsonUrl);
                            EventBus.getDefault().post(floatEvent);
                            BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_FLOAT_WINDOW",
                                    "41000", forceRefreshJsonUrl);
                        }
                        // Reuses pushJsonValue for the top slot; forceRefresh is replaced only
                        // when this value is present, so each event carries its own slot's value.
                        pushJsonValue = SpaceCommonUtil.getForceRefreshParam(forceRefreshJsonUrl, "config_T");
                        if (!TextUtils.isEmpty(pushJsonValue)) {
                            LogUtils.d(TAG, "onTransmissionMessage() refresh value is not null and forceRefresh top newProduct");
                            forceRefresh = pushJsonValue;
                            floatEvent = new ForceRefreshEvent("FLOOR_HOME_NEW_PRODUCT_TOP");
                            floatEvent.setConfigValue(forceRefresh);
                            floatEvent.setLinkUrl(forceRefreshJsonUrl);
                            EventBus.getDefault().post(floatEvent);
                            BaseReporter.reportPushForceRefresh(
                                    "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER", "21000", forceRefreshJsonUrl);
                        }
                        // Same pattern for the middle slot, independent of whether the earlier
                        // slots matched.
                        pushJsonValue = SpaceCommonUtil.getForceRefreshParam(forceRefreshJsonUrl, "config_M");
                        if (!TextUtils.isEmpty(pushJsonValue)) {
                            LogUtils.d(TAG, "onTransmissionMessage() refresh value is not null and forceRefresh middle newProduct");
                            forceRefresh = pushJsonValue;
                            floatEvent = new ForceRefreshEvent("FLOOR_HOME_NEW_PRODUCT_MIDDLE");
                            floatEvent.setConfigValue(forceRefresh);
                            floatEvent.setLinkUrl(forceRefreshJsonUrl);
                            EventBus.getDefault().post(floatEvent);
                            BaseReporter.reportPushForceRefresh(
                                    "PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31000", forceRefreshJsonUrl);
                        }
                        // With no activity on the stack an extra report is sent; the events above
                        // are posted either way.
                        if (ActivityStack.getInstance().getSize() < 1) {
                            LogUtils.d(TAG, "onTransmissionMessage() and newProductBannerType = normal and code = 20");
                            BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_COMMON_CASE", "110001", forceRefreshJsonUrl);
                        }
                    } catch (Exception e2) {
                        LogUtils.e(TAG, "onTransmissionMessage() error:", e2);
                    }
                    return;
                }
            } catch (Exception e3) {
                // Any failure in the parsing stage drops the message without falling through to
                // normal handling.
                LogUtils.e(TAG, " onTransmissionMessage() error", e3);
                return;
            }
            try {
                // Links with this marker are handed to BatteryInfoUtils along with a
                // MessageCallback that wraps handleMessageTask, this message and the link, so
                // handleMessageTask runs through that callback with whatever interception values
                // it supplies.
                if (!TextUtils.isEmpty(forceRefreshJsonUrl) && forceRefreshJsonUrl.contains("vivoSpaceBattery")) {
                    final String linkUrl = forceRefreshJsonUrl;
                    BatteryInfoUtils.Companion.interceptBatteryScenePush(
                            new MessageCallback(this::handleMessageTask, message, linkUrl),
                            linkUrl);
                } else {
                    // All other payloads go straight on with no interception and empty
                    // interception and experiment fields.
                    handleMessageTask(message, forceRefreshJsonUrl, false, "", "", "");
                }
            } catch (Exception e32) {
                LogUtils.e(TAG, " onTransmissionMessage() error", e32);
            }
        }

        // When isIntercept is true the payload is only reported, with its pushTitle and
        // pushContent values, the link, the interception value and the experiment id and version,
        // and is then dropped; otherwise it gets full processing.
        private void handleMessageTask(UnvarnishedMessage message, String str, boolean isIntercept, String intercept, String interceptExpId, String interceptExpVer) {
            if (isIntercept) {
                LogUtils.d(TAG, "isInterceptPush");
                FenlaLinReportHelper.reportPushInterceptDetail(
                        SpaceCommonUtil.getPushValue(message.getMessage(), "pushTitle"),
                        SpaceCommonUtil.getPushValue(message.getMessage(), "pushContent"),
                        str, intercept, interceptExpId, interceptExpVer);
                return;
            }
            dealRealTransmissionMessage(message);
        }
    };

    /**
     * Publish callbacks are ignored.
     */
    @Override
    public void onPublish(Context context, int i, String str) {
    }

    /**
     * Shows at most three activation notifications per counting window: the count is kept in
     * BranotroPreferences and reset to 0 by onNotificationMessageArrived once the first notice
     * time is older than 365 days. Example: a stored count of 2 shows the notification and stores
     * 3; the next call reads 3 and only logs.
     */
    private void dealManualPushEwNotification(String pushTitle, String pushContent, long pushId, String linkUrl) {
        int showNoticeCount = BranotroPreferences.getInstance().getInt("com.vivo.space.ikey.MANUAL_PUSH_BRANOTRO_REGISTER_NOTICE_SHOW_COUNT", 0);
        LogUtils.d(TAG, "interceptMessage and dealManualPushEwNotification and showCount = " + showNoticeCount);
        if (showNoticeCount < 3) {
            LogUtils.d(TAG, "interceptMessage and dealManualPushEwNotification and showEwActiveNotification");
            BranotroManager.getInstance().showActiveNotification(pushTitle, pushContent);
            BranotroPreferences.getInstance().putInt("com.vivo.space.ikey.MANUAL_PUSH_BRANOTRO_REGISTER_NOTICE_SHOW_COUNT", showNoticeCount + 1);
            // The show report is sent only when the notification was actually shown, with link
            // type 3 and the push link.
            PushReport.getInstance().reportMessageShow2(3, -1, String.valueOf(pushId), pushTitle, pushContent, linkUrl, "0", true, false);
            return;
        }
        LogUtils.d(TAG, "interceptMessage and dealManualPushEwNotification and cannot showEwActiveNotification");
    }

    /**
     * Processing order: side components, parse, customer-service routing, then the message-center
     * branch for session type 1 or the official-message branch for session type 0. Every failure
     * is caught at the end and only logged.
     */
    private void dealRealTransmissionMessage(UnvarnishedMessage message) {
        try {
            // Side components see every payload before parsing, including ones the parser later
            // rejects.
            initThirdComponents(message);
            LogUtils.d(TAG, "onTransmissionMessage() start deal onTransmissionMessage's message, pushId: " + message.getMsgId());
            PushMessageParser parser = new PushMessageParser();
            // Uses mContext set by onTransmissionMessage; a null result means the payload is not
            // usable here and processing stops.
            MessageConstants pushMessageEntity = parser.parsePushData(mContext, message.getMsgId(), message.getMessage());
            if (pushMessageEntity == null){
                return;
            }

            FakeNotificationHelper.handleFakeNotifications(-1L);
            // A true result means the customer-service path consumed the push.
            if (handleOnlineCustomerPush(pushMessageEntity, message.getMsgId())) {
                return;
            }
            // Only session models continue; any other parsed type stops here.
            if (!(pushMessageEntity instanceof MessageSessionModel)) {
                return;
            }
            // Read once here; the auto-activation marker below can still clear it for this
            // message.
            boolean interceptTransmissionMessage = interceptMessage();
            LogUtils.d(TAG, "onTransmissionMessage() interceptMsg=" + interceptTransmissionMessage);
            LogUtils.d(TAG, "onTransmissionMessage() pushMessageEntity is MessageSessionModel");
            final MessageSessionModel messageSessionModel = (MessageSessionModel) pushMessageEntity;
            String msg = messageSessionModel.getSessionText();
            // A session text containing "autoPushType=999" bypasses interception, so such messages
            // can notify even when interceptMessage() returned true.
            if (!TextUtils.isEmpty(msg) && msg.contains("autoPushType=999")) {
                LogUtils.d(TAG, "isAutoActivatePush interceptMsg=false");
                interceptTransmissionMessage = false;
            }
            MessageCenterInfo messageCenterInfo = messageSessionModel.getMessageCenterInfo();
            // The message-center branch, which returns in all its paths and never reaches the
            // official-message branch.
            if (messageSessionModel.getSessionType() == 1 && messageCenterInfo != null) {
                LogUtils.d(TAG, "onTransmissionMessage() deal MessageSessionModel's messageCenterInfo");
                // Sub type 24 sets the LIVE_PUSH_MSG channel to TRUE before any switch check, so
                // listeners are told even when no notification follows.
                if (messageSessionModel.getSubMsgType() == 24) {
                    LogUtils.d(TAG, "onTransmissionMessage() LIVE_PUSH_MSG send");
                    LiveDataBus.getInstance().getChannel("LIVE_PUSH_MSG").setValue(Boolean.TRUE);
                }
                // z is whether switches and notify hours allow display. Class 10 with sub type 24
                // checks only the system switch and hours; every other message checks its own app
                // notification type switch and hours. Example: class 10, sub 24, system switch on,
                // outside hours gives false.
                boolean z = true;
                if (messageCenterInfo.getMsgClassType() == 10 && messageSessionModel.getSubMsgType() == 24) {
                    if (!isSystemPushOpen() || !MessageCenterManager.getInstance().isWithinNotifyHours()) {
                        z = false;
                    }
                } else if (!BaseNotificationHelper.isNotificationEnabled(BaseNotificationHelper.getNotificationType(messageCenterInfo.getMsgClassType())) || !MessageCenterManager.getInstance().isWithinNotifyHours()) {
                    z = false;
                }
                // Preloading receives both the interception flag and z; its result is passed as
                // the last report argument.
                boolean specialSwitchValue = new PushPreLoad().preLoadTransmissionMessage(message, interceptTransmissionMessage, z);
                PushReport.getInstance().reportMessageInfo2(messageSessionModel.getMsgType(),
                        messageSessionModel.getSubMsgType(),
                        String.valueOf(message.getMsgId()),
                        "00031|077",
                        messageCenterInfo.getPushTitle(),
                        messageCenterInfo.getPushContent(),
                        messageSessionModel.getSessionText(), false, specialSwitchValue);
                boolean isNotify = !interceptTransmissionMessage;
                // For notification type 1, the app type-1 switch or the system switch being off
                // drops the message completely: it is neither reported as shown nor saved.
                if (1 == BaseNotificationHelper.getNotificationType(messageCenterInfo.getMsgClassType())) {
                    if (!BaseNotificationHelper.isNotificationEnabled(1)) {
                        return;
                    }

                    boolean sysNotifyEnabled = isSystemPushOpen();
                    if (!sysNotifyEnabled) {
                        return;
                    }
                }
                // Class 11 with sub type 14 or 15 is not saved; it only sends a forum-interaction
                // notification when within notify hours, and sub type 14 also needs the forum
                // follow setting, which defaults to true. This path does not consult
                // interceptTransmissionMessage or z.
                if (messageCenterInfo.getMsgClassType() == 11
                        && (messageSessionModel.getSubMsgType() == 14 || messageSessionModel.getSubMsgType() == 15)) {
                    if (!MessageCenterManager.getInstance().isWithinNotifyHours()) {
                        return;
                    }
                    if (messageSessionModel.getSubMsgType() == 14 && !SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_FOLLOW_MSG_NOTIFY", true)) {
                        return;
                    }
                    MessageCenterManager.getInstance().sendNotification("", MessageSessionEnumUtil.FORUM_INTERACTION.getServerName(),
                            messageCenterInfo.getPushTitle(), messageCenterInfo.getPushContent(),
                            -1L, 11,
                            messageCenterInfo.getMsgSkipType(), messageCenterInfo.getMsgSkipTarget(),
                            messageCenterInfo.getMsgId(), messageCenterInfo.getPushId(),
                            messageCenterInfo.getLinkType(), "0", null);
                    return;
                }
                // Saved in all remaining cases; a notification is requested only when not
                // intercepted and z allows it.
                MessageCenterManager.getInstance().saveMessage(messageCenterInfo, isNotify && z, messageSessionModel.getMsgType());
                return;
            }
            // Official messages need session type 0 and a session holding the official message.
            if (messageSessionModel.getSessionType() != 0 || messageSessionModel.getSession() == null || messageSessionModel.getSession().getOfficialMessage() == null) {
                return;
            }
            // The official-message branch, reached only for session type 0 with an official
            // message present.
            LogUtils.d(TAG, "onTransmissionMessage() deal MessageSessionModel's OfficialMessage");
            // Without message center info the message is treated as notification type 1, so the
            // app type-1 switch and the system switch must both be on or it is dropped.
            if (null == messageCenterInfo || BaseNotificationHelper.getNotificationType(messageCenterInfo.getMsgClassType()) == 1) {
                if (!BaseNotificationHelper.isNotificationEnabled(1)) {
                    return;
                }
                boolean sysNotifyEnabled2 = isSystemPushOpen();
                if (!sysNotifyEnabled2) {
                    return;
                }
            }
            // True only when the relevant type switch is on (type 1 when the info is absent) and
            // the current time is within notify hours.
            boolean notifyEnabled = false;
            if (null != messageCenterInfo ? BaseNotificationHelper.isNotificationEnabled(BaseNotificationHelper.getNotificationType(messageCenterInfo.getMsgClassType())) : BaseNotificationHelper.isNotificationEnabled(1)) {
                if (!MessageCenterManager.getInstance().isWithinNotifyHours()) {
                    notifyEnabled = false;
                } else {
                    notifyEnabled = true;
                }
            }
            boolean specialSwitchValue2 = new PushPreLoad().preLoadTransmissionMessage(message, interceptTransmissionMessage, notifyEnabled);
            PushReport.getInstance().reportMessageInfo2(messageSessionModel.getMsgType(),
                    messageSessionModel.getSubMsgType(),
                    String.valueOf(message.getMsgId()),
                    "00031|077",
                    messageSessionModel.getPushTitle(),
                    messageSessionModel.getPushContent(),
                    messageSessionModel.getSessionText(), false, specialSwitchValue2);
            // The message is inserted whether or not it notifies; it notifies only when not
            // intercepted and notifyEnabled holds.
            MessageSessionListHelper.insertOfficialPushMessageAndNotify2(messageSessionModel, !interceptTransmissionMessage && notifyEnabled);
        } catch (Exception e) {
            // Any exception aborts this message after whatever steps already ran, such as side
            // components or the live channel update.
            LogUtils.e(TAG, "realDealTransmissionMessage() error", e);
        }
    }

    /**
     * Every PeopleMsgInfo is first handed to CtsMessageManager; the method returns true, ending
     * the caller's processing, only when a notification is also needed. Otherwise it returns false
     * and the caller goes on to its type checks.
     */
    private boolean handleOnlineCustomerPush(MessageConstants messageConstants, long pushId) {
        if (messageConstants instanceof PeopleMsgInfo) {
            PeopleMsgInfo peopleMsgInfo = (PeopleMsgInfo) messageConstants;
            CtsMessageManager.getInstance().handlePushMessage(peopleMsgInfo, true);
            if (CtsMessageManager.getInstance().isNeedNotify()) {
                // Builds message center info from the display text and marks it as a service
                // evaluation when the info reports scene 6.
                MessageCenterInfo messageCenterInfo = new MessageCenterInfo(peopleMsgInfo.getDisplayText());
                messageCenterInfo.setIsServiceEval(peopleMsgInfo.isScene6());
                boolean isNotify = BaseNotificationHelper.isNotificationEnabled(BaseNotificationHelper.getNotificationType(messageCenterInfo.getMsgClassType()));

                PushReport.getInstance().reportMessage(8, 1, String.valueOf(pushId), "00031|077", messageCenterInfo.getPushTitle(), messageCenterInfo.getPushContent());
                // Saved under message type 101 and notifies only when not intercepted and the type
                // switch is on; interceptMessage() is read again for the trace below.
                MessageCenterManager.getInstance().saveMessage(messageCenterInfo, !interceptMessage() && isNotify, 101);
                CtsUserTraceMonitor.reportTrace(111,
                        "notify: " + (!interceptMessage() && isNotify) + "content: " + peopleMsgInfo.getMsgContent());
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the side integrations for every transmission payload: binding the helper service,
     * logging, IM login, the turbo and point handlers, and the interception report.
     */
    private void initThirdComponents(UnvarnishedMessage message) {
        PowerDetachHelper powerDetachHelper = new PowerDetachHelper();
        powerDetachHelper.bindService();
        String msg = message.getMessage();
        // The payload is logged only after AesUtils encryption.
        LogUtils.i(TAG, "message=".concat(AesUtils.getInstance().encrypt(msg)));
        loginImSdkByPush(msg);
        // The turbo handler gets the payload unless the cached flag is switched off; it defaults
        // to on.
        if (CachePreferences.getInstance().getBoolean("web_turbo_enable", true)) {
            LogUtils.d(TAG, "allow turbo sdk deal message");
            RenreNiaHelper.onPushMessage(msg);
        }
        // Only payloads that PointSdk recognises as its own are forwarded to it.
        if (PointSdk.getInstance().isPointPushMsg(msg)) {
            LogUtils.d(TAG, "is Point Push Task");
            PointSdk.getInstance().onPushMsg(msg);
        }
        MessageSessionListHelper.initOfficialUnReadMsgNumOnce();
        try {
            // Reports the payload as intercepted when the user is not the main user or the feature
            // switch is off; any parsing or reporting exception is only logged, so processing
            // continues.
            if (!PrivacyUtils.isMainUser() || !FeatureSwitch.getInstance().isEnabled()) {
                JSONObject jsonObject = new JSONObject(message.getMessage());
                String pushTitle = JsonParserUtil2.getStringOrDefault("pushTitle", jsonObject, null);
                String pushContent = JsonParserUtil2.getStringOrDefault("pushContent", jsonObject, null);
                AppReporter.reportPushInterceptionMessage(message.getMsgId(), pushTitle, pushContent, !PrivacyUtils.isMainUser(), isSystemPushOpen(), JsonParserUtil2.getInt("newMessageSource", jsonObject));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "reportPushInterceptionMessage is error");
        }
    }

    @Override
    public void onReceiveRegId(Context context, String str) {
        // Registration ids are only logged.
        LogUtils.i(TAG, "regId: " + str);
    }

    /**
     * Returns NotifyArriveCallbackByUser with an optional skip intent; its second argument is true
     * for the rejected deep-link and tmast cases and otherwise the negation of the final show
     * decision. Only skip types 3 and 4 are stored, reported and given a show decision here.
     */
    @Override
    public NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, UPSNotificationMessage message) {
        LogUtils.d(TAG, "onNotificationMessageArrived()");
        PowerDetachHelper powerDetachHelper = new PowerDetachHelper();
        powerDetachHelper.bindService();

        // The fixed notification id is set before any check, including for a null message.
        NotifyAdapterUtil.setNotifyId(10001);
        if (message == null) {
            LogUtils.d(TAG, "onNotificationMessageArrived but message = null");
            // A null message returns false as the second argument, unlike the deep-link and tmast
            // rejections below.
            return new NotifyArriveCallbackByUser(null, false);
        }

        String skipContent = message.getSkipContent();
        String title = message.getTitle();
        String content = message.getContent();
        long msgId = message.getMsgId();
        int skipType = message.getSkipType();
        LogUtils.d(TAG, "onNotificationMessageArrived() message=" + message);
        boolean isSysNotify = isSystemPushOpen();
        // The manual push marker decides below whether an intercepted push may trigger the
        // activation notification.
        boolean isManualPush = skipContent != null && skipContent.contains("manualPushType=999");
        // Unsupported third-party deep links are rejected before interception is even considered.
        if (SpaceCommonUtil.isNotSupportThirdDpJump(skipContent)) {
            LogUtils.d(TAG, "onNotificationMessageArrived() isNotSupportThirdDpJump: " + skipContent);
            return new NotifyArriveCallbackByUser(null, true);
        }

        if (interceptTmast(message)) {
            LogUtils.d(TAG, "onNotificationMessageArrived() interceptTmast: " + skipContent);
            return new NotifyArriveCallbackByUser(null, true);
        }
        LogUtils.d(TAG, "onNotificationMessageArrived() and message != null");

        // Starts true and is cleared by interception, the system switch, the type switch or a
        // missing skip intent.
        boolean isNotify = true;
        boolean interceptMessage = interceptMessage();
        LogUtils.d(TAG, "onNotificationMessageArrived() interceptMsg=" + interceptMessage);
        // When intercepted, a manual push for an unregistered user may show the activation
        // notification. Example: a stored time of 0 saves now and shows; a time within 365 days
        // shows within the three-show cap; an older time resets the time and count to 0, then
        // shows, so the next arrival starts a new window.
        if (interceptMessage) {
            LogUtils.d(TAG, "onNotificationMessageArrived() interceptMessage");
            if (isManualPush) {
                boolean ewRegistered = BranotroManager.getInstance().isRegistered();
                if (!ewRegistered) {
                    long lastTimeNotice = BranotroPreferences.getInstance().getLong("com.vivo.space.ikey.MANUAL_PUSH_BRANOTRO_REGISTER_NOTICE_TIME", 0);
                    LogUtils.d(TAG, "onNotificationMessageArrived() interceptMessage and lastTimeNotice = " + lastTimeNotice);
                    if (lastTimeNotice == 0) {
                        LogUtils.d(TAG, "onNotificationMessageArrived() interceptMessage and not isExceedDay 365 and save first notice time");
                        BranotroPreferences.getInstance().putLong("com.vivo.space.ikey.MANUAL_PUSH_BRANOTRO_REGISTER_NOTICE_TIME", System.currentTimeMillis());
                        dealManualPushEwNotification(title, content, msgId, skipContent);
                    } else {
                        boolean isExceedDay = DateUtils2.isExceedDays(365, lastTimeNotice);
                        if (!isExceedDay) {
                            LogUtils.d(TAG, "onNotificationMessageArrived() interceptMessage and not isExceedDay 365");
                            dealManualPushEwNotification(title, content, msgId, skipContent);
                        } else if (DateUtils2.isExceedDays(365, lastTimeNotice)) {
                            LogUtils.d(TAG, "onNotificationMessageArrived() interceptMessage and isExceedDay 365 and reset time");
                            BranotroPreferences.getInstance().putLong("com.vivo.space.ikey.MANUAL_PUSH_BRANOTRO_REGISTER_NOTICE_TIME", 0);
                            BranotroPreferences.getInstance().putInt("com.vivo.space.ikey.MANUAL_PUSH_BRANOTRO_REGISTER_NOTICE_SHOW_COUNT", 0);
                            dealManualPushEwNotification(title, content, msgId, skipContent);
                        }
                    }
                }
            }
            // Interception always suppresses the normal notification, even when the activation
            // notification was shown.
            isNotify = false;
        }

        if (!isSysNotify) {
            isNotify = false;
        }
        FakeNotificationHelper.handleFakeNotifications(-1L);
        Intent skipIntent = null;
        // Other skip types skip storage and reporting and reach the final return with no intent.
        if (skipType == 3 || skipType == 4) {
            boolean cachePushArrive = false;
            boolean forumMessageType = true;
            // For skip type 4 with a positive id, a cached arrival while showing is allowed sets
            // forumMessageType to false, which is passed to the insert and later suppresses the
            // SDK notification.
            if (skipType == 4 && msgId > 0) {
                cachePushArrive = PushArriveOptimizer.cachePushArrive(skipContent);
                LogUtils.d(TAG, "onNotificationMessageArrived() cachePush=" + cachePushArrive);
                if (isNotify && cachePushArrive) {
                    forumMessageType = false;
                }
            }

            LogUtils.d(TAG, "onNotificationMessageArrived() showNotify=" + isNotify + ",pushShowStatus=" + forumMessageType);
            // A null conversion means nothing is stored and the report uses message type 3.
            OfficialMessage throughMessage = OfficialMessageConverter.toOfficialMessage(message, cachePushArrive);
            // set only when the notification is actually handed out below
            boolean notifyShown = false;
            int messageType = 3;
            if (null != throughMessage) {
                boolean insertMessage = true;
                // Type-1 messages are stored only when both the app type-1 switch and the system
                // switch are on; other types are stored whenever the id is positive.
                int notifyType = BaseNotificationHelper.getNotificationType(throughMessage.getMsgClassType());
                if (1 == notifyType) {
                    insertMessage = BaseNotificationHelper.isNotificationEnabled(1) && isSystemPushOpen();
                }
                if (msgId > 0 && insertMessage) {
                    // Skip type 4 is stored with link type 2 and the forumMessageType show flag;
                    // skip type 3 is stored with the flag set to true.
                    if (skipType == 4) {
                        throughMessage.setLinkType(2);
                        MessageSessionListHelper.insertOfficialPushMessageToDB2(throughMessage, forumMessageType, false);
                    } else {
                        MessageSessionListHelper.insertOfficialPushMessageToDB2(throughMessage, true, false);
                    }
                }
                messageType = throughMessage.getMsgClassType();
                // Narrows the show decision by the per-type app switch for this message's class.
                if (isNotify) {
                    isNotify = BaseNotificationHelper.isNotificationEnabled(BaseNotificationHelper.getNotificationType(messageType));
                }
                LogUtils.d(TAG, "onNotificationMessageArrived() officialMessage not null showNotify=" + isNotify + ",pushShowStatus=" + forumMessageType);
            } else {
                LogUtils.d(TAG, "onNotificationMessageArrived() officialMessage is null, message.getSkipContent: " + skipContent);
            }

            // The interception flag passed to the report is true only for an intercepted manual
            // push.
            PushReport.getInstance().reportMessageInfo2(messageType,
                    -1, String.valueOf(msgId), "00031|077",
                    title, content, skipContent, isManualPush && interceptMessage, false);
            LogUtils.d(TAG, "onNotificationMessageArrived() begin notify showNotify=" + isNotify
                    + ",pushShowStatus=" + forumMessageType
                    + " and skipType = " + skipType);
            if (isNotify) {
                // Skip type 4 returns from here with no intent; the second argument is the
                // negation of pushShowStatus.
                if (skipType == 4) {
                    boolean pushShowStatus = forumMessageType;
                    String groupId;
                    // For a group chat link, Java precedence evaluates the test as (app not in
                    // foreground) OR (top page not the same group AND type-3 switch on). Example:
                    // in the background the TimestampHolder with the parsed group id is posted
                    // even if the type-3 switch is off.
                    if (!TextUtils.isEmpty(skipContent) && skipContent.contains("vivo_space_forum_chat_group_id")) {
                        groupId = UrlUtils.getParamIgnoreCase(skipContent, "vivo_space_forum_chat_group_id".toLowerCase());
                        if (!TextUtils.isEmpty(groupId)) {
                            try {
                                if (!AppUtils.isAppInForeground()
                                        || !isGroupChatDetailWithSameGroupId(groupId)
                                        && BaseNotificationHelper.isNotificationEnabled(3)) {
                                    TimestampHolder chatGroupId = new TimestampHolder();
                                    chatGroupId.setTimestamp(Long.parseLong(groupId));
                                    EventBus.getDefault().post(chatGroupId);
                                    notifyShown = true;
                                }
                                // Once a group id parses, the show status becomes whether the
                                // event was posted, replacing forumMessageType; a non-numeric id
                                // throws before this line and keeps forumMessageType.
                                pushShowStatus = notifyShown;
                            } catch (NumberFormatException e) {
                                LogUtils.e(TAG, "format groupId error: ", e);
                            }
                        }
                    }

                    // The show report and deep-link preload happen only when the push will be
                    // displayed.
                    if (pushShowStatus) {
                        boolean preLoadDeeplink = new PushPreLoad().preLoadNotificationMessageDeeplink(skipContent, skipType, msgId, interceptMessage, isNotify);
                        PushReport.getInstance().reportMessageShow2(messageType, -1, String.valueOf(msgId), title, content, skipContent, "0", false, preLoadDeeplink);
                    }
                    LogUtils.d(TAG, "onNotificationMessageArrived() pushsdk channel and skipType = " + skipType);
                    AppReporter.reportPushInterceptionMessage(msgId, title, skipContent, true, true, -1);
                    PushShowOptimizer.optimizePushShowWhenPushArrive("1");
                    return new NotifyArriveCallbackByUser(null, !pushShowStatus);
                }
                LogUtils.d(TAG, "onNotificationMessageArrived() user channel and skipType = " + skipType);
                // Skip type 3 builds its own skip intent; a null intent is reported with code 1
                // and leaves notifyShown false.
                skipIntent = PushJump.generateSkipIntent(context, skipContent, msgId, false, true, title, content, messageType);
                if (skipIntent == null) {
                    AppReporter.reportPushInterceptionMessage(msgId, title, skipContent, true, true, 1);
                } else {
                    AppReporter.reportPushInterceptionMessage(msgId, title, skipContent, true, true, -1);
                    notifyShown = isNotify;
                }
                boolean preLoadTmast = new PushPreLoad()
                        .preLoadNotificationMessageTmast(message, skipIntent, interceptMessage, notifyShown);
                PushReport.getInstance().reportMessageShow2(messageType, -1, String.valueOf(msgId), title, content, skipContent, "0", false, preLoadTmast);
                // The final return then passes the intent and shows only when an intent was built.
                isNotify = notifyShown;
            } else {
                // Not shown: the report carries whether interception and the system switch were
                // the cause.
                AppReporter.reportPushInterceptionMessage(msgId, title, skipContent, !interceptMessage, isSysNotify, -1);
            }
        }
        LogUtils.d(TAG, "onNotificationMessageArrived() and showNotify = " + isNotify);
        return new NotifyArriveCallbackByUser(skipIntent, !isNotify);
    }

    /**
     * Clicks need no handling here.
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage uPSNotificationMessage) {


    }

    @Override
    public boolean isAllowNet(Context context) {
        // Network is allowed for non-main users, and for the main user only when browse style is
        // enabled.
        return !PrivacyUtils.isMainUser() || LibPreferences.getInstance().isBrowseStyleEnabled();
    }

    @Override
    public void onTransmissionMessage(final Context context, final UnvarnishedMessage message) {
        // The superclass runs first; all further work is posted to the main-looper handler, so
        // this callback returns at once.
        super.onTransmissionMessage(context, message);
        LogUtils.d(TAG, "onTransmissionMessage()");
        // Must be stored before posting, since the handler's processing reads mContext when
        // parsing.
        mContext = context;
        Message message1 = new Message();
        message1.obj = message;
        mHandler.sendMessage(message1);
    }

    /**
     * API level 29 and lower never intercept; above that, browse style or being the main user
     * intercepts. Example: API 30, main user, browse style off gives true.
     */
    private boolean interceptMessage() {
        if (Build.VERSION.SDK_INT <= 29) {
            return false;
        }
        LibPreferences preferences = LibPreferences.getInstance();
        return preferences.isBrowseStyleEnabled() || PrivacyUtils.isMainUser();
    }

    private boolean interceptTmast(UPSNotificationMessage message) {
        if (message != null && !TextUtils.isEmpty(message.getSkipContent())) {
            String str = message.getSkipContent();
            try {
                if ("tmast".equalsIgnoreCase(Uri.parse(str).getScheme())) {
                    AppReporter.reportPushInterceptionTmast(message.getMsgId(), message.getTitle(), str);
                    return true;
                }
            } catch (Exception unused) {
                if (str.startsWith("tmast://")) {
                    AppReporter.reportPushInterceptionTmast(message.getMsgId(), message.getTitle(), str);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the top activity is a WebActivity whose request URL contains the chat detail
     * path and whose groupId parameter, looked up ignoring case, equals groupId.
     */
    private boolean isGroupChatDetailWithSameGroupId(String groupId) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof WebActivity) {
            String requestUrl = ((WebActivity) activity).mRequestUrl;
            String requestUrlGroupId = UrlUtils.getParamIgnoreCase(requestUrl, "groupId".toLowerCase());
            return requestUrl.contains(GROUP_CHAT_DETAIL) && groupId.equals(requestUrlGroupId);
        }
        return false;
    }

    /**
     * Defaults to true, so a failing system query does not suppress notifications.
     */
    private boolean isSystemPushOpen() {
        boolean z = true;
        try {
            z = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
            LogUtils.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled " + z);
        } catch (Exception e) {
            LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e);
        }
        return z;
    }

    /**
     * Payloads whose imPush field equals 1 start the IM SDK login on the app thread pool; a
     * missing field or non-JSON text raises JSONException, which is only logged.
     */
    private void loginImSdkByPush(String pushMessage) {
        try {
            LogUtils.v(TAG, "loginImSdkByPush() pushMessage=" + pushMessage);
            if (new JSONObject(pushMessage).getInt("imPush") == 1) {
                AppThreadPool.getInstance().execute(ForumPersonalMessageHelper::loginImSdk);
            }
        } catch (JSONException unused) {
            LogUtils.e(TAG, "JSONException: No value for imPush");
        }
    }
}
