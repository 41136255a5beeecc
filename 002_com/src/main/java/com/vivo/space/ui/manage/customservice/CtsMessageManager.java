/*
 * Keeps the process-wide state of a customer-service chat and routes each incoming people-service
 * message, pushed or pulled, through handlePushMessage. That method filters repeated pushes,
 * records statistics, moves the connect state, and then either hands the message to the registered
 * listener or, with no listener, queues a background chat-row insert and decides whether a
 * notification is due. The connect state is kept in preferences, so it is restored on the next
 * start, and setConnectState does all of the FINISH cleanup: it removes the begin and waiting
 * rows, empties the de-duplication window and reports and resets statistics. Row positions use -10
 * for "no row", and callers shift set positions with the add methods as rows move.
 */
package com.vivo.space.ui.manage.customservice;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.customservice.CtsPictureItem;
import com.vivo.space.jsonparser.customservice.PeopleEvalItem;
import com.vivo.space.jsonparser.customservice.PeopleMsgStats;
import com.vivo.space.jsonparser.data.BaseMessageInfo;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.web.HtmlFilter;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CtsMessageManager {
    private static final String TAG = "CtsMessageManager";

    private static final byte[] sLock = new byte[0];
    /**
     * volatile, so the unlocked read in getInstance cannot see a half-built instance once the
     * locked branch has published it.
     */
    private static volatile CtsMessageManager sInstance = null;

    /**
     * Holds the code of a ConnectState rather than the enum, so checks compare numbers: FINISH
     * (-1) and NORMAL (1) both fall outside people mode.
     */
    private int mConnectState;
    /**
     * increaseCount stops at 20, while setCount accepts any value.
     */
    private int mCount;
    private boolean mKeepNotify;
    private boolean mNeedNotify;
    private boolean mFlagF;
    private boolean mFlagG;
    private String mPrimaryTag;
    private String mSecondaryTag;
    /**
     * Both positions start at -10 (no row), and addWaitIndex and addBeginIndex leave them
     * untouched until a real position is set.
     */
    private int mWaitIndex;
    private int mBeginIndex;

    private PeopleMsgStats      mPeopleMsgStats;
    private CtsMessageListener  mListener;

    /**
     * Filled together only for pushed messages, so index i in this list and in mMsgIds belongs to
     * the same message; they are trimmed together to the 20 newest.
     */
    private ArrayList           mMsgTimes;  //消息时间，用于去重
    private ArrayList           mMsgIds;    //消息ID，用于去重
    /**
     * Replaced as a whole by setSkipMessages and checked before a push is recorded;
     * setConnectState(FINISH) does not clear it, only clearSession does.
     */
    private ArrayList           mSkipIds;   //离线消息ID，用于去重
    private String              mPeopleSessionKey;

    private String              mSessionId;

    private String              mRevisitUrl;
    private boolean             mExitFullWhenBack;
    private String              mSourceType;
    private String              mExtraParam;

    private String              mBizSource;

    private CtsMessageManager() {
        mCount = 0;
        mKeepNotify = false;
        mNeedNotify = false;
        mFlagF = false;
        mFlagG = false;
        mPrimaryTag = "5";
        mSecondaryTag = "0";
        mWaitIndex = -10;
        mBeginIndex = -10;
        // Restores the last persisted state, so a session that was queueing or in service before a
        // restart is still treated as people mode.
        mConnectState = PreferenceHelper2.getInstance().getInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_STATE", ConnectState.NORMAL.getCode());
        mPendingEval = false;
        mMsgTimes = new ArrayList();
        mMsgIds = new ArrayList();
        mSkipIds = new ArrayList();
        mPeopleMsgStats = new PeopleMsgStats();

        mExitFullWhenBack = false;
        mRevisitUrl = null;
        mBizSource = null;
        mSourceType = "1";
        mExtraParam = null;
    }

    /**
     * Double-checked creation: the fast path skips the lock once the instance exists, and the
     * second null check under sLock stops two racing first callers from building two instances.
     */
    public static CtsMessageManager getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (sLock) {
            if (sInstance == null) {
                sInstance = new CtsMessageManager();
            }
        }
        return sInstance;
    }

    public final int getWaitIndex() {
        return mWaitIndex;
    }

    public final void setWaitIndex(int index) {
        mWaitIndex = index;
    }

    public final void addWaitIndex(int offset) {
        // Shifts the waiting row only when one is placed; for example, index 3 with offset 2
        // becomes 5, while -10 stays -10.
        if (mWaitIndex > -10) {
            mWaitIndex += offset;
        }
    }

    /** The waiting row is in the list (its adapter position is set) while the session queues. */
    public final boolean isWaitingState() {
        return isInWait() && mWaitIndex > -10;
    }

    /** Adapter position of the waiting row, -10 when there is none. */
    public final int getWaitingPosition() {
        return mWaitIndex;
    }

    /** Adapter position of the evaluation row, -10 when there is none. */
    private int mEvalIndex = -10;

    public final void setEvaluationPosition(int index) {
        mEvalIndex = index;
    }

    public final void addEvaluationPosition(int offset) {
        if (mEvalIndex > -10) {
            mEvalIndex += offset;
        }
    }

    public final int getEvaluationPosition() {
        return mEvalIndex;
    }

    /** The connected session waits for its evaluation and the evaluation row is in the list. */
    public final boolean isEvaluationState() {
        return mPendingEval && mEvalIndex > -10;
    }

    public final int getBeginIndex() {
        return mBeginIndex;
    }

    public final void setBeginIndex(int index) {
        mBeginIndex = index;
    }

    public final void addBeginIndex(int offset) {
        if (mBeginIndex > -10) {
            mBeginIndex += offset;
        }
    }

    public final String getPeopleSessionKey() {
        return mPeopleSessionKey;
    }

    public final void setPeopleSessionKey(String key) {
        mPeopleSessionKey = key;
    }

    public final String getSourceType() {
        return mSourceType;
    }

    public final void setSourceType(String sourceType) {
        mSourceType = sourceType;
    }

    public final void setRevisitUrl(String url) {
        mRevisitUrl = url;
    }

    public final void setExitFullWhenBack(boolean exitFullWhenBack) {
        mExitFullWhenBack = exitFullWhenBack;
    }

    public final String getExtraParam() {
        return mExtraParam;
    }

    public final void setExtraParam(String param) {
        mExtraParam = param;
    }

    public final int getCount() {
        return mCount;
    }

    public final void setCount(int count) {
        mCount = count;
    }

    public final void increaseCount() {
        // The counter saturates: at 20 a call leaves it at 20.
        if (mCount < 20) {
            mCount++;
        }
    }

    /** How many history messages the chat screen loads before its entry flow (0: none). */
    private int mPreloadCount;
    /** The common service entrance the chat was opened from, or null. */
    private String mCommonEntryUrl;

    public final int getPreloadCount() {
        return mPreloadCount;
    }

    public final void setPreloadCount(int count) {
        mPreloadCount = count;
    }

    public final void setCommonEntryUrl(String url) {
        mCommonEntryUrl = url;
    }

    /** The business tag the entrance config files the chat under, or null. */
    private String mBizTag;

    public final void setBizTag(String bizTag) {
        mBizTag = bizTag;
    }

    public final String getBizTag() {
        return mBizTag;
    }

    /**
     * The user left the chat: a new session id, and the push de-duplication window, offline skip
     * ids and pending evaluation of the old session are dropped.
     */
    public final void clearSession() {
        // The connect state and the waiting and begin positions are left as they are; only
        // setConnectState(FINISH) clears those.
        resetSessionId();
        mMsgIds.clear();
        mMsgTimes.clear();
        mSkipIds.clear();
        mPeopleSessionKey = null;
        mPendingEval = false;
        mEvalIndex = -10;
    }

    public final void setKeepNotify(boolean keepNotify) {
        mKeepNotify = keepNotify;
    }

    public final void setCtsMessageListener(CtsMessageListener listener) {
        VLog.d(TAG, "setCtsMessageListener state:" + (listener != null));
        mListener = listener;
    }

    public final void setTags(String priTag, String secTag) {
        mPrimaryTag = priTag;
        mSecondaryTag = secTag;
    }

    public final String getPrimaryTag() {
        return mPrimaryTag;
    }

    public final String getSecondaryTag() {
        return mSecondaryTag;
    }

    public final boolean isFlagF() {
        return mFlagF;
    }

    public final void setFlagF(boolean flagF) {
        mFlagF = flagF;
    }

    public final boolean isFlagG() {
        return mFlagG;
    }

    public final void setFlagG(boolean flagG) {
        mFlagG = flagG;
    }

    private boolean mPendingEval;

    public final boolean isPendingEval() {
        return mPendingEval;
    }

    public final void clearPendingEval() {
        mPendingEval = false;
        mEvalIndex = -10;
    }

    public final String getBizSource() {
        // An unset field falls back to the value saved by the last setBizSource, and then to
        // "paradise_0" when nothing was saved.
        if (TextUtils.isEmpty(mBizSource)) {
            return PreferenceHelper.getInstance().getString("com.vivo.space.spkey.CTSERVICE_ENTER_BIZ_SOURCE", "paradise_0");
        }
        return mBizSource;
    }

    public final void setBizSource(String bizSource) {
        mBizSource = bizSource;
        // The value is also written to preferences, so getBizSource can still return it after a
        // restart, when the field starts as null.
        PreferenceHelper.getInstance().putString("com.vivo.space.spkey.CTSERVICE_ENTER_BIZ_SOURCE", bizSource);
    }

    /**
     * Reports the decision of the most recent handlePushMessage call, because that method resets
     * the flag to false on entry.
     */
    public final boolean deliverToMessageCenter() {
        VLog.d(TAG, "deliverToMessageCenter mNeedNotify:" + mNeedNotify);
        return mNeedNotify;
    }

    public final void handlePushMessage(PeopleMsgInfo peopleMsgInfo, boolean isPush) {
        VLog.d(TAG, "handlePushMessage msg:" + peopleMsgInfo);
        mNeedNotify = false;

        if (peopleMsgInfo == null) {
            return ;
        }

        if (isPush) {
            // A push created before the stored pull time is dropped here entirely: no listener
            // call, no state change and no row insert. With no stored time (0), no push is dropped
            // for this reason.
            long pullTime = PreferenceHelper2.getInstance().getLong("com.vivo.space.spkey.CTSERVICE_PEOPLE_PULL_MSGTIME", 0L);
            if (peopleMsgInfo.getCreateTime() < pullTime) {
                return ;
            }
            if ((mSkipIds.size() != 0) && mSkipIds.contains(peopleMsgInfo.getSign())) {
                return;
            }

            //无意义消息不过滤
            if (peopleMsgInfo.getScene() != 0) {
                // Scene 0 messages are not recorded. Adding the 21st entry drops the first from
                // both lists, so the window holds the 20 most recent pushes that
                // isDuplicateMessage reads.
                mMsgIds.add(peopleMsgInfo.getSign());
                mMsgTimes.add(peopleMsgInfo.getCreateTime());
                if (mMsgIds.size() > 20) {
                    mMsgIds.remove(0);
                    mMsgTimes.remove(0);
                }
            }
        }

        // 得到消息类型
        int msgCode = peopleMsgInfo.getScene();
        // These side effects run for pushes and pulls before any early return below. Scene 4
        // stores the raw content as the wait count, and scene 5 marks an evaluation as pending
        // even when the state cannot move to INSERVICE.
        switch (peopleMsgInfo.getScene()) {
            case 4:
            {
                // 人工接入等待状态
                mPeopleMsgStats.setWaitSource(isPush ? "push" : "pull");
                PreferenceHelper2.getInstance().putString("com.vivo.space.spkey.CTSERVICE_PEOPLE_WAIT_COUNT", peopleMsgInfo.getMsgContent());
            }
            break;
            case 5:
            {
                // 人工接入成功
                if (canSetInService()) {
                    com.vivo.space.service.customservice.PeopleMsgPuller.recordLastFlagTime("user");
                }
                mPeopleMsgStats.setSuccessSource(isPush ? "push" : "pull");
                mPendingEval = true;
            }
            break;
            case 8:
            {
                StatisticsReporter.getInstance().reportEvent("1095", "reason", "3");
            }
            break;
            default:
            break;
        }


        // Only the first valid people message after a reset gets its source recorded; once a first
        // time is set, later messages leave it.
        if (mPeopleMsgStats.getFirstMsgTime() == 0L && BaseMessageInfo.isValidPeopleMsg(msgCode)) {
            mPeopleMsgStats.setFirstMsgSource(isPush ? "push" : "pull");
        }

        // 如果接到会话超时或已结束消息，需要设置结束连接状态
        if (!PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_FRONT", false)) {
            if (msgCode == 8) {
                // 转人工超时
                VLog.d(TAG, "connect front back and receive finish_outtime");
                setConnectState(ConnectState.FINISH);
                return;
            } else if (msgCode == 4) {
                // 排队人数
                VLog.d(TAG, "connect front back and receive wait_count");
                if (getInstance().isInConnect()) {
                    getInstance().setConnectState(ConnectState.INWAIT);
                }
                return;
            }
        }

        // In this mode scenes 6 and 7 stop here, and only 7 ends the session, so neither reaches
        // the listener or the row insert below.
        if (mExitFullWhenBack) {
            if (msgCode == 7 || msgCode == 6) {
                VLog.d(TAG, "mExitFullWhenBack and scene is " + msgCode);
                if (msgCode == 7) {
                    // 接收到消息:会话已结束
                    setConnectState(ConnectState.FINISH);
                }
                return;
            }
        }


        // -1 means no waiting row is stored.
        long prid = PreferenceHelper2.getInstance().getLong("com.vivo.space.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID", -1L);

        // Any scene other than 4, 0 or 9 removes a stored waiting row once. For example, a scene 5
        // with row id 42 stored deletes row 42 in the background, unsets the position and forgets
        // the id, so later messages skip this step.
        if (msgCode != 4
                && msgCode != 0
                && msgCode != 9
                && prid >= 0) {
            // 接收到其它消息，而此前有人工服务门槛消息，需要从消息列表删除
            deleteMessage(prid);
            mWaitIndex = -10;
            PreferenceHelper2.getInstance().remove("com.vivo.space.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID");
        }

        // A queue message that carries an interaction id becomes the current connect id, which
        // getConnectId returns while in people mode.
        if ((msgCode == 4 || msgCode == 9) && !TextUtils.isEmpty(peopleMsgInfo.getInteractionId())) {
            PreferenceHelper.getInstance().putString("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_ID", peopleMsgInfo.getInteractionId());

            String connectId = peopleMsgInfo.getInteractionId();
            if (!TextUtils.isEmpty(mRevisitUrl) && !TextUtils.isEmpty(connectId)) {
                String storeUrls = PreferenceHelper.getInstance().getString("com.vivo.space.spkey.CTSERVICE_CONN_REVISIT_URLS", "");
                try {
                    // Below KITKAT the stored list is restarted as empty and never trimmed, since
                    // JSONArray.remove exists only from that level. An unparsable stored value
                    // throws, is caught, and leaves the preference unchanged.
                    if (TextUtils.isEmpty(storeUrls) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        storeUrls = "[]";
                    }
                    JSONArray array = new JSONArray(storeUrls);
                    // Drops the oldest entry before appending, so a list of 5 stays at 5 with the
                    // newest connect id last.
                    if (array.length() >= 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        array.remove(0);
                    }
                    JSONObject object = new JSONObject();
                    object.put("interactionid", connectId);
                    object.put("url", mRevisitUrl);
                    array.put(object);
                    PreferenceHelper.getInstance().putString("com.vivo.space.spkey.CTSERVICE_CONN_REVISIT_URLS", array.toString());
                } catch (Exception e) {
                    VLog.e(TAG, "storeSpecialRevisitUrl failed", e);
                    e.printStackTrace();
                }
            }
        }

        // With a listener attached, the listener gets the message and this method changes no state
        // and inserts no row; notification is flagged unless keepNotify is set.
        if (mListener != null) {
            mListener.onMessage(peopleMsgInfo);
            if (!mKeepNotify) {
                mNeedNotify = true;
            }
        } else {
            // Without a listener, notification is due for every scene except 4, 9, 1, 0 and 5, and
            // a scene 7 outside people mode is also excluded.
            if (msgCode != 4
                    && msgCode != 9
                    && msgCode != 1
                    && msgCode != 0
                    && msgCode != 5) {
                mNeedNotify = true;
                if (!isPeopleMode() && msgCode == 7) {
                    mNeedNotify = false;
                }
            }
            // Both flags are read before the state switch below changes the state. For example, a
            // scene 5 arriving in INWAIT captures true and moves the state to INSERVICE; the
            // insert switch still builds the evaluation row, which a fresh canSetInService check
            // would now refuse.
            boolean isConnectSuccess = canSetInService();
            boolean isWaitingConnect = isInConnect();
            VLog.d(TAG, "manageConnectState scene:" + msgCode);
            switch (msgCode) {
                case 2:
                case 3:
                case 5:
                {
                    if (canSetInService()) {
                        setConnectState(ConnectState.INSERVICE);
                    }
                }
                break;
                case 4:
                {
                    //接收到等待接入消息
                    setConnectState(ConnectState.INWAIT);
                }
                break;
                case 7:
                case 8:
                {
                    //接收到会话已结束消息
                    //接收到会话超时消息
                    setConnectState(ConnectState.FINISH);
                }
                break;
                default:
                break;
            }

            VLog.d(TAG, "insertToDb scene:" + msgCode + " isConnecting:" + isWaitingConnect + " canSetInservice:" + isConnectSuccess);

            // An empty dbJson means no row is inserted. Unlisted scenes, a scene 4 captured
            // outside INCONNECT and a scene 5 captured outside INCONNECT or INWAIT all leave it
            // empty.
            int dbType = 0;
            String dbJson = "";
            switch (msgCode) {
                case 2:
                {
                    //接收到机器人回复的消息
                    dbType = 6;
                    dbJson = HtmlFilter.getInstance().filter(peopleMsgInfo.getMsgContent());
                }
                break;
                case 3:
                {
                    //接收到机器人回复的图片消息
                    dbType = 9;
                    CtsPictureItem picItem = new CtsPictureItem();
                    picItem.setImageUrl(peopleMsgInfo.getMediaId());
                    dbJson = picItem.toString();
                }
                break;
                case 4:
                {
                    //排队数
                    if (isWaitingConnect) {
                        dbType = 12;
                        dbJson = peopleMsgInfo.getMsgContent();
                    }
                }
                break;
                case 5:
                {
                    //连接人工成功
                    if (isConnectSuccess) {
                        PeopleEvalItem peopleItem = buildPeopleEvalItem(peopleMsgInfo);
                        if (peopleItem != null) {
                            dbType = 10;
                            dbJson = peopleItem.toString();
                        }
                    }
                }
                break;
                case 6:
                {
                    PeopleEvalItem peopleInItem = buildPeopleEvalItem(peopleMsgInfo);
                    if (peopleInItem != null) {
                        dbType = 11;
                        dbJson = peopleInItem.toString();
                    }
                }
                break;
                case 8:
                {
                    //会话超时
                    String serviceTime = !TextUtils.isEmpty(peopleMsgInfo.getMsgContent()) ? peopleMsgInfo.getMsgContent() : "8:30~22:00";
                    ScreenUtils.getInstance();
                    String toastText = String.format(ScreenUtils.getContext().getString(R.string.vivospace_customservice_people_time), serviceTime);
                    dbType = 13;
                    dbJson = toastText;
                }
                break;
                case 7:
                {
                    //离开提示语
                    ScreenUtils.getInstance();
                    dbType = 13;
                    dbJson = ScreenUtils.getContext().getString(R.string.vivospace_customservice_people_leave);
                }
                break;
                default:
                break;
            }

            if (!TextUtils.isEmpty(dbJson)) {
                // The row is written off the calling thread by InsertMessageTask.
                TaskRunner.execute(new InsertMessageTask(this, dbType, dbJson));
            }
        }

        // This runs after the state switch, so isPeopleMode reflects any change this message made,
        // and pushes reach it on both the listener and no-listener paths.
        if (isPush) {
            if (isPeopleMode() && msgCode != 0
                                     && msgCode != 6
                                     && msgCode != 7
                                     && msgCode != 8) {
                if (BaseMessageInfo.isValidPeopleMsg(msgCode)) {
                    long peopleid = ChatDbManager.getInstance().getCurrentPeopleId();
                    String sessionId = ChatDbManager.getInstance().getCurrentSessionId();
                    ChatDbManager.getInstance().insertChatRecord(2, peopleid, 1, peopleMsgInfo.getCreateTime(), sessionId, peopleMsgInfo.getInteractionId());
                    com.vivo.space.service.customservice.PeopleMsgPuller.recordLastFlagTime("kefu");
                }
                // Chats are flushed for every qualifying people-mode push, including scenes that
                // are not valid people messages and add no record.
                ChatDbManager.getInstance().flushChats();
            }
        }
    }

    public final void setSkipMessages(ArrayList list) {
        // A null or empty list keeps the previous skip ids rather than clearing them.
        if (list == null || list.size() == 0) {
            return ;
        }

        mSkipIds.clear();
        // Each element must be a PeopleMsgInfo; any other type fails with a ClassCastException in
        // the loop.
        for (PeopleMsgInfo peopleMsgInfo : (ArrayList<PeopleMsgInfo>)list) {
            mSkipIds.add(peopleMsgInfo.getSign());
        }
    }

    public final void deleteMessage(long id) {
        TaskRunner.execute(new DeleteMessageTask(this, id));
    }

    public final boolean isDuplicateMessage(PeopleMsgInfo msg) {
        // An empty window never reports a duplicate. With recorded times [100, 150] and signs {a,
        // b}: time 90 is a duplicate because it is older than the first recorded time; time 160
        // with sign a is a duplicate; time 160 with sign c is not.
        if (mMsgTimes.size() == 0) {
            return false;
        }
        if (msg.getCreateTime() < (Long) mMsgTimes.get(0)) {
            return true;
        }
        if (mMsgIds.contains(msg.getSign())) {
            return true;
        }
        return false;
    }

    private String mSceneId;
    public final String getUserId() {
        //如果用户未登录，则生成随机字符串赋值给该字段：uuid
        String userId =  AccountManager2.getInstance().getLoginUserId();
        // A logged-out user gets a 32-character random hex id, created once and reused by this
        // instance until a login id is available.
        if (TextUtils.isEmpty(userId)) {
            if (TextUtils.isEmpty(mSceneId)) {
                mSceneId = UUID.randomUUID().toString().replace("-", "");
            }
            userId = mSceneId;
        }
        return userId;
    }
    public final String getSessionId() {
        // The id is created lazily, so after resetSessionId or clearSession the next call produces
        // a new one.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = UUID.randomUUID().toString().replace("-", "");
        }
        return mSessionId;
    }

    public static String generateUuid(){
        return UUID.randomUUID().toString().replace("-", "");
    }
    public final void resetSessionId() {
        mSessionId = "";
    }
    public final boolean isPeopleMode() {
        // True only for INCONNECT, INWAIT and INSERVICE, the codes above NORMAL's 1.
        return mConnectState > ConnectState.NORMAL.getCode();
    }

    public final boolean isInConnect() {
        return mConnectState == ConnectState.INCONNECT.getCode();
    }

    public final boolean isInWait() {
        return mConnectState == ConnectState.INWAIT.getCode();
    }

    public final boolean isInService() {
        return mConnectState == ConnectState.INSERVICE.getCode();
    }

    public final boolean canSetInService() {
        // Only the two pre-service states may move to INSERVICE, so a repeated scene 5 in
        // INSERVICE neither re-records the flag time nor inserts a second evaluation row.
        return mConnectState == ConnectState.INCONNECT.getCode() || mConnectState == ConnectState.INWAIT.getCode();
    }

    public final void setConnectState(ConnectState state) {
        VLog.d(TAG, "setConnectState code:" + state.getCode() + " the cur is " + mConnectState);
        // Setting the current state again does nothing, so FINISH cleanup runs once per session
        // end.
        if (mConnectState == state.getCode()) {
            return ;
        }

        // The exit time and the service keys are written before anything else, and the
        // connect-front flag is removed, so the next early-return check in handlePushMessage
        // applies again.
        if (state == ConnectState.FINISH) {
            //记录退出时间
            PreferenceHelper2.getInstance().putLong("com.vivo.space.spkey.CTSERVICE_PEOPLE_ACTIVE_EXIT", System.currentTimeMillis());
            PreferenceHelper2.getInstance().putInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_RANDOM_SERVICE", 5);

            PreferenceHelper2.getInstance().remove("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_FRONT");

            mPeopleMsgStats.onFinish();

            // Removing a begin row clears noAutoScroll, so the listener learns whether the list
            // changed above the viewport.
            boolean noAutoScroll = true;
            long plong3 = PreferenceHelper2.getInstance().getLong("com.vivo.space.spkey.CTSERVICE_PEOPLE_BEGIN_DB_ROWID", -1L);
            if (plong3 >= 0) {
                deleteMessage(plong3);
                mBeginIndex = -10;
                PreferenceHelper2.getInstance().remove("com.vivo.space.spkey.CTSERVICE_PEOPLE_BEGIN_DB_ROWID");
                noAutoScroll = false;
            }
            if (mListener != null) {
                mListener.onConnectFinish(noAutoScroll);
            }

            plong3 = PreferenceHelper2.getInstance().getLong("com.vivo.space.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID", -1L);
            if (plong3 >= 0) {
                deleteMessage(plong3);
                mWaitIndex = -10;
                PreferenceHelper2.getInstance().remove("com.vivo.space.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID");
            }
            // Only the push window is emptied here; the offline skip ids survive until
            // clearSession.
            mMsgTimes.clear();
            mMsgIds.clear();
            ChatDbManager.getInstance().clearChatCache();
            // Statistics are reported before they are reset, so the report carries the finished
            // session's data.
            StatisticsReporter.getInstance().reportPeopleStats(mPeopleMsgStats);
            mPeopleMsgStats.reset();
        }

        mConnectState = state.getCode();
        // The code is persisted after the FINISH cleanup, so the constructor restores the final
        // state on the next start.
        PreferenceHelper2.getInstance().putInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_STATE", state.getCode());
        VLog.d(TAG, "setConnectState finish, the cur is " + mConnectState);
    }

    public final int getConnectState() {
        return mConnectState;
    }

    public final PeopleMsgStats getPeopleMsgStats() {
        return mPeopleMsgStats;
    }

    public static PeopleEvalItem buildPeopleEvalItem(PeopleMsgInfo peopleMsgInfo) {
        if (peopleMsgInfo == null) {
            VLog.w(TAG, "PeopleMsgInfo is null");
            return null;
        }
        PeopleEvalItem peopleInItem = new PeopleEvalItem();

        int randomService = PreferenceHelper2.getInstance().getInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_CURRENT_SERVICE", 0);

        VLog.d(TAG, "PeopleMsgInfo nickName:" + peopleMsgInfo.getAgentName() +
                                    " headUrl:" + peopleMsgInfo.getAgentHeadImg() + " lastRan:" + randomService);

        switch (peopleMsgInfo.getScene()){
            case 5:
            {
                // 随机选取客服形象
                peopleInItem.setItemViewType(1016);
                // Picks an index from 0 to 4 and stores it both as the random value and as the
                // current one, which later scene 6 items reuse.
                randomService = (new Random()).nextInt(5);
                PreferenceHelper2.getInstance().putInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_RANDOM_SERVICE", randomService);
                PreferenceHelper2.getInstance().putInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_CURRENT_SERVICE", randomService);
                VLog.d(TAG, "new random:" + randomService);
            }
            break;
            case 6:
            {
                peopleInItem.setItemViewType(1006);
                peopleInItem.setConnectID(peopleMsgInfo.getInteractionId());
                // Scene 6 does not draw a new index; it reuses the stored current one (0 if none)
                // and starts with an evaluation value of 0.
                peopleInItem.setIsPrev(PreferenceHelper.getInstance().getBoolean("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_PREV", false));
                peopleInItem.setEvaluationValue(0);
            }
            break;
            default:
                // Scenes other than 5 and 6 produce no item, and callers then skip the insert.
                return null;
        }
        peopleInItem.setUseRandomService(true);
        peopleInItem.setServicePeopleIndex(randomService);
        peopleInItem.setMsgTime(System.currentTimeMillis());

        return peopleInItem;
    }

    public final String getConnectId() {
        // Outside people mode this is "" even when an id is stored.
        if (isPeopleMode()) {
            return PreferenceHelper.getInstance().getString("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_ID", "");
        }
        return "";
    }

    public final String getSrcType() {
        // Reads the field, not getBizSource, so a null field gives "web" even when a different
        // source is saved in preferences; getTemplateId follows the same rule.
        if (!TextUtils.isEmpty(mBizSource) && !mBizSource.startsWith("paradise")) {
            return "pc";
        }
        return "web";

    }

    public final String getTemplateId() {
        if (!TextUtils.isEmpty(mBizSource) && !mBizSource.startsWith("paradise")) {
            return "PC_003";
        }
        return "WEB_003";
    }
}
