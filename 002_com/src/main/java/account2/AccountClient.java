/*
 * Wraps the account SDK manager in a single, lazily built instance. It sets up the SDK with device
 * identifier callbacks, reads live or cached user data into AccountInfo2 objects, verifies tokens
 * and passwords, opens account pages and manages SDK listeners. Each SDK answer arrives on a
 * listener, and private wrapper classes parse its JSON or Bundle and hand plain values to the
 * caller's callback. Live and cached user info end in the same token step, which uses a remote
 * fetch or a direct getter depending on two device checks. Register methods return their listener
 * so the caller can later pass it to the matching unregister method.
 */
package account2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmerel.account.base.AccountSDKRspCode;
import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnAccountInfoRemouteResultListener;
import com.evmerel.account.base.OnAccountsChangeListener;
import com.evmerel.account.base.OnPasswordInfoVerifyListener;
import com.evmerel.account.base.OnUserInfoReceiveListener;
import com.evmerel.account.base.OnVivoTokenUpdateListener;
import com.evmerel.account.base.listener.IAccountIdentifierCallback;
import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.component.R;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import account3.AccountInfo2;
import app.json.JsonParserUtil2;
import app.stats.VivoDataReportUtils;
import app.util.ApkUtils;
import app.device.SystemInfoUtils;
import ui.toast.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountClient {
    /**
     * Taken from BBKAccountManager.getInstance() when the single AccountClient is built; every SDK
     * call made by instance methods goes through this reference.
     */
    private final BBKAccountManager accountManager;
    private AccountClient() {
        this.accountManager = BBKAccountManager.getInstance();
    }

    /**
     * create() supplies the instance that get() hands to getInstance(); the private constructor
     * keeps other code from making a second one.
     */
    private static ResettableLazy<AccountClient> instanceHolder =
            new ResettableLazy<AccountClient>() {
                @Override
                protected final AccountClient create() {
                    return new AccountClient();
                }
            };

    protected static AccountClient getInstance() {
        return instanceHolder.get();
    }

    /**
     * Initializes the manager with the application, then registers identifier callbacks the SDK
     * can query. Both callbacks catch their own exceptions and return an empty string instead, so
     * a failed read never propagates into the SDK.
     */
    protected final void initAccountSdk() {
        BaseApplication application = BaseApplication.getInstance();
        accountManager.init(application);
        accountManager.registerIdentifierCallback(new IAccountIdentifierCallback() {
            @Override
            public final String getImei() {
                String imei = "";
                try {
                    // The main-user check comes first: when it holds, no identifier is read and
                    // the result stays empty.
                    if (PrivacyUtils.isMainUser()) {
                        LogUtils.d(TAG, "accountInit() no im");
                    } else if (Build.VERSION.SDK_INT < 29
                            || !AppInfoUtils.isVivoPhone()) {
                        // Reached only below API level 29 (Android 10) or when the AppInfoUtils
                        // device check is false; at level 29 or above on a matching device the
                        // value stays empty.
                        LogUtils.d(TAG, "accountInit() get im");
                        imei = SystemInfoUtils.getDeviceIdentifier(BaseApplication.getInstance());
                    }
                } catch (Exception exception) {
                    // the identifier is optional, an empty value is returned instead
                }
                return imei;
            }

            @Override
            public final String getVaid() {
                String vaid = "";
                try {
                    // Unlike getImei, there is no API-level or device condition here; only the
                    // main-user check or an exception leaves the value empty.
                    if (PrivacyUtils.isMainUser()) {
                        LogUtils.d(TAG, "accountInit() no va");
                    } else {
                        LogUtils.d(TAG, "accountInit() get va");
                        vaid = SystemInfoUtils.getVaidIdentifier();
                    }
                } catch (Exception exception) {
                    // the identifier is optional, an empty value is returned instead
                }
                return vaid;
            }
        });
    }

    private static final String TAG = "AccountClient";

    /**
     * Holds only the listener from the latest fetchVivoTokenNonSystem() call; each result
     * handler unregisters its own listener.
     */
    private static OnAccountInfoRemouteResultListener sRemoteListener;

    /**
     * Receives the result of the non-system token fetch; an empty string means no token or a
     * failed parse.
     */
    protected interface TokenCallback {
        void onTokenReceived(String token);
    }

    /**
     * One-shot listener for the remote account info request: it parses the JSON result, forwards
     * the token to the callback and then unregisters itself.
     */
    private static final class AccountInfoRemoteListener implements
            OnAccountInfoRemouteResultListener {
        private TokenCallback callback;

        public AccountInfoRemoteListener(TokenCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onAccountInfoResult(String result) {
            String vivoToken = "";
            TokenCallback callbackRef = callback;
            try {
                JSONObject object = new JSONObject(result);
                // Null is passed as the default for an absent key, so the callback can receive
                // null. TokenCallback users test with TextUtils.isEmpty, which treats null and
                // empty alike.
                vivoToken = JsonParserUtil2.getStringOrDefault(
                        KEY_VIVOTOKEN, object, null);
                LogUtils.d(TAG, "AccountInfoRemouteListener tk isEmpty=" + TextUtils.isEmpty(vivoToken));
                if (callbackRef != null) {
                    callbackRef.onTokenReceived(vivoToken);
                }
            } catch (Exception exception) {
                // Any parse failure, including a null result, still answers the callback with an
                // empty token, so the waiting caller gets a result.
                LogUtils.e(TAG, "AccountInfoRemouteListener() ex=", exception);
                if (callbackRef != null) {
                    callbackRef.onTokenReceived("");
                }
            } finally {
                // Runs on success and on failure, so each listener is removed after its first
                // result and the manager keeps no reference to it.
                AccountClient.getInstance().
                        unregisterAccountInfoListener(this);
            }
        }
    }

    /**
     * Parses the password verification JSON, maps its stat value to a boolean for the callback and
     * then reports the raw stat as an event.
     */
    private static final class PasswordVerifyListener implements
            OnPasswordInfoVerifyListener {
        private PasswordVerifyCallback callback;

        public PasswordVerifyListener(
                PasswordVerifyCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onPasswordInfoVerifyResult(String result) {
            PasswordVerifyCallback callbackRef = this.callback;
            try {
                JSONObject jObject = new JSONObject(result);
                String fromContext = JsonParserUtil2
                        .getStringOrDefault("fromcontext", jObject, null);
                String code = JsonParserUtil2.getStringOrDefault("stat",
                        jObject, null);
                LogUtils.d(TAG, "onPasswordInfoVerifyResult() fromContext ="
                        + fromContext + ",stat=" + code);
                boolean verified;
                // Only a stat of "-1" counts as verified; "0", any other value and a missing stat
                // all give false. Example: {"stat":"0"} gives false and reports code "0".
                if (AccountClient.TYPE_VERIFIED.equals(code)) {
                    verified = true;
                } else if (AccountClient.VALUE_NOT_VERIFIED
                        .equals(code)) {
                    verified = false;
                } else {
                    // Unknown code or error, treat as unverified
                    verified = false;
                }
                // The callback runs before the event is reported, and the report carries the raw
                // stat string, which is the null default when the key is absent.
                if (callbackRef != null) {
                    callbackRef.onPasswordVerified(verified);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put(AccountClient.KEY_CODE, code);
                VivoDataReportUtils.reportImmediateEvent(
                        AccountClient.EVENT_PASSWORD_VERIFY, params);
            } catch (JSONException e) {
                // Only JSON errors are caught here; the callback gets false and no event is
                // reported.
                LogUtils.e(TAG, "onPasswordInfoVerifyResult() ex=", e);
                if (callbackRef != null) {
                    callbackRef.onPasswordVerified(false);
                }
            }
        }
    }

    /**
     * Relays token update notices. When the SDK reports an update, the owning AccountLoginHandler
     * refreshes its cached account info; a false flag or a null callback does nothing.
     */
    private static final class TokenUpdateListener implements
            OnVivoTokenUpdateListener {

        private AccountLoginHandler.TokenUpdateCallback callback;
        public TokenUpdateListener(AccountLoginHandler.TokenUpdateCallback callback) {
            this.callback =  callback;
        }

        @Override
        public final void onVivoTokenUpdate(boolean update) {
            LogUtils.d(TAG, "onVivoTokenUpdate b=" + update);
            AccountLoginHandler.TokenUpdateCallback c = this.callback;
            if (c != null) {
                if (update) {
                    c.owner.syncSystemAccountAllInfoCache2();
                }
            }
        }
    }

    /**
     * Turns account change broadcasts into an integer state for the sync callback.
     */
    private static final class AccountsChangeListener implements
            OnAccountsChangeListener {
        private AccountSyncListener callback;

        public AccountsChangeListener(
                AccountSyncListener callback) {
            this.callback = callback;
        }

        @Override
        public final void onAccountsChanged(String result) {
            AccountSyncListener callbackRef = this.callback;
            // While the browse-style preference is on, changes are ignored and the callback is not
            // called.
            if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
                LogUtils.d(TAG, "listenAccountUpdate getExtremeSimpleStyle");
                return;
            }
            // Only an initial value: the callback gets either the parsed state or -1000, never
            // this value.
            int acState = -999;
            try {
                JSONObject object = new JSONObject(result);
                // optInt gives 0 when stat is missing or not numeric, so "{}" reports state 0,
                // while unparsable text reports -1000 below.
                acState = object.optInt("stat");
                LogUtils.d(TAG, "listenAccountUpdate stateCode=" + acState);
                callbackRef.onAccountStateChanged(acState);
            } catch (JSONException e) {
                LogUtils.e(TAG, "listenAccountUpdate ex=", e);
                callbackRef.onAccountStateChanged(-1000);
            }
        }
    }

    private static final String KEY_VIVOTOKEN = "vivotoken";

    /**
     * Opens a personal page in the account app, chosen by the app's installed version code, or
     * shows a failure toast; a null activity does nothing.
     */
    protected static void jumpPersonalCenter(Activity activity) {
        if (activity != null) {
            // older versions of the account app lack the personal center page
            int v = ApkUtils.getVersionCode("com.evmerel.account");
            // Example: version code 6000 is below 6310 but at least 5650, so the personal info URI
            // opens; any code under 5650 gets the toast.
            if (v >= 6310) {
                startViewIntent(activity, "bbkaccount://account.evmerel.com/accountPersonalCenter");
            } else if (v >= 5650) {
                startViewIntent(activity, "bbkaccount://account.evmerel.com/accountPersonalInfo");
            } else {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(),
                        R.string.space_component_call_vivo_number_change_failed,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends an ACTION_VIEW intent for the given URI. A missing handler or any other start failure
     * is logged and swallowed, so the caller gets no signal.
     */
    private static void startViewIntent(Activity activity, String data) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data));
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "startActivity accountPersonalCenter failed", e);
        }
    }

    /**
     * Requests live user info and converts the SDK answer into an AccountInfo2 for the callback.
     * It returns the SDK's handle, which the caller can pass to unregisterListener.
     */
    protected final UnRegisterble requestUserInfo(UserInfoCallback callback) {
        OnUserInfoReceiveListener listener = new OnUserInfoReceiveListener() {
            @Override
            public final void userInfoReceive(AccountSDKRspCode result, Bundle bundle) {
                LogUtils.d(TAG, "getUserInfo() AccountSDKRspCode=" + result);
                AccountInfo2 accountInfo = new AccountInfo2();
                // Outcomes: success with a bundle fills the profile fields and then resolves the
                // token; token-invalid and not-logged-in give a partly filled object; success
                // without a bundle and any other code give null.
                if (result.isSuccess()) {
                    if (bundle != null) {
                        accountInfo.setToken(bundle.getString(KEY_OPENID));
                        accountInfo.setVivoId(bundle.getString(KEY_USERNAME));
                        accountInfo.setNickName(bundle.getString(KEY_NICKNAME));
                        accountInfo.setEmailMask(bundle.getString(KEY_ENCRYPTEMAIL));
                        accountInfo.setPhoneNumMask(bundle.getString(KEY_ENCRYPTPHONENUM));
                        accountInfo.setTinyAvatar(bundle.getString(KEY_TINYAVATAR));
                        accountInfo.setSmallAvatar(bundle.getString(KEY_SMALLAVATAR));
                        accountInfo.setBiggerAvatar(bundle.getString(KEY_BIGGERAVATAR));
                        accountInfo.setSystemAccountLogin(accountManager.isLogin());
                        accountInfo.setOpenId(getPhoneNum());
                        // When the device check holds and the key-store check is false, the token
                        // comes from the asynchronous remote fetch, so the callback fires later
                        // from that listener. Otherwise the token is read directly and the
                        // callback fires now.
                        if (AppInfoUtils.isVivoPhone() && !AppInfoUtils.isNewKeyStore()) {
                            fetchVivoTokenNonSystem(new TokenCallback() {
                                @Override
                                public final void onTokenReceived(String token) {
                                    if (TextUtils.isEmpty(token)) {
                                        accountInfo.setTk("");
                                        accountInfo.setTokenValid(false);
                                    } else {
                                        accountInfo.setTk(token);
                                        accountInfo.setTokenValid(true);
                                    }
                                    callback.onUserInfoResult(accountInfo);
                                }
                            });
                        } else {
                            String vivoToken = accountManager.getvivoToken();
                            accountInfo.setTk(TextUtils.isEmpty(vivoToken) ? "" : vivoToken);
                            // A token counts as valid exactly when it is non-empty; a null token
                            // is stored as an empty string.
                            accountInfo.setTokenValid(!TextUtils.isEmpty(vivoToken));
                            callback.onUserInfoResult(accountInfo);
                        }
                    } else {
                        LogUtils.i(TAG, "getUserInfo() bundle is null");
                        callback.onUserInfoResult(null);
                    }
                } else if (result.isTokenInvalid()) {
                    LogUtils.i(TAG, "getUserInfo() token invalid");
                    // Only the validity flag and the login state are set on this path; the profile
                    // fields and token are left unset.
                    accountInfo.setTokenValid(false);
                    accountInfo.setSystemAccountLogin(accountManager.isLogin());
                    callback.onUserInfoResult(accountInfo);
                } else if (result.isAccountNotLogin()) {
                    LogUtils.i(TAG, "getUserInfo() not login");
                    accountInfo.setSystemAccountLogin(false);
                    callback.onUserInfoResult(accountInfo);
                } else {
                    LogUtils.e(TAG, "getUserInfo() other err");
                    callback.onUserInfoResult(null);
                }
            }
        };
        return this.accountManager.getUserInfo("5","SceneAccountGet12345678901234567", listener);
    }

    /**
     * Stat strings that PasswordVerifyListener compares against; only TYPE_VERIFIED yields true.
     */
    private static final String TYPE_VERIFIED = "-1";
    private static final String VALUE_NOT_VERIFIED = "0";
    private static final String KEY_CODE = "code";

    /**
     * Bundle keys read by both requestUserInfo and getAccountInfoCache2; the cache request asks
     * for exactly this set.
     */
    private static final String KEY_OPENID = "openid";
    private static final String KEY_USERNAME = "userName";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_ENCRYPTEMAIL = "encryptEmail";
    private static final String KEY_ENCRYPTPHONENUM = "encryptPhonenum";
    private static final String KEY_TINYAVATAR = "tinyAvatar";
    private static final String KEY_SMALLAVATAR = "smallAvatar";
    private static final String KEY_BIGGERAVATAR = "biggerAvatar";
    /**
     * Reads the SDK's cached user info synchronously, then finishes through the same token step as
     * requestUserInfo, so the callback may run now or after the remote fetch. Unlike
     * requestUserInfo, it never passes null to the callback.
     */
    protected final void getAccountInfoCache2(CacheAccountInfoCallback callback) {
        LogUtils.d(TAG, "getAccountInfoCache()");
        String[] fieldNames = {KEY_OPENID, KEY_USERNAME, KEY_NICKNAME, KEY_ENCRYPTEMAIL, KEY_ENCRYPTPHONENUM, KEY_TINYAVATAR,
                KEY_SMALLAVATAR, KEY_BIGGERAVATAR};
        BaseBundle o = this.accountManager.getCachedUserInfo("5","SceneAccountGetCache123456789012",2, 0, fieldNames, null);
        AccountInfo2 accountInfo = new AccountInfo2();
        // On a hit, all profile fields are copied and reportStat(1, 1, 1, 0) is sent. On a miss,
        // only the token is filled, from getOpenid(), and reportStat(1, 1, 0, 1) is sent.
        if (o != null) {
            accountInfo.setToken(o.getString(KEY_OPENID));
            accountInfo.setVivoId(o.getString(KEY_USERNAME));
            accountInfo.setNickName(o.getString(KEY_NICKNAME));
            accountInfo.setEmailMask(o.getString(KEY_ENCRYPTEMAIL));
            accountInfo.setPhoneNumMask(o.getString(KEY_ENCRYPTPHONENUM));
            accountInfo.setTinyAvatar(o.getString(KEY_TINYAVATAR));
            accountInfo.setSmallAvatar(o.getString(KEY_SMALLAVATAR));
            accountInfo.setBiggerAvatar(o.getString(KEY_BIGGERAVATAR));
            reportStat(1, 1, 1, 0);
        } else {
            LogUtils.d(TAG, "getAccountInfoCache() bundle is null");
            accountInfo.setToken(this.accountManager.getOpenid());
            reportStat(1, 1, 0, 1);
        }
        // Login state and the openId field, filled from getPhoneNum(), are set on both the hit and
        // the miss path.
        accountInfo.setSystemAccountLogin(this.accountManager.isLogin());
        accountInfo.setOpenId(getPhoneNum());
        if (AppInfoUtils.isVivoPhone() && !AppInfoUtils.isNewKeyStore()) {
            fetchVivoTokenNonSystem(new TokenCallback() {
                @Override
                public final void onTokenReceived(String token) {
                    if (!TextUtils.isEmpty(token)) {
                        accountInfo.setTk(token);
                        accountInfo.setTokenValid(true);
                    } else {
                        accountInfo.setTk("");
                        accountInfo.setTokenValid(false);
                    }
                    LogUtils.d(TAG, "getAccountInfoCache NonSystem accountInfo=" + accountInfo);
                    callback.onCacheResult(accountInfo);
                }
            });
        } else {
            String vivoToken = this.accountManager.getvivoToken();
            if (TextUtils.isEmpty(vivoToken)) {
                accountInfo.setTk("");
                accountInfo.setTokenValid(false);
            } else {
                accountInfo.setTk(vivoToken);
                accountInfo.setTokenValid(true);
            }
            LogUtils.d(TAG, "getAccountInfoCache System accountInfo=" + accountInfo);
            callback.onCacheResult(accountInfo);
        }
    }

    protected final String getOpenId() {
        return this.accountManager.getOpenid();
    }

    protected final String getPhoneNum() {
        return this.accountManager.getPhonenum(false);
    }

    /**
     * Stores a fresh one-shot listener in sRemoteListener, registers it and asks the SDK for
     * account info; the token arrives later on AccountInfoRemoteListener. If registering or
     * requesting throws, the error is logged and the callback is never called.
     */
    protected final void fetchVivoTokenNonSystem(TokenCallback callback) {
        LogUtils.d(TAG, "getVivoTokenForNonSystemSignature()");
        sRemoteListener =
                new AccountInfoRemoteListener(callback);
        try {
            this.accountManager.registeonAccountInfoRemouteResultListeners(sRemoteListener);
            this.accountManager.getAccountInfoRemote(false, null);
        } catch (Exception exception) {
            LogUtils.e(TAG, "getVivoTokenForNonSystemSignature() ex=", exception);
        }
    }

    protected final boolean isLoggedIn() {
        return this.accountManager.isLogin();
    }

    protected static final String SCENE = "5";

    /**
     * A null activity is ignored; otherwise the SDK opens its account page from this activity.
     */
    protected final void openVivoAccount(Activity activity) {
        if (activity != null) {
            this.accountManager.toVivoAccount(activity);
        }
    }

    /**
     * Starts the SDK login flow tagged with this app's package name and the caller's sub-source; a
     * null activity does nothing.
     */
    protected final void jumpAccountLogin2(Activity activity, String loginSubSource) {
        LogUtils.d(TAG, "jumpAccountLogin() loginSubSource=" + loginSubSource);
        if (activity != null) {
            String packageName = activity.getPackageName();
            this.accountManager.accountLogin(packageName, loginSubSource, "1", activity);
        }
    }

    /**
     * Registers a change listener and returns it for a later unregisterAccountsChangeListener
     * call; the result is null only when the manager field is null.
     */
    protected final OnAccountsChangeListener listenAccountUpdate2(AccountSyncListener callback) {
        LogUtils.d(TAG, "listenAccountUpdate()");
        OnAccountsChangeListener listener = null;
        if (accountManager != null) {
            listener = new AccountsChangeListener(callback);
            accountManager.registeOnAccountsChangeListeners(listener);
        }
        return listener;
    }

    /**
     * Unlike listenAccountUpdate2, the listener is created even when the manager is null, so a
     * non-null listener is always returned.
     */
    protected final OnVivoTokenUpdateListener listenTokenUpdate2(AccountLoginHandler.TokenUpdateCallback callback) {
        LogUtils.d(TAG, "listenTokenUpdate()");
        OnVivoTokenUpdateListener listener =
                new TokenUpdateListener(callback);
        if (accountManager != null) {
            accountManager.registerVivoTokenUpdateListener(listener);
        }
        return listener;
    }

    protected final void logoutAccount() {
        accountManager.removeAccount();
    }


    /**
     * Each unregister method ignores null, so callers can pass along whatever a register method
     * returned.
     */
    protected final void unregisterAccountInfoListener(OnAccountInfoRemouteResultListener listener) {
        if (listener != null) {
            LogUtils.d(TAG, "unRegisterAccountListener() account Info Remoute listener");
            accountManager.unRegistonAccountInfoRemouteResultListeners(listener);
        }
    }

    protected final void unregisterAccountsChangeListener(OnAccountsChangeListener listener) {
        if (listener != null) {
            LogUtils.d(TAG, "unRegisterAccountListener() account change listener");
            accountManager.unRegistOnAccountsChangeListeners(listener);
        }
    }

    protected final void unregisterPasswordVerifyListener(OnPasswordInfoVerifyListener listener) {
        if (listener != null) {
            LogUtils.d(TAG, "unRegisterAccountListener() pwd listener");
            accountManager.unRegistOnPasswordInfoVerifyListener(listener);
        }
    }

    protected final void unregisterTokenUpdateListener(OnVivoTokenUpdateListener listener) {
        if (listener != null) {
            LogUtils.d(TAG, "unRegisterAccountListener() TokenUpdateListener");
            accountManager.unRegisterVivoTokenUpdateListener(listener);
        }
    }

    /**
     * Needs no manager because it only calls the handle's own unregisterListener(); such handles
     * come from requestUserInfo and verifyToken2.
     */
    protected static void unregisterListener(UnRegisterble registerble) {
        if (registerble != null) {
            LogUtils.d(TAG, "unRegisterAccountListener() unRegisterble");
            registerble.unregisterListener();
        }
    }

    protected static final String EVENT_TOKEN_VERIFY = "00149|077";

    private static final String EVENT_DATA_LOGIN_CENTER = "00148|077";

    /**
     * Sends one immediate event with all four values as strings. getAccountInfoCache2 uses (1, 1,
     * 1, 0) for a cache hit and (1, 1, 0, 1) for a miss.
     */
    protected static void reportStat(int type, int source, int success, int reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("source", String.valueOf(source));
        params.put("status", String.valueOf(success));
        params.put("reason", String.valueOf(reason));
        VivoDataReportUtils.reportImmediateEvent(
                EVENT_DATA_LOGIN_CENTER, params);
    }

    private static final String EVENT_PASSWORD_VERIFY = "00150|077";

    private static final String FROM_CONTXT = "com.vivo.space";
    private static final int VERIFY_TYPE_ALWAYS = 1;

    /**
     * Registers a password listener and starts verification from the activity. The listener is
     * returned even when the activity is null and nothing was registered, and
     * unregisterPasswordVerifyListener accepts it either way.
     */
    protected final OnPasswordInfoVerifyListener verifyPassword2(@NonNull ForumBaseActivity activity, @Nullable PasswordVerifyCallback callback) {
        LogUtils.d(TAG, "verifyPassword() activity=" + activity + ",verifyType=" + VERIFY_TYPE_ALWAYS + ",defaultValue=" + false);
        PasswordVerifyListener verifyListener = new PasswordVerifyListener(callback);

        if (activity != null) {
            this.accountManager.registeOnPasswordInfoVerifyListener(verifyListener);
            this.accountManager.verifyPasswordInfo(1, FROM_CONTXT, activity, "");
        }
        return verifyListener;
    }

    /**
     * Validates a token through the SDK and reports a code plus a boolean to the listener; codes
     * outside the known sets fall back to defaultValue.
     */
    protected final UnRegisterble verifyToken2(@Nullable Activity activity, @Nullable String token, boolean defaultValue, TokenVerifyListener callback) {
        LogUtils.d(TAG, "verifyToken() activity=" + activity + ",defaultValue=" + defaultValue);
        OnUserInfoReceiveListener verifyListener = new OnUserInfoReceiveListener() {
            @Override
            public final void userInfoReceive(AccountSDKRspCode result, Bundle bundle) {
                boolean isVerified = false;
                LogUtils.d(TAG, "verifyToken() AccountSDKRspCode=" + result);
                TokenVerifyListener callbackRef = callback;
                // A null result is reported as code -2023 with defaultValue, both to the listener
                // and to the event log.
                if (result == null) {
                    callbackRef.onTokenVerified(-2023, defaultValue);
                    HashMap<String, String> params = new HashMap<>();
                    params.put(KEY_CODE, String.valueOf(-2023));
                    VivoDataReportUtils.reportImmediateEvent(
                            EVENT_TOKEN_VERIFY, params);
                    return;
                }
                int code = result.getCode();

                // An isVerified flag in the bundle overrides the SDK code with 201. Example: SDK
                // code 500 with the flag set reports 201 and true; the same code without the flag
                // reports 500 and defaultValue.
                if (bundle != null) {
                    isVerified = bundle.getBoolean(KEY_ISVERIFIED);
                }
                if (isVerified) {
                    code = 201;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put(KEY_CODE, String.valueOf(code));
                VivoDataReportUtils.reportImmediateEvent(
                        EVENT_TOKEN_VERIFY, params);
                // 200 and 201 give true, and 20002 and -9 give false; every code has been reported
                // as an event before the listener runs.
                if (code == 200 || code == 201) {
                    callbackRef.onTokenVerified(code, true);
                } else if (code == 20002 || code == -9) {
                    callbackRef.onTokenVerified(code, false);
                } else {
                    LogUtils.d(TAG, "verifyToken() err");
                    callbackRef.onTokenVerified(code, defaultValue);
                }
            }
        };
        return this.accountManager.validateToken(SCENE, "SceneAccountVerify12345678901234", token, activity, verifyListener);
    }

    private static final String KEY_ISVERIFIED = "isVerified";

}
