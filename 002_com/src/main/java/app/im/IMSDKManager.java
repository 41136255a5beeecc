/*
 * Drives the app's IM session. It configures the IM library once and logs in either with the
 * signed-in account (type 2) or with a guest token (type 3). It then joins, switches or leaves
 * live rooms through one cached conversation. Login results go to LogoutListener callbacks, which
 * in the normal flow call joinLiveRoom; they are also forwarded to LiveManager and the event
 * reporter. The ids given to login are kept in fields so reconnect and RejoinCallback can repeat
 * the join, and leaveLiveRoom clears them. login does not call initSdk itself, while
 * checkAnonymousOnline and onAccountLogout do.
 */
package app.im;

import com.vivo.livebasesdk.R;
import android.text.TextUtils;

import com.vivo.im.conversation.LiveRoomApi;
import com.vivo.im.pb.ImCs$ENM_QUERY_STATUS;
import com.vivo.live.baselibrary.account.AccountInfo;
import com.vivo.live.baselibrary.livebase.utils.Base64Util;
import com.vivo.live.baselibrary.livebase.utils.StringUtils;
import com.vivo.live.baselibrary.livebase.utils.ToastUtils;
import com.vivo.live.baselibrary.netlibrary.JsonUtils;
import com.vivo.live.baselibrary.netlibrary.RequestConfig;
import com.vivo.livebasesdk.bean.BaseLiveItem;
import com.vivo.livebasesdk.event.StartMonitorTimeEvent;
import com.vivo.livebasesdk.message.bean.IMClientBean;
import com.vivo.livebasesdk.message.im.GetAnonymousPwInput;
import com.vivo.livebasesdk.message.im.OnAccountExpiredEvent;
import com.vivo.livebasesdk.message.im.OnKickedEvent;

