/*
 * Lazily created singleton that tracks the state of a human-agent chat session and routes each
 * incoming agent message. handlePushMessage first drops duplicates. Push messages are checked
 * against recent non-push signs and the last pull time. Non-push messages are checked against the
 * recorded push signs and times. A message then goes to the registered CtsDataDealer if there is
 * one. Otherwise the manager moves connectState according to the message scene and writes a chat
 * record through insertToDb on a work thread. setConnectState persists the state code in
 * SettingPreferences, which the constructor reads back, and on FINISH it deletes temporary rows
 * and clears the duplicate buffers.
 */
package com.vivo.space.service.customservice;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.CardBean2;
import com.vivo.space.service.jsonparser.customservice.CtsCardDataUtil;
import com.vivo.space.service.jsonparser.customservice.CtsPictureItem;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.PeopleEvalItem;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;
import com.vivo.space.service.jsonparser.customservice.TimeRecorder;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServicePreferences;

import app.face.text.FaceManager;
import app.service.event.ConnectStateEvent;
import app.service.event.OneShotFlag;
import app.service2.ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig;
import app.stats.VivoDataReportUtils;
import app.threading.WorkThread;
import account2.UserInfoManager;
import messagecenter.MessageCenterManager;
import messagecenter.MessageConstants;
import cts.CtsUserTraceMonitor;
import org.greenrobot.eventbus.EventBus;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CtsMessageManager {
    /**
     * When non-null, handlePushMessage hands each message here and skips its own state changes and
     * record writes; setConnectState also reports FINISH through it.
     */
    private CtsDataDealer listener;

    /**
     * Create times of push messages with a non-zero scene, kept index-aligned with recordMsgSigns
     * and capped at 20 entries, oldest first.
     */
    private ArrayList<Long> recordMsgTimes;

    /**
     * Signs of recorded push messages, added and removed together with recordMsgTimes so both
     * lists stay the same length.
     */
    private ArrayList<String> recordMsgSigns;

    /**
     * Signs of the last 20 non-push messages; a push message whose sign appears here is dropped as
     * already handled.
     */
    private ArrayList<String> recentMsgSigns;
    /**
     * Stamped by the first valid people message after a reset and reset again when the session
     * reaches FINISH.
     */
    private TimeRecorder replyTimer;
    private SatisfyDataConfig satisfyConfig;
    private String serviceTag;
    private boolean skillExclusive;
    private String sourceTag;
    private CtsSendItem sendItem;
    private boolean serviceEnabled;
    private boolean needNotify;
    private String localMsgId;
    private String fallbackUserId;
    /**
     * Kept at or below 20 by incrementRetryCount, though setRetryCount can store any value.
     */
    private int retryCount;
    private boolean ctsActivated;
    /**
     * Integer code of a ConnectState rather than the enum itself, so it can be stored in and
     * restored from SettingPreferences.
     */
    private int connectState;
    private String pageSource;
    private String bizSource;
    private String chatId;
    private String lastServiceTag;
    private String bizType;
    private String bizSubType;
    private boolean exitFullWhenBack;
    private String entrance;
    private boolean isOnlineFlag;

    /**
     * Codes are ordered so that isInSession can test code > NORMAL: INCONNECT(2), INWAIT(3) and
     * INSERVICE(4) count as in session, NORMAL(1) and FINISH(-1) do not.
     */
    public enum ConnectState {
        FINISH(-1),
        NORMAL(1),
        INCONNECT(2),
        INWAIT(3),
        INSERVICE(4);

        private int mCode;

        ConnectState(int code) {
            this.mCode = code;
        }

        public int getCode() {
            return this.mCode;
        }
    }

    /**
     * Builds the single manager on first getInstance call; the constructor then restores the last
     * persisted connect state.
     */
    private static ResettableLazy<CtsMessageManager> sInstance = new ResettableLazy<CtsMessageManager>() {
        @Override
        protected final CtsMessageManager create() {
            return new CtsMessageManager();
        }
    };

    public static CtsMessageManager getInstance() {
        return sInstance.get();
    }

    /**
     * Maps a message scene to a record type and content string and queues an InsertMessageTask;
     * scenes without a case, or cases that yield empty content, write nothing. isConnecting and
     * canSetInService2 carry the state from before handlePushMessage changed it. For example, a
     * scene 4 message in INCONNECT gives record type 12, whose row id InsertMessageTask saves as
     * the wait row.
     */
    private void insertToDb(int scene2, PeopleMsgInfo messageInfo, boolean isConnecting, boolean canSetInService2) {
        int sceneTemp;
        String contentTemp;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("CtsMessageManager",
                new StringBuilder("insertToDb scene:").append(scene2).append(" isConnecting:").append(isConnecting)
                .append(" canSetInservice:"), canSetInService2);
        switch (scene2) {
            case 2:
                // Scene 2 is text, stored with face codes restored by FaceManager as record type
                // 6.
                contentTemp = FaceManager.getInstance().restoreFaceFormat(messageInfo.getMsgContent());
                sceneTemp = 6;
                break;
            case 3: {
                // Scene 3 stores the media id as the picture URL, serialized through
                // CtsPictureItem.toString.
                CtsPictureItem ctsPictureItem = new CtsPictureItem();
                ctsPictureItem.setImageUrl(messageInfo.getMediaId());
                contentTemp = ctsPictureItem.toString();
                sceneTemp = 9;
                break;
            }
            case 4:
                // True only when the prior state was INCONNECT, so a further wait message arriving
                // in INWAIT is not stored again.
                if (isConnecting) {
                    sceneTemp = 12;
                    messageInfo.getClass();
                    contentTemp = messageInfo.getMsgContent();
                    break;
                } else {
                    contentTemp = "";
                    sceneTemp = 0;
                    break;
                }
            case 5:
                if (canSetInService2) {
                    sceneTemp = 10;
                    PeopleEvalItem peopleEvalItem = buildPeopleEvalItem(messageInfo);
                    // Building the item also has the side effects described on
                    // buildPeopleEvalItem: a new random agent index and the saved agent name and
                    // head image.
                    contentTemp = peopleEvalItem != null ? new Gson().toJson(peopleEvalItem) : "";
                    break;
                } else {
                    contentTemp = "";
                    sceneTemp = 0;
                    break;
                }
            case 6: {
                sceneTemp = 11;
                // Scene 6 produces the evaluation item of view type 1006; a null item leaves
                // content empty so nothing is written.
                PeopleEvalItem endItem = buildPeopleEvalItem(messageInfo);
                if (endItem != null) {
                    endItem.setNewData(1);
                }
                contentTemp = endItem != null ? new Gson().toJson(endItem) : "";
                break;
            }
            case 7:
                // Falls back to the localized connect-finish text when the message carries no
                // content.
                contentTemp = !TextUtils.isEmpty(messageInfo.getMsgContent()) ? messageInfo.getMsgContent() : AppContext.getApplication().getString(R.string.space_service_ctservice_people_connect_finish);
                sceneTemp = 13;
                break;
            case 8:
                sceneTemp = 13;
                if (!TextUtils.isEmpty(messageInfo.getMsgContent())) {
                    contentTemp = messageInfo.getMsgContent();
                } else {
                    int defaultInt = ServiceCommonUtil.DEFAULT_INT;
                    String serviceTime = null;
                    // With serviceTime null, the format receives the literal hours string and the
                    // dialog message from ServiceCommonUtil.
                    contentTemp = String.format(BaseApplication.getInstance().getString(R.string.space_service_ctservice_people_connect_fail_time), new Object[]{!TextUtils.isEmpty(serviceTime) ? serviceTime : "8:30~22:00", ServiceCommonUtil.getDialogMessage()});
                }
                break;
            case 10: {
                sceneTemp = 52;
                // The card style is set to 3 before serialization; a message without card data
                // writes nothing.
                CardBean2 tempCardInfo = messageInfo.getCtsCardDataBean();
                if (tempCardInfo != null) {
                    tempCardInfo.setCardStyle(3);
                    contentTemp = CtsCardDataUtil.ctsCardDataBeanToStr(tempCardInfo);
                } else {
                    contentTemp = "";
                }
                break;
            }
            default:
                contentTemp = "";
                sceneTemp = 0;
                break;
        }
        // Empty content means no row, which covers the default case and the rejected branches of
        // scenes 4 and 5.
        if (!TextUtils.isEmpty(contentTemp)) {
            WorkThread.runHighPriority(new InsertMessageTask(sceneTemp, contentTemp));
        }
    }

    public final boolean isInService() {
        return this.connectState == ConnectState.INSERVICE.getCode();
    }

    public final boolean isOnlineFlag() {
        return this.isOnlineFlag;
    }

    public final boolean isInWait() {
        return this.connectState == ConnectState.INWAIT.getCode();
    }

    /**
     * Saturates at 20: a count of 19 becomes 20, and 20 stays 20.
     */
    public final void incrementRetryCount() {
        int i = this.retryCount;
        if (i < 20) {
            this.retryCount = i + 1;
        }
    }

    /**
     * Does nothing when the code equals the current state, so no event is posted and nothing is
     * persisted twice. The ConnectStateEvent is posted before connectState changes, so a
     * subscriber that reads getConnectState() synchronously still sees the old code.
     */
    public final void setConnectState(ConnectState code) {
        android.support.v4.media.a_2.b(new StringBuilder("setConnectState code:").append(code.getCode()).append(" the cur is "), this.connectState, "CtsMessageManager");
        if (this.connectState != code.getCode()) {
            EventBus.getDefault().post(new ConnectStateEvent(code));
            if (code == ConnectState.FINISH) {
                SettingPreferences.getInstance().putLong("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_ACTIVE_EXIT", System.currentTimeMillis());
                // 5 lies one past the 0–4 range that buildPeopleEvalItem draws with nextInt(5).
                SettingPreferences.getInstance().putInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_RANDOM_SERVICE", 5);
                OneShotFlag event = new OneShotFlag();
                event.enable();
                EventBus.getDefault().post(event);
                SettingPreferences.getInstance().remove("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONNECT_FRONT");
                this.replyTimer.getClass();
                System.currentTimeMillis();
                // Stays true only when no begin row was saved; that value is passed to the
                // listener's applyLoadState.
                boolean isSbCancel = true;
                // A stored begin row id of 0 or more is deleted in the background and its key
                // removed; -1 means none.
                long beginRowid = SettingPreferences.getInstance().getLong("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_BEGIN_DB_ROWID", -1L);
                if (beginRowid >= 0) {
                    WorkThread.runHighPriority(new DeleteRecordTask(beginRowid));
                    SettingPreferences.getInstance().remove("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_BEGIN_DB_ROWID");
                    isSbCancel = false;
                }
                if (this.listener != null) {
                    this.listener.applyLoadState(isSbCancel);
                }
                // The temporary waiting row is also removed when the session ends, in the same way
                // as the begin row.
                long waitRowid = SettingPreferences.getInstance().getLong("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID", -1L);
                if (waitRowid >= 0) {
                    WorkThread.runHighPriority(new DeleteRecordTask(waitRowid));
                    SettingPreferences.getInstance().remove("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID");
                }
                // Clearing the push duplicate buffers means messages of a new session are not
                // rejected by isDuplicateMessage because of the old one.
                this.recordMsgTimes.clear();
                this.recordMsgSigns.clear();
                PeopleMsgPuller.getInstance().stopPull();
                this.replyTimer.reset();
            }
            this.connectState = code.getCode();
            // Persisted so a new instance resumes in the same state through the constructor.
            SettingPreferences.getInstance().putInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONNECT_STATE", this.connectState);
            android.support.v4.media.a_2.b(new StringBuilder("setConnectState finish, the cur is "), this.connectState, "CtsMessageManager");
        }
    }

    /**
     * Read in handlePushMessage when a listener is set: needNotify becomes the inverse of this
     * flag.
     */
    public final void setCtsActivated(boolean isCtsActivated) {
        this.ctsActivated = isCtsActivated;
    }

    public final void setCtsMessageListener(CtsDataDealer ctsMessageListener) {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("CtsMessageManager",
                new StringBuilder("setCtsMessageListener state:"), ctsMessageListener != null);
        this.listener = ctsMessageListener;
    }

    /**
     * Also cached in CachePreferences so getBizSource can fall back to it when the field is empty.
     */
    public final void setBizSource(String source) {
        this.bizSource = source;
        MessageCenterManager.getInstance().getClass();
        CachePreferences.getInstance().putString("com.vivo.space.spkey.CTSERVICE_ENTER_BIZ_SOURCE", this.bizSource);
    }

    public final void setExitFullWhenBack(boolean exitFullWhenBack2) {
        this.exitFullWhenBack = exitFullWhenBack2;
    }

    public final void setServiceEnabled(boolean serviceEnabled2) {
        this.serviceEnabled = serviceEnabled2;
    }

    public final void setSkillExclusive(boolean skillExclusive2) {
        this.skillExclusive = skillExclusive2;
    }

    public final void setChatId(String chatId2) {
        this.chatId = chatId2;
    }

    public final void setPageSource(String pageSource2) {
        this.pageSource = pageSource2;
    }

    public final void setServiceTag(String serviceTag2) {
        this.serviceTag = serviceTag2;
    }

    public final void setOnlineFlag(boolean onlineFlag) {
        this.isOnlineFlag = onlineFlag;
    }

    public final void setSourceTag(String sourceTag2) {
        this.sourceTag = sourceTag2;
    }

    public final void setEntrance(String entrance2) {
        this.entrance = entrance2;
    }

    public final void setSendItem(CtsSendItem ctsSendItem) {
        this.sendItem = ctsSendItem;
    }

    public final void setLastServiceTag(String serviceTag2) {
        this.lastServiceTag = serviceTag2;
    }

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }

    public final void setSatisfyConfig(SatisfyDataConfig satisfyConfigTemp) {
        this.satisfyConfig = satisfyConfigTemp;
    }

    public final void setBizInfo(String bizType2, String bizSubType2) {
        this.bizType = bizType2;
        this.bizSubType = bizSubType2;
    }

    private CtsMessageManager() {
        this.connectState = ConnectState.NORMAL.getCode();
        this.retryCount = 0;
        this.ctsActivated = false;
        this.needNotify = false;
        this.isOnlineFlag = false;
        this.skillExclusive = false;
        this.serviceEnabled = true;
        this.entrance = "";
        this.sourceTag = "";
        this.recordMsgTimes = new ArrayList<>();
        this.recordMsgSigns = new ArrayList<>();
        this.recentMsgSigns = new ArrayList<>();
        this.replyTimer = new TimeRecorder();
        this.bizType = "5";
        this.bizSubType = "0";
        this.exitFullWhenBack = false;
        this.bizSource = null;
        this.lastServiceTag = "";
        this.chatId = "";
        // Overrides the NORMAL set above with the persisted state, defaulting to NORMAL when none
        // is stored.
        this.connectState = SettingPreferences.getInstance().getInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONNECT_STATE", ConnectState.NORMAL.getCode());
    }

    /**
     * When both the URL and the conversation id are non-empty, it appends a
     * {serviceConversationId, url} object to a JSON array in CachePreferences. An absent or empty
     * stored value starts from an empty array, and a parse or put failure is logged and leaves the
     * stored string unchanged.
     */
    private void storeSpecialRevisitUrl(String serviceConversationIdTemp) {
        String revisitUrl = null;
        if (!TextUtils.isEmpty(revisitUrl)) {
            if (!TextUtils.isEmpty(serviceConversationIdTemp)) {
                CachePreferences instance = CachePreferences.getInstance();
                String spKeyUrls = "com.vivo.space.spkey.CTSERVICE_CONN_REVISIT_URLS";
                String originJsonStr = instance.getString(spKeyUrls, "");
                try {
                    if (TextUtils.isEmpty(originJsonStr)) {
                        originJsonStr = "[]";
                    }
                    JSONArray jsonArray = new JSONArray(originJsonStr);
                    // keep at most five stored entries
                    if (jsonArray.length() >= 5) {
                        jsonArray.remove(0);
                    }
                    JSONObject obj = new JSONObject();
                    obj.put("serviceConversationId", serviceConversationIdTemp);
                    obj.put("url", revisitUrl);
                    jsonArray.put(obj);
                    CachePreferences.getInstance().putString(spKeyUrls, jsonArray.toString());
                } catch (Exception ex) {
                    LogUtils.errorWithThrowable("CtsMessageManager", "storeSpecialRevisitUrl failed", ex);
                    LogUtils.errorWithThrowable("CtsMessageManager", "ex", ex);
                }
            }
        }
    }

    /**
     * Reflects only the most recent handlePushMessage call, which resets the flag to false at its
     * start.
     */
    public final boolean isNeedNotify() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("CtsMessageManager",
                new StringBuilder("deliverToMessageCenter mNeedNotify:"), this.needNotify);
        return this.needNotify;
    }

    /**
     * The next getLocalMsgId call generates a fresh id.
     */
    public final void resetLocalMsgId() {
        this.localMsgId = "";
    }

    /**
     * Returns null for a null message or for any scene other than 5 and 6. Scene 5 (view type
     * 1016) draws a new agent index from 0 to 4. It persists that index with the agent name and
     * head image and posts a OneShotFlag. Scene 6 (view type 1006) reuses the persisted current
     * index, which defaults to 0. useRandomService comes from the skill-exclusive preference, not
     * from the skillExclusive field.
     */
    public final PeopleEvalItem buildPeopleEvalItem(PeopleMsgInfo messageInfo) {
        if (messageInfo == null) {
            LogUtils.warn("CtsMessageManager", "PeopleMsgInfo is null");
            return null;
        }
        PeopleEvalItem peopleEvalItem = new PeopleEvalItem();
        boolean skillExclusive2 = ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false);
        int currentService = SettingPreferences.getInstance().getInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CURRENT_SERVICE", 0);
        LogUtils.debug("CtsMessageManager", "msgInfo is: " + messageInfo + ", curRandom is:" + currentService);
        int scene = messageInfo.getScene();
        if (scene != 5) {
            if (scene != 6) {
                return null;
            }
            peopleEvalItem.setItemViewType(1006);
            peopleEvalItem.setConnectID(messageInfo.getInteractionId());
            peopleEvalItem.setAgentId(messageInfo.getAgentId());
            peopleEvalItem.setIsPrev(CachePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONNECT_PREV", false));
            peopleEvalItem.setEvaluationValue(0);
            peopleEvalItem.setSatisfyConfigBean(this.satisfyConfig);
            peopleEvalItem.setServiceHeadImage(messageInfo.getAgentHeadImg());
        } else {
            peopleEvalItem.setItemViewType(1016);
            peopleEvalItem.setAgentName(messageInfo.getAgentName());
            peopleEvalItem.setToUserName(messageInfo.getToUserName());
            peopleEvalItem.setSaveTime(messageInfo.getCuttingSaveTime());
            peopleEvalItem.setServiceHeadImage(messageInfo.getAgentHeadImg());
            currentService = new SecureRandom().nextInt(5);
            SettingPreferences.getInstance().putInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_RANDOM_SERVICE", currentService);
            ServicePreferences.getInstance().putString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_IN_SERVICE_NAME", messageInfo.getAgentName());
            ServicePreferences.getInstance().putString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_IN_SERVICE_HEAD_IMAGE", messageInfo.getAgentHeadImg());
            OneShotFlag event = new OneShotFlag();
            event.enable();
            EventBus.getDefault().post(event);
            SettingPreferences.getInstance().putInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CURRENT_SERVICE", currentService);
            LogUtils.debug("CtsMessageManager", "new random:" + currentService);
        }
        peopleEvalItem.setUseRandomService(!skillExclusive2);
        peopleEvalItem.setServicePeopleIndex(currentService);
        peopleEvalItem.setMsgTime(System.currentTimeMillis());
        return peopleEvalItem;
    }

    public final int getConnectState() {
        return this.connectState;
    }

    /**
     * Lazily generates a 32-character id (a 36-character UUID without its four dashes) and returns
     * the same value until resetLocalMsgId clears it.
     */
    public final String getLocalMsgId() {
        if (TextUtils.isEmpty(this.localMsgId)) {
            this.localMsgId = UUID.randomUUID().toString().replace("-", "");
        }
        return this.localMsgId;
    }

    /**
     * Falls back to a random dash-free UUID when there is no open id; it is generated once and
     * reused for the life of this instance.
     */
    public final String getUserId() {
        String userId = UserInfoManager.getInstance().getOpenId();
        if (TextUtils.isEmpty(userId)) {
            if (TextUtils.isEmpty(this.fallbackUserId)) {
                this.fallbackUserId = UUID.randomUUID().toString().replace("-", "");
            }
            userId = this.fallbackUserId;
        }
        return userId;
    }

    /**
     * Uses the field, then the value cached by setBizSource, then "paradise_0".
     */
    public final String getBizSource() {
        if (TextUtils.isEmpty(this.bizSource)) {
            return CachePreferences.getInstance().getString("com.vivo.space.spkey.CTSERVICE_ENTER_BIZ_SOURCE", "paradise_0");
        }
        return this.bizSource;
    }

    public final String getChatId() {
        return this.chatId;
    }

    public final String getPageSource() {
        return this.pageSource;
    }

    public final String getServiceTag() {
        return this.serviceTag;
    }

    public final String getSourceTag() {
        return this.sourceTag;
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final CtsSendItem getSendItem() {
        return this.sendItem;
    }

    public final String getLastServiceTag() {
        return this.lastServiceTag;
    }

    public final TimeRecorder getReplyTimer() {
        return this.replyTimer;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final String getBizType() {
        return this.bizType;
    }

    public final String getBizSubType() {
        return this.bizSubType;
    }

    /**
     * Runs the checks in a fixed order: duplicate filtering, monitor notification and timer,
     * background-connection shortcuts, the exit-when-back shortcut, wait-row cleanup, then
     * delivery either to the listener or to the manager's own state and record handling. Any
     * exception is logged and reported, and the message is dropped.
     */
    public final void handlePushMessage(PeopleMsgInfo messageInfo, boolean isFromPush) {
        try {
            LogUtils.debug("CtsMessageManager", "handlePushMessage");
            // Reset first so every early return leaves needNotify false.
            this.needNotify = false;
            if (messageInfo == null) {
                return;
            }
            messageInfo.setFromPush(isFromPush);
            // skip messages already seen through the other delivery channel
            if (isFromPush) {
                long pullMsgTime = SettingPreferences.getInstance().getLong("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_PULL_MSGTIME", 0);
                // For example, with a pull time of 1000 a push message created at 900 is dropped
                // as already pulled.
                if (messageInfo.getCreateTime() < pullMsgTime) {
                    return;
                }
                // A push sign already seen on the non-push path is dropped. Otherwise signs of
                // non-zero scenes are recorded, and a 21st entry evicts the oldest sign and time
                // together.
                if (this.recentMsgSigns.size() == 0 || !this.recentMsgSigns.contains(messageInfo.getSign())) {
                    if (messageInfo.getScene() != 0) {
                        this.recordMsgSigns.add(messageInfo.getSign());
                        this.recordMsgTimes.add(Long.valueOf(messageInfo.getCreateTime()));
                        if (this.recordMsgSigns.size() > 20) {
                            this.recordMsgSigns.remove(0);
                            this.recordMsgTimes.remove(0);
                        }
                    }
                } else {
                    return;
                }
            } else if (isDuplicateMessage(messageInfo)) {
                return;
            } else {
                // Only non-empty signs are tracked; the list holds the latest 20.
                if (!TextUtils.isEmpty(messageInfo.getSign())) {
                    this.recentMsgSigns.add(messageInfo.getSign());
                    if (this.recentMsgSigns.size() > 20) {
                        this.recentMsgSigns.remove(0);
                    }
                }
            }
            CtsMsgMonitor monitor = CtsMsgMonitor.INSTANCE;
            monitor.dealMsgArrive(messageInfo);
            int scene = messageInfo.getScene();
            int msgScene = messageInfo.getScene();
            if (msgScene != 4) {
                if (msgScene == 5) {
                    // A scene 5 message while still connecting records the user flag time with the
                    // puller.
                    if (isConnecting()) {
                        PeopleMsgPuller.getInstance().getClass();
                        PeopleMsgPuller.recordLastFlagTime("user");
                    }
                    this.replyTimer.getClass();
                    System.currentTimeMillis();
                }
            } else {
                this.replyTimer.getClass();
                System.currentTimeMillis();
            }
            // Only the first valid people message after a reset stamps the timer; once the
            // timestamp is non-zero later messages leave it alone.
            if (this.replyTimer.getTimestamp() == 0 && MessageConstants.isValidPeopleMsg(msgScene)) {
                this.replyTimer.markNow();
            }
            // Without the connect-front flag, scene 8 finishes the session and scene 4 moves
            // INCONNECT to INWAIT. Both then return before any delivery or record write.
            if (!SettingPreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONNECT_FRONT", false)) {
                if (scene == 8) {
                    LogUtils.debug("CtsMessageManager", "connect front back and receive finish_outtime");
                    setConnectState(ConnectState.FINISH);
                    return;
                }
                if (scene == 4) {
                    LogUtils.debug("CtsMessageManager", "connect front back and receive wait_count");
                    if (getInstance().connectState == ConnectState.INCONNECT.getCode()) {
                        getInstance().setConnectState(ConnectState.INWAIT);
                    }
                    return;
                }
            }
            // With exitFullWhenBack set, scene 7 finishes the session and scene 6 is dropped;
            // neither reaches the listener or the database.
            if (this.exitFullWhenBack && (scene == 7 || scene == 6)) {
                LogUtils.debug("CtsMessageManager", "mExitFullWhenBack and scene is " + scene);
                if (scene == 7) {
                    setConnectState(ConnectState.FINISH);
                }
                return;
            }
            // drop the temporary waiting record once another message arrives
            long waitRowid = SettingPreferences.getInstance().getLong("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID", -1);
            // Scenes 4, 0 and 9 keep the row, and a stored value of -1 means no row was saved.
            if (scene != 4 && !(scene == 0 || scene == 9 || waitRowid < 0)) {
                WorkThread.runHighPriority(new DeleteRecordTask(waitRowid));
                SettingPreferences.getInstance().remove("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID");
            }
            // Stays true only for scenes 4, 9, 0 and 5; every other scene goes through the
            // needNotify calculation below.
            boolean needAnalsyMsg = true;
            // The interaction id from scene 4 or 9 is saved as the current connect id before
            // delivery.
            if ((scene == 4 || scene == 9) && !TextUtils.isEmpty(messageInfo.getInteractionId())) {
                ServicePreferences.getInstance().putString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONNECT_ID", messageInfo.getInteractionId());
                storeSpecialRevisitUrl(messageInfo.getInteractionId());
            }
            // This branch neither changes connectState nor writes a record.
            if (this.listener != null) {
                this.listener.onMessageArrived(messageInfo);
                LogUtils.debug("CtsMessageManager", "mCtsActivated" + this.ctsActivated);
                if (!(scene == 4 || scene == 9 || scene == 0 || scene == 5)) {
                    needAnalsyMsg = false;
                }
                if (!needAnalsyMsg) {
                    // The user is notified only while the chat view is not active; a scene 7
                    // message outside a session never notifies.
                    this.needNotify = !this.ctsActivated;
                    if (!isInSession() && scene == 7) {
                        this.needNotify = false;
                    }
                }
                CtsUserTraceMonitor.reportTrace(110, "isPush: " + isFromPush + ", sendType: " + messageInfo.getSendType() + ", msgContent: " + messageInfo.getMsgContent());
            } else {
                LogUtils.debug("CtsMessageManager", "scene" + scene);
                if (!(scene == 4 || scene == 9 || scene == 0 || scene == 5)) {
                    needAnalsyMsg = false;
                }
                if (!needAnalsyMsg) {
                    // With no listener, qualifying scenes always notify, except scene 7 outside a
                    // session.
                    this.needNotify = true;
                    if (!isInSession() && scene == 7) {
                        this.needNotify = false;
                    }
                }
                LogUtils.debug("CtsMessageManager", "mNeedNotify" + this.needNotify);
                // Both flags are captured before the state switch below, so insertToDb sees the
                // state the message arrived in.
                boolean canSetInService2 = isConnecting();
                boolean isConnecting2 = this.connectState == ConnectState.INCONNECT.getCode();
                LogUtils.debug("CtsMessageManager", "manageConnectState scene:" + scene);
                // Scenes 2, 3, 5 and 10 move to INSERVICE only from INCONNECT or INWAIT, scene 4
                // moves to INWAIT, and scenes 7 and 8 move to FINISH.
                if (scene != 2) {
                    if (scene == 3) {
                        if (isConnecting()) {
                            setConnectState(ConnectState.INSERVICE);
                        }
                    } else if (scene == 4) {
                        setConnectState(ConnectState.INWAIT);
                    } else if (scene != 5) {
                        if (scene == 7 || scene == 8) {
                            setConnectState(ConnectState.FINISH);
                        } else if (scene == 10) {
                            if (isConnecting()) {
                                setConnectState(ConnectState.INSERVICE);
                            }
                        }
                    } else if (isConnecting()) {
                        setConnectState(ConnectState.INSERVICE);
                    }
                } else if (isConnecting()) {
                    setConnectState(ConnectState.INSERVICE);
                }
                insertToDb(scene, messageInfo, isConnecting2, canSetInService2);
                // Only displayed scene types 2, 3, 5 and 7 are counted by the monitor.
                if (scene == 2 || scene == 3 || scene == 5 || scene == 7) {
                    monitor.addShowCount(messageInfo);
                }
            }
            // Scenes 4 and 9 never notify, whichever branch ran.
            if (scene == 4 || scene == 9) {
                this.needNotify = false;
            }
            // A valid in-session push message, other than scenes 0, 6, 7 and 8, records the
            // agent-side flag time with the puller.
            if (isFromPush && isInSession() && scene != 0 && scene != 6 && scene != 7 && scene != 8 && MessageConstants.isValidPeopleMsg(scene)) {
                PeopleMsgPuller.getInstance().getClass();
                PeopleMsgPuller.recordLastFlagTime("kefu");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CtsMessageManager", "handleMessage error", e);
            HashMap<String, String> paramsPrams = new HashMap<>();
            paramsPrams.put("content", Log.getStackTraceString(e));
            paramsPrams.put("msgType", "error");
            VivoDataReportUtils.reportImmediateEvent("00405|077", paramsPrams);
        }
    }

    /**
     * Compares a non-push message with the recorded push messages. It is a duplicate if it is
     * older than the first recorded time or its sign was recorded. With times [100, 150], a
     * message created at 90 is a duplicate; an empty record never matches.
     */
    public final boolean isDuplicateMessage(PeopleMsgInfo messageInfo) {
        if (this.recordMsgTimes.size() == 0) {
            return false;
        }
        if (messageInfo.getCreateTime() < this.recordMsgTimes.get(0).longValue()) {
            LogUtils.debug("CtsMessageManager", "msg time " + messageInfo.getCreateTime() + " record time " + this.recordMsgTimes.get(0));
            return true;
        } else if (this.recordMsgSigns.contains(messageInfo.getSign())) {
            LogUtils.debug("CtsMessageManager", "record contains msg sign " + messageInfo.getSign());
            return true;
        } else {
            return false;
        }
    }

    public final boolean isSkillExclusive() {
        return this.skillExclusive;
    }

    public final boolean isServiceEnabled() {
        return this.serviceEnabled;
    }

    public final boolean isInSession() {
        return this.connectState > ConnectState.NORMAL.getCode();
    }

    /**
     * True for INCONNECT and INWAIT, the states that handlePushMessage may advance to INSERVICE.
     */
    public final boolean isConnecting() {
        return this.connectState == ConnectState.INCONNECT.getCode() || this.connectState == ConnectState.INWAIT.getCode();
    }
}
