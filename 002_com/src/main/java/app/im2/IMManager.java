/*
 * Process-wide entry point of the IM SDK, reached through the INSTANCE singleton. init checks the
 * config, builds and initializes an IMContext, starts networking, prepares the message pool,
 * registers a connectivity receiver and sets up the download center, and only then sets the
 * initialized flag. The login, logout, query, conversation and postTask methods each go through
 * checkInit first and report error 1009 while init has not completed. login turns the account and
 * login type into a signer for LoginSender, and logout sends through the signer that LoginManager
 * holds for the account. The query methods wrap the ResultCallback and send a request message
 * built with MessageIdGenerator, and the conversation factories keep one object per key in
 * ConversationCache.
 */
package app.im2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import app.im.callback.AddUserToBlackListCallback;
import app.im.callback.BlackListCallback;
import app.im.callback.RemoveUserFromBlackListCallback;
import app.im.message.LogoutSender;
import app.im.message.LoginSender;
import app.im.receive.BaseSender;
import app.im.receive.IMNetManager;
import app.login.LoginManager;
import app.message.AckMessage;
import app.message.BatchAckMessage;
import app.message.BatchMessage;
import app.socket.ThreadPoolManager;
import callback.ResultCallback;
import com.vivo.im.conversation.ConversationCache;
import com.vivo.im.conversation.LiveRoomApi;
import com.vivo.im.conversation.MessageSender;
import com.vivo.im.conversation.MessageSenderImpl;
import com.vivo.im.conversation.LiveRoomConversion;
import com.vivo.im.network.NetworkConnectChangedReceiver;
import com.vivo.im.util.exception.IMException;
import com.vivo.space.forum.session.SessionDetailViewModel;
import compat.ReceiverCompat;
import im.auth.AccountInfo;
import im.auth.DeviceInfo;
import im.callback.DelegatingSendCallback;
import im.callback.SendCallback;
import im.download.DownloadCallback;
import im.download.DownloadCenter;
import im.download.DownloadListenerAdapter;
import im.message.BaseMessage;
import im.message.ChatMessage;
import im.message.MessagePool;
import api.data.ItemListRecord;
import im.signing.BaseSigner;
import im.signing.DirectSigner;
import im.signing.IdSigner;
import im.signing.PlainSigner;
import im.signing.Signer;
import im.signing.SignerHolder;
import log.ImLogger;
import log.MessageIdGenerator;
import reporting.LogReporter;
import app.util4.VivoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IMManager {
    /**
     * Null until init runs. getImContext turns the null case into IMException 1009.
     */
    public volatile IMContext imContext;
    /**
     * Set to true only as the last step of a successful init, and read under lock by init and
     * checkInit.
     */
    public volatile AtomicBoolean initialized = new AtomicBoolean(false);
    public LoginManager userManager = null;
    public LogReporter logReporter;
    public NetworkConnectChangedReceiver networkReceiver = new NetworkConnectChangedReceiver();
    /**
     * Monitor shared by init and checkInit, so a check cannot see the flag in the middle of an
     * init.
     */
    public Object lock = new Object();

    /**
     * Single shared instance. The conversation factories read login state through INSTANCE rather
     * than through this.
     */
    public static final IMManager INSTANCE = new IMManager();

    public IMContext getImContext() throws IMException {
        if (imContext == null)
            throw new IMException(1009, "not init, please init first");
        return imContext;
    }

    /**
     * Creates the manager lazily on first use. The method synchronizes on this object, not on
     * lock, so it does not block against init.
     */
    public synchronized LoginManager getUserManager() {
        if (userManager == null)
            userManager = new LoginManager();
        return userManager;
    }

    /**
     * Returns 1007 for a null context, a negative appId or an empty clientId, 1010 if init already
     * succeeded, and 0 on success. For example, appId 0 with clientId "c1" passes, while appId -1
     * returns 1007. config itself is dereferenced, so it must not be null.
     */
    public int init(Context context, IMConfig config) {
        if (context == null || config.appId < 0 || TextUtils.isEmpty(config.clientId)) {
            VivoLog.error("IMManager", "init: 参数异常，初始化失败！！！");
            return 1007;
        } else {
            synchronized (lock) {
                if (initialized.get()) {
                    VivoLog.error("IMManager", "请不要重复注册");
                    return 1010;
                } else {
                    VivoLog.debug("IMManager", "start init");
                    this.imContext = new IMContext();
                    imContext.appId = -1;
                    this.imContext.context = context;
                    this.imContext.clientId = config.clientId;
                    this.imContext.appId = config.appId;
                    // Assigned before imContext.init, whose reporting branch turns a context's
                    // reportAppId into the partner code.
                    this.imContext.reportAppId = 1087;
                    this.imContext.started = config.logEnabled;
                    imContext.init(config);
                    IMNetManager.getInstance().initialize();
                    // Each pool collection is created only if it is missing, so collections that
                    // already exist keep their contents.
                    MessagePool messagePool = MessagePool.INSTANCE;
                    if (messagePool.messageMap == null)
                        messagePool.messageMap = new HashMap<>();
                    if (messagePool.recycledPool == null)
                        messagePool.recycledPool = new ArrayList<>();
                    IntentFilter intentFilter = new IntentFilter();
                    // An alias of the same filter object, so both registration branches listen for
                    // the same connectivity action.
                    IntentFilter intentFilter2 = intentFilter;
                    intentFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // On API 33 and above the receiver is registered through ReceiverCompat; on
                    // older releases registerReceiver is called directly.
                    if (Build.VERSION.SDK_INT >= 33)
                        ReceiverCompat.register(context, this.networkReceiver, intentFilter2);
                    else
                        context.registerReceiver(this.networkReceiver, intentFilter);
                    DownloadCenter.getInstance().init3(config);
                    // Set last, so checkInit reports true only after every step above has
                    // finished. If a step throws, the flag stays false and a later init runs all
                    // the steps again.
                    this.initialized.set(true);
                    return 0;
                }
            }
        }
    }

    /**
     * Returns the flag as read under lock. When the SDK is not initialized and a callback is
     * given, the callback gets a failure with code 1009 while the lock is still held. The
     * exception is thrown and caught at once, only so that it is logged.
     */
    public boolean checkInit(SendCallback sendCallback) {
        synchronized(lock) {
            if (!initialized.get()) {
                try {
                    if (sendCallback != null) {
                        BaseMessage message = new BaseMessage();
                        message.errCode = 1009;
                        message.errMsg = "im sdk not init";
                        sendCallback.onFailure(message);
                    }
                    throw new Exception("im sdk not init, please init first");
                } catch (Exception e) {
                    VivoLog.error("IMManager", "checkInit: " + e);
                }
            }
            return initialized.get();
        }
    }

    public void login(String account, String token, String tag, int loginType, String secret, SendCallback realCallback, int timeoutMs) {
        if (!checkInit(realCallback))
            return;
        DelegatingSendCallback sendCallback = new DelegatingSendCallback(realCallback);
        BaseMessage msg = new ChatMessage();
        if (!initialized.get() || imContext == null) {
            msg.errCode = 1004;
            ImLogger.logWarning("IMManager", "login failed 1004");
            sendCallback.onFailure(msg);
        } else if (getUserManager().hasLogined(account)) {
            msg.errCode = 1006;
            ImLogger.logWarning("IMManager", "login failed 1006");
            sendCallback.onFailure(msg);
        } else {
            SignerHolder signerHolder;
            BaseSigner baseSigner;
            // Creates the holder singleton lazily under the class lock.
            synchronized (SignerHolder.class) {
                if (SignerHolder.instance == null)
                    SignerHolder.instance = new SignerHolder();
                signerHolder = SignerHolder.instance;
            }
            signerHolder.getClass();
            // Requires a non-empty account and token and a loginType of 1, 2 or 3. If any of these
            // fails, no signer is built, only a warning is logged further down, and sendCallback
            // receives neither success nor failure.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token) || loginType != 1 && loginType != 2 && loginType != 3) {
                VivoLog.error("AcctCreator", "account info invalid!");
                baseSigner = null;
            } else {
                AccountInfo accountRequest = new AccountInfo();
                accountRequest.extraInfo = "";
                accountRequest.device = new DeviceInfo();
                accountRequest.account = account;
                accountRequest.tag = tag;
                accountRequest.channel = 1;
                accountRequest.token = token;
                accountRequest.kind = loginType;
                // Login type 1 uses IdSigner, 2 uses DirectSigner and 3 uses PlainSigner, all
                // built on the same AccountInfo.
                if (loginType == 1) {
                    baseSigner = new IdSigner(accountRequest);
                } else {
                    baseSigner = (loginType == 2) ? new DirectSigner(accountRequest) : (loginType == 3) ? new PlainSigner(accountRequest) : null;
                }
            }
            if (baseSigner  == null) {
                ImLogger.logWarning("IMManager", "account info is null");
            } else {
                // The encoded account and the secret are attached to the request before
                // LoginSender sends it with the timeout the caller supplied.
                baseSigner.request.encodedAccount = baseSigner.request.getEncodedAccount();
                baseSigner.request.secret = secret;
                LoginSender loginSender = new LoginSender(baseSigner, sendCallback);
                loginSender.timeoutMillis = timeoutMs;
                loginSender.send();
            }
        }
    }

    /**
     * Returns -1 when the SDK is not initialized or the account is empty, 1 when no login is
     * stored for the account, and 0 once a LogoutSender has been sent with the default timeout.
     * For an empty account with a stored signer, nothing is sent and -1 is returned. A return of 0
     * only means the request was sent; the outcome arrives through sendCallback.
     */
    public int logout(String account, SendCallback sendCallback) {
        int timeout = BaseSender.getDefaultTimeout();
        ImLogger.logWarning("IMManager", "loginOut");
        int ret = -1;
        if (checkInit(sendCallback)) {
            DelegatingSendCallback delegatingSendCallback = new DelegatingSendCallback(sendCallback);
            if (!initialized.get()) {
                BaseMessage baseMessage = new ChatMessage();
                baseMessage.errCode = 1004;
                ImLogger.logWarning("IMManager", "loginOut failed 1004");
                delegatingSendCallback.onFailure(baseMessage);
            } else {
                if (!TextUtils.isEmpty(account))
                    ret = 0;
                Signer signer = getUserManager().findAccount(account);
                if (signer == null) {
                    VivoLog.error("IMManager", "account is not login");
                    ret = 1;
                } else if (ret == 0) {
                    LogoutSender sender = new LogoutSender();
                    sender.account = signer;
                    sender.sender = delegatingSendCallback;
                    sender.timeoutMillis = timeout;
                    sender.send();
                }
            }
        }
        return ret;
    }

    /**
     * checkInit receives no callback here, so the 1009 failure is delivered to resultCallback
     * directly. That makes resultCallback required, since it is dereferenced on this path.
     */
    public void queryUserInfo(List<String> list, ResultCallback resultCallback) {
        if (!checkInit(null)) {
            BaseMessage baseMessage = new BaseMessage();
            baseMessage.errCode = 1009;
            baseMessage.errMsg = "im sdk not init";
            resultCallback.onFailure(baseMessage);
            return;
        }
        RemoveUserFromBlackListCallback callback = new RemoveUserFromBlackListCallback(resultCallback);
        new BatchAckMessage(list, callback, MessageIdGenerator.getInstance()).send();
    }

    /**
     * Follows the same init guard as queryUserInfo, but wraps the callback in
     * AddUserToBlackListCallback and sends a BatchMessage.
     */
    public void queryUsers(List<String> list, ResultCallback resultCallback) {
        if (!checkInit(null)) {
            BaseMessage message = new BaseMessage();
            message.errCode = 1009;
            message.errMsg = "im sdk not init";
            resultCallback.onFailure(message);
            return;
        }
        AddUserToBlackListCallback callback = new AddUserToBlackListCallback(resultCallback);
        new BatchMessage(list, callback, MessageIdGenerator.getInstance()).send();
    }

    /**
     * Sends a request with no list argument. The reply is handed to BlackListCallback together
     * with ItemListRecord.class.
     */
    public void queryConversations(ResultCallback resultCallback) {
        if (!checkInit(null)) {
            BaseMessage message = new BaseMessage();
            message.errCode = 1009;
            message.errMsg = "im sdk not init";
            resultCallback.onFailure(message);
            return;
        }
        BlackListCallback callback = new BlackListCallback(resultCallback, ItemListRecord.class);
        new AckMessage(callback, MessageIdGenerator.getInstance()).send();
    }

    /**
     * Returns null when the SDK is not initialized, when account or sessionId is empty, when the
     * account is not logged in, or when the cached entry is not a MessageSender. Otherwise it
     * returns the cached object, or creates a MessageSenderImpl and stores it under
     * buildKey(account, sessionId).
     */
    public MessageSender createPairConversation(String account, String sessionId) {
        MessageSender conversation = null;
        if (!checkInit(null))
            return null;
        ConversationCache cache = ConversationCache.getInstance();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(sessionId)) {
            if (!INSTANCE.getUserManager().hasLogined(account)) {
                VivoLog.error("ConvManager", "createConv: 用户：未登录");
            } else {
                String key = ConversationCache.buildKey(account, sessionId);
                boolean exists = cache.hasEntry(key);
                // The factory writes into cache.entries directly. The same map holds the objects
                // created by createSingleConversation.
                Map<String, Object> conversations = cache.entries;
                if (exists) {
                    Object cached = conversations.get(key);
                    if (cached instanceof MessageSender) {
                        conversation = (MessageSender) cached;
                    }
                } else {
                    conversation = new MessageSenderImpl(account, sessionId);
                    conversations.put(key, conversation);
                }
            }
        }
        return conversation;
    }

    /**
     * Works like createPairConversation but keys by buildKey(account, ""). It returns null if the
     * entry stored under that key is not a LiveRoomApi, rather than replacing the entry.
     */
    public LiveRoomApi createSingleConversation(String account) {
        LiveRoomApi conversation = null;
        if (!checkInit(null))
            return null;
        ConversationCache cache = ConversationCache.getInstance();
        if (!TextUtils.isEmpty(account)) {
            if (!INSTANCE.getUserManager().hasLogined(account)) {
                VivoLog.error("ConvManager", "createConv: 用户：未登录");
            } else {
                String key = ConversationCache.buildKey(account, "");
                boolean exists = cache.hasEntry(key);
                Map<String, Object> conversations = cache.entries;
                if (exists) {
                    Object cached = conversations.get(key);
                    if (cached instanceof LiveRoomApi) {
                        conversation = (LiveRoomApi) cached;
                    }
                } else {
                    conversation = new LiveRoomConversion();
                    conversations.put(key, conversation);
                }
            }
        }
        return conversation;
    }

    /**
     * Does not require init. If DownloadCenter has no listener adapter yet, the call does nothing.
     * A listener that is already registered is not added a second time.
     */
    public void addListener(DownloadCallback listener) {
        DownloadListenerAdapter adapter = DownloadCenter.getInstance().listener;
        if (adapter != null) {
            CopyOnWriteArrayList<DownloadCallback> callbacks = adapter.callbacks;
            if (!callbacks.contains(listener)) {
                callbacks.add(listener);
            }
        }
    }

    /**
     * When the SDK is not initialized, the method returns without calling the callback. Otherwise
     * the file check runs on the ThreadPoolManager pool, off the caller's thread.
     */
    public void postTask(ArrayList list, SessionDetailViewModel.FileInfoCallback callback) {
        if (!checkInit(null)) {
            return;
        }
        ThreadPoolManager poolManager = ThreadPoolManager.getInstance();
        SessionDetailTask task = new SessionDetailTask(list, callback);
        poolManager.getClass();
        ThreadPoolManager.execute(task);
    }
}