import app.account.AccountManager2;
import app.cache4.LiveSpCache;
import appcontext.AppContextHolder;
import app.im.message.StatusQueryRequest;
import app.im.receive.BaseSender;
import app.im.receive.IMNetManager;
import app.im2.IMConfig;
import app.im2.IMManager;
import app.lifecycle3.ActivityLifecycleMonitor;
import com.vivo.space.lib.utils.LogUtils;
import app.net2.EasyNetLog;
import app.net2.NetRequest;
import app.report6.ReportUtils;
import app.springlayout.SecurityCrypto;
import app.util6.AsyncExecutors;
import app.util6.DeviceInfo;
import app.util6.Helpers;
import api.model.UserInfo2;
import im.callback.SendCallback;
import im.distribute.DistributeConfig;
import im.distribute.PollingConfig;
import im.distribute.StartTask;
import im.message.BaseMessage;
import im.message.ChatMessage;
import liveroom.LiveManager;
import liveroom.LiveRoomManager;
import monitor.TimeMonitorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IMSDKManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile IMSDKManager instance;
    private LiveRoomApi conversation;
    /**
     * Set by AnonymousLoginCallback from the guest-token reply. It names the conversation owner
     * when no account is signed in, and is also used by the online check and the anonymous logout.
     */
    String anonymousOpenId;
    private String appId;
    private String appName;
    /**
     * Set only after the IM library init returns 0, so a failed init is tried again on the next
     * initSdk call.
     */
    private boolean initialized = false;
    /**
     * Timer that changeLiveRoom restarts after a successful switch and that leaveLiveRoom stops.
     */
    private TimeMonitorManager monitor = new TimeMonitorManager();
    private String pushAppId;
    private String roomId;
    /**
     * Holds the first argument of login. RejoinCallback and reconnect reuse it as the room id to
     * join.
     */
    String userId;

    /**
     * In the demo app the message is also shown as a long toast.
     */
    static void logDebug(IMSDKManager manager, String message) {
        if (Helpers.isDemoApp()) {
            ToastUtils.showLongToast(message);
        }
        LogUtils.log("IMSDKManager", message);
    }

    static void logWarn(IMSDKManager manager, String message) {
        LogUtils.log("IMSDKManager", message);
    }

    /**
     * The error code is added under errorCode only when normal is false, so success reports carry
     * an empty map.
     */
    static void reportError(IMSDKManager manager, String type, int code, boolean normal) {
        HashMap<String, String> reportData = new HashMap<>();
        if (!normal) {
            reportData.put("errorCode", String.valueOf(code));
        }
        ReportUtils.reportDelayEvent(type, reportData);
    }

    /**
     * Posts StartMonitorTimeEvent, then starts the timer. changeLiveRoom calls stopMonitor just
     * before this, so the timing restarts.
     */
    static void startMonitor(IMSDKManager manager) {
        SecurityCrypto.getSecurityInstance().post(new StartMonitorTimeEvent());
        LogUtils.info("IMSDKManager", "IM_INFO startMonitorTime ");
        manager.monitor.startMonitorTime();
    }

    /**
     * Real-name login whose success rejoins the room stored in userId. It is used when the
     * anonymous online status query fails.
     */
    static void loginThenRejoin(IMSDKManager manager) {
        manager.realNameLogin(new RejoinCallback(manager));
    }

    static void logoutAnonymous(IMSDKManager manager, LogoutCallback callback) {
        LogUtils.debug("IMSDKManager", "IM_INFO imLoginOutAnonymous start !!");
        // Logs out the IM session of anonymousOpenId. AnonymousLogoutCallback receives the result
        // together with the given callback.
        IMManager.INSTANCE.logout(manager.anonymousOpenId, new AnonymousLogoutCallback(manager, callback));
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static IMSDKManager getInstance() {
        if (instance == null) {
            synchronized (IMSDKManager.class) {
                if (instance == null) {
                    instance = new IMSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * A later call updates these fields, but initSdk skips configuration once initialized is true.
     */
    public final void init(String appName2, String appId2, String pushAppId2) {
        this.pushAppId = pushAppId2;
        this.appName = appName2;
        this.appId = appId2;
        initSdk();
    }

    private void initSdk() {
        if (!this.initialized) {
            // Empty values fall back to defaults. appId must be a decimal integer string, or
            // Integer.parseInt below throws NumberFormatException out of init; the default "1004"
            // parses to 1004.
            if (TextUtils.isEmpty(this.appName)) {
                this.appName = "livesdk";
            }
            if (TextUtils.isEmpty(this.appId)) {
                this.appId = "1004";
            }
            String packageName = AppContextHolder.getContext().getPackageName();
            // True only when the host package name equals the listed one exactly; a null or empty
            // name gives false.
            boolean musicHost = !StringUtils.isEmpty(packageName) && packageName.equals("com.android.bbkmusic");
            String str = this.appName;
            int parseInt = Integer.parseInt(this.appId);
            String str2 = null;
            // TextUtils.isEmpty(null) is true, so the download path is always
            // IMConfig.DATA_DOWNLOAD_DIR.
            String downloadDir = TextUtils.isEmpty(null) ? IMConfig.DATA_DOWNLOAD_DIR : str2;
            IMConfig iMConfig = new IMConfig();
            iMConfig.clientId = str;
            iMConfig.appId = parseInt;
            iMConfig.musicHost = musicHost;
            iMConfig.env = 0;
            iMConfig.downloadPath = downloadDir;
            iMConfig.logEnabled = true;
            iMConfig.debugMode = false;
            iMConfig.connectMode = 1;
            iMConfig.testEnv = false;
            iMConfig.autoReconnect = true;
            iMConfig.heartbeatEnabled = true;
            IMManager instance2 = IMManager.INSTANCE;
            int init = instance2.init(AppContextHolder.getContext(), iMConfig);
            // On a nonzero code the method returns with initialized still false, and with no log
            // delegate or message parser installed.
            if (init != 0) {
                LogUtils.debug("IMSDKManager", "IM_INFO IMsdk init failed ！ code: " + init);
                return;
            }
            LogUtils.debug("IMSDKManager", "IM_INFO IMsdk init success");
            // Library log lines are routed through LogDelegate to LogUtils.
            instance2.logReporter = new LogDelegate();
            IMNetManager instance3 = IMNetManager.getInstance();
            // Incoming IM messages are handed to MessageParser, which holds this manager.
            instance3.listener = new MessageParser(this);
            this.initialized = true;
        }
    }

    /**
     * The first argument is stored as userId and, once login succeeds, passed to joinLiveRoom as
     * the IM room id; the third argument becomes joinLiveRoom's second. For example, reconnect
     * calls login(userId, roomId, "-2"), so a successful login joins room userId with "-2".
     */
    public final void login(String str, String str2, String str3) {
        this.userId = str;
        this.roomId = str2;
        LogoutListener anonymousLoginCallback = new LogoutListener() {
            @Override
            public final void onFailure() {
                LogUtils.debug("IMSDKManager", "IM_INFO im login failed final !!!");
            }

            @Override
            public final void onSuccess() {
                IMSDKManager.this.joinLiveRoom(str, str3);
            }
        };
        // A signed-in account takes the real-name path; otherwise a guest token is requested.
        // Exceptions thrown while either login is being started are caught here and not passed to
        // the caller.
        boolean isLogin = AccountManager2.getInstance().isLogin(AppContextHolder.getContext());
        try {
            if (isLogin) {
                realNameLogin(anonymousLoginCallback);
                LogUtils.debug("IMSDKManager", "IM_INFO realNameLogin start!!");
                return;
            }
            anonymousLogin(anonymousLoginCallback);
            LogUtils.debug("IMSDKManager", "IM_INFO anonymouslogin start");
        } catch (Exception unused) {
        }
    }

    public final void reconnect() {
        login(this.userId, this.roomId, "-2");
    }

    /**
     * Needs a non-empty open id and token; when the account is signed out, both helpers yield a
     * single space. When either check fails, only LiveManager is told, and the listener gets no
     * callback.
     */
    private void realNameLogin(LogoutListener logoutListener) {
        String offlineJson = null;
        if (!StringUtils.isEmpty(getOpenId2())) {
            boolean isLogin = AccountManager2.getInstance().isLogin(AppContextHolder.getContext());
            String noToken = " ";
            if (!StringUtils.isEmpty(isLogin ? AccountManager2.getInstance().getCurrentAccountInfo(AppContextHolder.getContext()).getToken() : " ")) {
                // The offline payload is built only when a push app id is set. If Gson throws, the
                // error is logged and login goes on with a null payload.
                if (!TextUtils.isEmpty(this.pushAppId)) {
                    IMClientBean iMClientBean = new IMClientBean();
                    iMClientBean.setVer("1.0.0");
                    iMClientBean.setApp_ver(DeviceInfo.getAppVersionName());
                    iMClientBean.setPush_appid(this.pushAppId);
                    try {
                        offlineJson = JsonUtils.gson.toJson(iMClientBean);
                    } catch (Exception e) {
                        EasyNetLog.logMessage(e.getMessage());
                    }
                }
                // Login type 2 marks the real-name path; the anonymous path uses 3.
                IMManager.INSTANCE.login(getOpenId2(), AccountManager2.getInstance().isLogin(AppContextHolder.getContext()) ? AccountManager2.getInstance().getCurrentAccountInfo(AppContextHolder.getContext()).getToken() : noToken, null, 2, offlineJson, new SendCallback() {
                    @Override
                    public final void onFailure(BaseMessage chatMessage) {
                        // Code 2 posts OnAccountExpiredEvent and then still falls through to the
                        // failure handling below, since it is not 1006.
                        if (chatMessage.errCode == 2) {
                            IMSDKManager.logDebug(IMSDKManager.this, "IM_INFO im login failed,login state expired!!  登录失败，登录态过期");
                            SecurityCrypto.getSecurityInstance().post(new OnAccountExpiredEvent());
                        }
                        // Code 1006 is handled as success, the same way as in
                        // AnonymousLoginResultListener.
                        if (chatMessage.errCode == 1006) {
                            logoutListener.onSuccess();
                            LiveManager.getInstance().onIMSuccess(null);
                            IMSDKManager.logWarn(IMSDKManager.this, "IM_INFO im login success by real name repeat login !");
                            return;
                        }
                        IMSDKManager iMSDKManager = IMSDKManager.this;
                        IMSDKManager.logDebug(iMSDKManager, android.support.v4.media.c_2.a(new StringBuilder("IM_INFO im login failed by real name! error msg: ")
                                .append(chatMessage.errMsg).append(" error code: "), chatMessage.errCode, " 实名登录失败，调用IM登录失败"));
                        logoutListener.onFailure();
                        LiveManager.getInstance().onIMFailed(chatMessage);
                        IMSDKManager.reportError(IMSDKManager.this, "00005|112", chatMessage.errCode, false);
                    }

                    @Override
                    public final void onMessage(ChatMessage chatMessage) {
                        IMSDKManager.logWarn(IMSDKManager.this, "IM_INFO im login success by real name!");
                        logoutListener.onSuccess();
                        LiveManager.getInstance().onIMSuccess(chatMessage);
                        IMSDKManager.reportError(IMSDKManager.this, "00004|112", 0, true);
                    }
                }, BaseSender.getDefaultTimeout());
                return;
            }
        }
        LogUtils.log("IMSDKManager", "IM_INFO openid or token is null 实名登录失败，前置条件不符");
        LiveManager.getInstance().onIMFailed(null);
    }

    /**
     * Requests a guest token from /room/guest/token, sending the stored guest id and appId.
     * AnonymousLoginCallback handles the reply and starts the IM login.
     */
    final void anonymousLogin(LogoutListener logoutListener) {
        GetAnonymousPwInput getAnonymousPwInput = new GetAnonymousPwInput();
        String anonymousTag = LiveSpCache.getInstance().getDefault().getString("anonymousTag", "");
        // The guest id is generated once as a random UUID and saved, so later calls send the same
        // id.
        if (StringUtils.isEmpty(anonymousTag)) {
            anonymousTag = UUID.randomUUID().toString();
            LiveSpCache.getInstance().getDefault().setString("anonymousTag", anonymousTag);
        }
        getAnonymousPwInput.setGuestId(anonymousTag);
        getAnonymousPwInput.setAppId(this.appId);
        RequestConfig requestConfig = new RequestConfig("/room/guest/token");
        requestConfig.enableSilent();
        requestConfig.enableCache();
        requestConfig.buildUrl();
        NetRequest.create(requestConfig, getAnonymousPwInput, new AnonymousLoginCallback(this, logoutListener)).execute();
    }

    /**
     * Returns a single space, not null, when no account is signed in.
     */
    private static String getOpenId2() {
        boolean isLogin = AccountManager2.getInstance().isLogin(AppContextHolder.getContext());
        return isLogin ? AccountManager2.getInstance().getCurrentAccountInfo(AppContextHolder.getContext()).getOpenId() : " ";
    }

    /**
     * Created on first use and reused after that. A signed-in account uses its open id, otherwise
     * anonymousOpenId is used. If the signed-in open id is empty, null is returned and the next
     * call tries again.
     */
    private LiveRoomApi getConversation() {
        if (this.conversation == null) {
            if (AccountManager2.getInstance().isLogin(AppContextHolder.getContext())) {
                if (!StringUtils.isEmpty(getOpenId2())) {
                    this.conversation = IMManager.INSTANCE.createSingleConversation(getOpenId2());
                } else {
                    this.conversation = null;
                    LogUtils.log("IMSDKManager", "IM_INFO getOpenId() is null");
                }
            } else {
                this.conversation = IMManager.INSTANCE.createSingleConversation(this.anonymousOpenId);
            }
        }
        return this.conversation;
    }

    public final void changeLiveRoom(BaseLiveItem item, String str) {
        if (item == null) {
            LogUtils.debug("IMSDKManager", "切换直播间失败，roomInfo 为空");
            return;
        }
        // Only the values -2, 1 and 2 are passed on when the filter is enabled
        if (LiveManager.isFromFilterEnabled() && str != null && !str.equals("-2") && !str.equals(String.valueOf(1)) && !str.equals(String.valueOf(2))) {
            // For example, "5" becomes "", while "-2" and null pass through unchanged.
            str = "";
        }
        String imRoomId = item.getImRoomId();
        // An empty new room id is logged and ends the call before any join or switch.
        if (StringUtils.isEmpty(imRoomId)) {
            LogUtils.debug("IMSDKManager", "切换直播间失败，newRoomId为空");
            return;
        }
        String oldRoomId = LiveRoomManager.getInstance().getImRoomId();
        LogUtils.debug("IMSDKManager", "IM_INFO changeLiveRoom start !!newRoomId: " + imRoomId + " oldRoomId: " + oldRoomId);
        // With no current room there is nothing to switch from, so the new room is joined. The
        // method then returns before DistributeConfig is updated.
        if (StringUtils.isEmpty(oldRoomId)) {
            LiveRoomApi conversation2 = getConversation();
            if (conversation2 != null) {
                conversation2.joinLiveRoom(imRoomId, str, new LiveRoomJoinCallback(this));
            } else {
                LogUtils.log("IMSDKManager", "IM_INFO  joinLiveRoom: getConversion == null !!  加入直播间失败，前置条件不符合");
            }
            return;
        }
        LiveRoomApi conversation2 = getConversation();
        if (conversation2 != null) {
            // The switch result arrives through the callback. On success the timer is stopped and
            // started again; on failure only a log line is written.
            conversation2.changeLiveRoom(imRoomId, oldRoomId, str, new SendCallback() {
                @Override
                public final void onFailure(BaseMessage baseMessage) {
                    LogUtils.debug("IMSDKManager", "IM_INFO changeLiveRoom failed");
                }

                @Override
                public final void onMessage(ChatMessage chatMessage) {
                    LogUtils.debug("IMSDKManager", "IM_INFO changeLiveRoom success");
                    IMSDKManager manager = IMSDKManager.this;
                    manager.stopMonitor();
                    IMSDKManager.startMonitor(manager);
                }
            });
        } else {
            LogUtils.log("IMSDKManager", "IM_INFO changeLiveRoom: getConversion() == null !!");
        }
        // This update runs right after the switch request is issued, without waiting for its
        // result, and also when no conversation exists. Content type 1 sets false, and any other
        // type sets true.
        if (item.getContentType() == 1) {
            DistributeConfig.update("changeLiveRoom", false);
        } else {
            DistributeConfig.update("changeLiveRoom", true);
        }
    }

    /**
     * The first argument is the IM room id; the second is passed through to the library's join
     * call. Joining requires the app to be in the foreground and LiveRoomManager to be entering.
     * An empty roomId field is only logged and does not stop the join.
     */
    public final void joinLiveRoom(String str, String str2) {
        if (!ActivityLifecycleMonitor.getInstance().isApplicationForeground()) {
            LogUtils.log("IMSDKManager", "IM_INFO Application is not foreground  加入直播间失败，前置条件不符合");
            return;
        }
        LogUtils.debug("IMSDKManager", "IM_INFO Application is foreground");
        if (!LiveRoomManager.getInstance().isEntering()) {
            LogUtils.debug("IMSDKManager", "IM_INFO BaseLiveRoomManager.getInstance().isLiving() = false  加入直播间失败，前置条件不符合");
            return;
        }
        if (StringUtils.isEmpty(this.roomId)) {
            LogUtils.debug("IMSDKManager", "IM_INFO mRoomId == null");
        }
        LogUtils.debug("IMSDKManager", "IM_INFO joinLiveRoom start !! imRoomId: " + str);
        if (StringUtils.isEmpty(str)) {
            if (Helpers.isDemoApp()) {
                ToastUtils.showLongToast("IM_INFO joinLiveRoom Failed by imRoomId is null or empty  加入直播间失败，前置条件不符合");
            }
            LogUtils.log("IMSDKManager", "IM_INFO joinLiveRoom Failed by imRoomId is null or empty  加入直播间失败，前置条件不符合");
            return;
        }
        LiveRoomApi conversation2 = getConversation();
        if (conversation2 != null) {
            conversation2.joinLiveRoom(str, str2, new LiveRoomJoinCallback(this));
        } else {
            LogUtils.log("IMSDKManager", "IM_INFO  joinLiveRoom: getConversion == null !!  加入直播间失败，前置条件不符合");
        }
    }

    /**
     * Clears userId and roomId at the end, so a reconnect after this passes empty strings to
     * login.
     */
    public final void leaveLiveRoom(String str) {
        LogUtils.debug("IMSDKManager", "IM_INFO leaveLiveRoom start !!");
        if (StringUtils.isEmpty(str)) {
            if (Helpers.isDemoApp()) {
                ToastUtils.showLongToast("IM_INFO leaveLiveRoom failed by roomId is null or empty");
            }
            LogUtils.log("IMSDKManager", "IM_INFO leaveLiveRoom failed by roomId is null or empty");
            return;
        }
        LiveRoomApi conversation2 = getConversation();
        if (conversation2 != null) {
            conversation2.leaveLiveRoom(str, new LiveRoomLeaveCallback());
        } else {
            LogUtils.log("IMSDKManager", "IM_INFO  leaveLiveRoom: getConversion == null !!");
        }
        stopMonitor();
        LogUtils.debug("IMSDKManager", "IM_INFO stopMonitorMessage start !!");
        PollingConfig.getInstance();
        LogUtils.debug("IMSDKManager", "POLLING_MSG_INFO stopPolling");
        this.userId = "";
        this.roomId = "";
    }

    /**
     * Runs initSdk first, then checks whether the stored guest account is still online. When there
     * is no guest id, a real-name login with rejoin is started instead.
     */
    public final void checkAnonymousOnline() {
        initSdk();
        if (!StringUtils.isEmpty(this.anonymousOpenId)) {
            LogUtils.debug("IMSDKManager", "IM_INFO mAnonymousOpenId 不为空");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(this.anonymousOpenId);
            IMManager instance2 = IMManager.INSTANCE;
            SendCallback anonymousOnlineListener = new SendCallback() {
                @Override
                public final void onFailure(BaseMessage chatMessage) {
                    LogUtils.debug("IMSDKManager", "IM_INFO 查询用户状态失败： " + chatMessage.toString());
                    // A failed status query falls back to a real-name login that rejoins the room
                    // in userId.
                    IMSDKManager.loginThenRejoin(IMSDKManager.this);
                }

                @Override
                public final void onMessage(ChatMessage chatMessage) {
                    LogUtils.debug("IMSDKManager", "IM_INFO onSuccess: queryAccountStatus");
                    for (UserInfo2 next : chatMessage.members) {
                        // Each member whose user name equals the guest id and whose index is 3
                        // starts a guest logout, so several matches start several logouts.
                        if (IMSDKManager.this.anonymousOpenId.equals(next.getUserName()) && next.getIndex() == 3) {
                            LogUtils.debug("IMSDKManager", "IM_INFO anonymous user is online");
                            IMSDKManager.logoutAnonymous(IMSDKManager.this, new LogoutRef(this));
                        }
                    }
                }
            };
            int defaultTimeout = BaseSender.getDefaultTimeout();
            // The query runs only when checkInit returns true. A negative default timeout fails at
            // once with errCode 1007, which leads through onFailure to loginThenRejoin.
            if (instance2.checkInit(anonymousOnlineListener)) {
                if (defaultTimeout < 0) {
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.errCode = 1007;
                    anonymousOnlineListener.onFailure(chatMessage);
                    return;
                }
                boolean z = false;
                // The list always holds the guest id here, so z stays false, and the request is
                // sent whenever forNumber(1) returns a value.
                if (arrayList.size() == 0) {
                    z = true;
                }
                // Query the online status of the anonymous account
                ImCs$ENM_QUERY_STATUS forNumber = ImCs$ENM_QUERY_STATUS.forNumber(1);
                if (forNumber != null && !z) {
                    StatusQueryRequest statusQueryRequest = new StatusQueryRequest();
                    statusQueryRequest.ids = arrayList;
                    statusQueryRequest.target = anonymousOnlineListener;
                    statusQueryRequest.status = 1;
                    statusQueryRequest.timeoutMillis = defaultTimeout;
                    statusQueryRequest.send();
                }
            }
        } else {
            LogUtils.debug("IMSDKManager", "IM_INFO mAnonymousOpenId 为空");
            realNameLogin(new RejoinCallback(this));
        }
    }

    /**
     * Logs out the account recorded in the snapshot and hands PreUserLogoutCallback an
     * ActivityCheckTask. A missing snapshot or an empty open id only produces a log line.
     */
    public final void onAccountLogout() {
        initSdk();
        LogUtils.debug("IMSDKManager", "IM_INFO 接收到onAccountLogout回调");
        initSdk();
        if (AccountManager2.getInstance().getAccountInfoSnapshot() != null) {
            AccountInfo accountInfoSnapshot = AccountManager2.getInstance().getAccountInfoSnapshot();
            if (accountInfoSnapshot != null) {
                if (!StringUtils.isEmpty(accountInfoSnapshot.getOpenId())) {
                    LogUtils.debug("IMSDKManager", "IM_INFO accountInfo.openId != null");
                    IMManager.INSTANCE.logout(accountInfoSnapshot.getOpenId(), new PreUserLogoutCallback(this, new ActivityCheckTask(this)));
                    return;
                }
                LogUtils.debug("IMSDKManager", "IM_INFO accountInfo.openId == null");
                return;
            }
            LogUtils.debug("IMSDKManager", "IM_INFO accountInfo == null");
            return;
        }
        LogUtils.debug("IMSDKManager", "IM_INFO AccountManager.getInstance().getPreAccountInfo() == null");
    }

    public final void stopMonitor() {
        // Called from leaveLiveRoom, and just before each restart in changeLiveRoom.
        this.monitor.stopMonitorTime();
    }
}
