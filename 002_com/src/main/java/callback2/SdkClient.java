/*
 * Keeps one process-wide SdkClient singleton that wraps an AccountSession and passes share,
 * publish and logout calls to helper objects built around its AccountStore. initInstance or
 * createInstance2 must run first: they set up SdkContext, build or rebuild the singleton, check
 * that two activities are declared in the manifest, and register parameters with TaskManager.
 * shareToQQ2 and getAuthorities read the authorities string, which only createInstance2 sets.
 * Results from launched activities arrive through the static handleActivityResult, which picks a
 * callback and turns the returned Intent extras into an onData, onComplete, onCancel or error
 * call. Almost every entry point logs through SdkLog and reports an event through ReportManager2.
 */
package callback2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.d_2;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.live.fragment.NavigationBarPaddingListener;

import account.AccountSession;
import account.AccountStore;

import uilistener.UiListenerManager;

import share.QqShareHelper;
import share.QzonePublisher;
import share.QzoneShareHelper;

import task.TaskManager;

import report.ReportManager2;

import org.json.JSONException;
import org.json.JSONObject;

import logging.SdkLog;

import utils.ActionMapper;
import utils.ConfigManager;
import utils.JsonUtils2;
import utils.SdkContext;
import utils.SdkParams;

import app.share2.ShareCallbackProxy;

public final class SdkClient {
    /**
     * Set only by createInstance2; after initInstance alone it stays null, which getAuthorities
     * then returns and which makes shareToQQ2 call onStart first.
     */
    private String authorities;
    private final AccountSession accountSession;
    /**
     * Shared singleton; initInstance replaces it when its stored app id differs, and
     * getAuthorities reads it.
     */
    private static SdkClient instance;
    /**
     * Written only by setPermissionGranted; starts false in every process, so
     * needPermissionRequest reports true until a non-blank model is set in this run.
     */
    private static boolean isPermissionGranted = false;

    /**
     * Private, so instances come only from initInstance; each build runs init on the
     * ReportManager2 and ConfigManager singletons again with the application.
     */
    private SdkClient(BaseApplication application) {
        this.accountSession = AccountSession.create(application);
        ReportManager2.getInstance().init(application);
        ConfigManager.getInstance().init(application);
    }

    /**
     * Flattens key/value pairs into key:value segments joined by '|'; for example ("appid", "x",
     * "authorities", "y") gives appid:x|authorities:y. An empty or odd-length list sends an empty
     * detail string rather than dropping only the unmatched item.
     */
    private static void reportEvent(String str, Object... objArr) {
        String str2;
        if (objArr.length == 0 || objArr.length % 2 != 0) {
            str2 = "";
        } else {
            StringBuilder sb = new StringBuilder();
            int length = objArr.length;
            for (int i = 0; i < length; i += 2) {
                // The separator goes before every pair except the first, so the string has no
                // trailing '|'.
                if (i > 0) {
                    sb.append('|');
                }
                sb.append(objArr[i]).append(':').append(objArr[i + 1]);
            }
            str2 = sb.toString();
        }
        ReportManager2.getInstance().report(str, str2, "");
    }

    /**
     * Looks up two activity components under the app's own package. A NameNotFoundException for
     * either means it is not declared, which is logged with a sample declaration and returns
     * false. Any other Throwable is only logged and the check moves on, so failures of that kind
     * still end in true.
     */
    private static boolean checkManifestConfig(BaseApplication application) {
        try {
            ComponentName componentName = new ComponentName(application.getPackageName(), "com.tencent.tauth.AuthActivity");
            application.getPackageManager().getActivityInfo(componentName, 128);
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.error("openSDK_LOG.Tencent", "AndroidManifest.xml \u6ca1\u6709\u68c0\u6d4b\u5230com.tencent.tauth.AuthActivity" + "\u6ca1\u6709\u5728AndroidManifest.xml\u4e2d\u68c0\u6d4b\u5230com.tencent.tauth.AuthActivity,\u8bf7\u52a0\u4e0acom.tencent.tauth.AuthActivity,\u5e76\u914d\u7f6e<data android:scheme=\"tencentYOUR_APP_ID\" />,\u8be6\u7ec6\u4fe1\u606f\u8bf7\u67e5\u770b\u5b98\u7f51\u6587\u6863.\n" + "\u914d\u7f6e\u793a\u4f8b\u5982\u4e0b: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencentYOUR_APP_ID\" />\n</intent-filter>\n</activity>");
            return false;
        } catch (Throwable th) {
            SdkLog.exception("openSDK_LOG.Tencent", "checkManifestConfig exception", th);
        }
        // Runs only if the first lookup did not report a missing declaration.
        try {
            ComponentName componentName2 = new ComponentName(application.getPackageName(), "com.tencent.connect.common.AssistActivity");
            application.getPackageManager().getActivityInfo(componentName2, 128);
        } catch (PackageManager.NameNotFoundException e2) {
            SdkLog.error("openSDK_LOG.Tencent", "AndroidManifest.xml \u6ca1\u6709\u68c0\u6d4b\u5230com.tencent.connect.common.AssistActivity\n" + "\u6ca1\u6709\u5728AndroidManifest.xml\u4e2d\u68c0\u6d4b\u5230com.tencent.connect.common.AssistActivity,\u8bf7\u52a0\u4e0acom.tencent.connect.common.AssistActivity,\u8be6\u7ec6\u4fe1\u606f\u8bf7\u67e5\u770b\u5b98\u7f51\u6587\u6863.\n" + "\u914d\u7f6e\u793a\u4f8b\u5982\u4e0b: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>");
            return false;
        } catch (Throwable th2) {
            SdkLog.exception("openSDK_LOG.Tencent", "checkManifestConfig exception", th2);
        }
        return true;
    }

    /**
     * Delegates to initInstance and stores the fixed provider authority only when a client comes
     * back; on null it just logs and returns null. The class lock is already held when
     * initInstance synchronizes again, which Java allows because monitors are reentrant.
     */
    public static synchronized SdkClient createInstance2(BaseApplication application) {
        SdkClient sdkClient = initInstance(application);
        SdkLog.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = YOUR_APP_ID, authorities=com.vivo.space.fileprovider");
        reportEvent("createInstance_authority", "appid", "YOUR_APP_ID", "authorities", "com.vivo.space.fileprovider");
        if (sdkClient != null) {
            sdkClient.authorities = "com.vivo.space.fileprovider";
        } else {
            SdkLog.info("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
        }
        return sdkClient;
    }

    /**
     * Initializes SdkContext first, so later calls that read it depend on this running. Builds the
     * singleton on first call; if one exists whose AccountStore app id differs, that one is logged
     * out and replaced. The manifest check runs on every call; on failure null is returned but the
     * singleton stays assigned. Only on success is the event reported and SdkParams registered
     * with TaskManager, which therefore repeats on each successful call.
     */
    public static synchronized SdkClient initInstance(BaseApplication application) {
        SdkClient sdkClient;
        SdkContext.init(application.getApplicationContext());
        SdkLog.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = YOUR_APP_ID");
        if (TextUtils.isEmpty("YOUR_APP_ID")) {
            SdkLog.error("openSDK_LOG.Tencent", "appId should not be empty!");
            sdkClient = null;
        } else {
            if (instance == null) {
                instance = new SdkClient(application);
            } else if (!"YOUR_APP_ID".equals(instance.getAppId2())) {
                instance.logout2();
                instance = new SdkClient(application);
            }
            if (!checkManifestConfig(application)) {
                sdkClient = null;
            } else {
                reportEvent("createInstance", "appid", "YOUR_APP_ID");
                TaskManager.getInstance().register(SdkParams.create(application, "YOUR_APP_ID"));
                SdkLog.info("openSDK_LOG.Tencent", "createInstance()  -- end");
                sdkClient = instance;
            }
        }
        return sdkClient;
    }

    /**
     * Three outcomes: null when the id is empty or no singleton exists; the stored authorities
     * when the id matches the singleton's app id, which is null if createInstance2 never ran; and
     * an empty string when it does not match. The event is reported before any check, so empty ids
     * are counted too.
     */
    public static synchronized String getAuthorities(String str) {
        String str2 = "";
        reportEvent("getAuthorities", "appid", str);
        if (TextUtils.isEmpty(str)) {
            SdkLog.info("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)");
            str2 = null;
        } else if (instance == null) {
            SdkLog.info("openSDK_LOG.Tencent", "sInstance == null");
            str2 = null;
        } else if (str.equals(instance.getAppId2())) {
            str2 = instance.authorities;
        }
        return str2;
    }

    /**
     * True when permission was not granted in this process or when ConfigManager has no saved
     * model; false needs both, so a model saved in an earlier run is not enough on its own.
     */
    public static boolean needPermissionRequest() {
        return !isPermissionGranted || TextUtils.isEmpty(ConfigManager.getInstance().getModel());
    }

    /**
     * Picks the callback in two steps: the request code maps through ActionMapper to an action,
     * and a listener registered in UiListenerManager for it wins over the passed proxy. The chosen
     * callback then gets at most one of onData, onComplete, onCancel or an error through
     * NavigationBarPaddingListener.notifyPadding, decided by the result code and the key_action
     * extra.
     */
    public static void handleActivityResult(int i, int i2, Intent intent, ShareCallbackProxy shareCallbackProxy) {
        // Starts as the caller's proxy and is replaced only when a registered listener is found.
        ShareCallback realCallback = shareCallbackProxy;
        SdkLog.info("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + i + ", resultcode = " + i2 + ", data = null ? " + (intent == null) + ", listener = null ? " + (shareCallbackProxy == null));
        reportEvent("onActivityResultData", "requestCode", Integer.valueOf(i), "resultCode", Integer.valueOf(i2));
        UiListenerManager uiListenerManager = UiListenerManager.getInstance();
        SdkLog.info("openSDK_LOG.UIListenerManager", "onActivityResult req=" + i + " res=" + i2);
        String action = ActionMapper.getAction(i);
        ShareCallback listener;
        if (action == null) {
            SdkLog.error("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + i);
            listener = null;
        } else {
            listener = uiListenerManager.getListener(action);
        }
        // without a registered listener, the caller's listener receives the result
        if (listener == null) {
            // With no registered listener and no proxy there is nothing to deliver to, so the
            // result is dropped.
            if (shareCallbackProxy == null) {
                SdkLog.error("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return;
            }
            // For these three request codes the fallback to the caller's listener is only logged;
            // delivery still goes ahead with the proxy.
            if (i == 11101) {
                SdkLog.error("openSDK_LOG.UIListenerManager", "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (i == 11105) {
                SdkLog.error("openSDK_LOG.UIListenerManager", "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (i == 11106) {
                SdkLog.error("openSDK_LOG.UIListenerManager", "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            }
        } else {
            realCallback = listener;
        }
        // A result code of -1, Activity.RESULT_OK, is parsed further; any other code, including
        // cancellation, becomes onCancel on the chosen callback in the else branch.
        if (i2 == -1) {
            // A successful result with no data is reported as error -6, with the same text as
            // message and detail.
            if (intent == null) {
                NavigationBarPaddingListener.notifyPadding(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.", realCallback);
                return;
            }
            // key_action decides which extras carry the payload: login and the fallback branch
            // read key_response, the share-like actions read result and response, and the common
            // channel reads response plus message.
            String stringExtra = intent.getStringExtra("key_action");
            if ("action_login".equals(stringExtra)) {
                // A missing key_error_code defaults to 0, so its absence counts as success.
                int intExtra = intent.getIntExtra("key_error_code", 0);
                if (intExtra == 0) {
                    String stringExtra2 = intent.getStringExtra("key_response");
                    // No response string still counts as success and delivers an empty JSON
                    // object.
                    if (stringExtra2 == null) {
                        SdkLog.debug("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                        realCallback.onData(new JSONObject());
                        return;
                    }
                    try {
                        JSONObject asJsonObject = JsonUtils2.parse(stringExtra2);
                        realCallback.onData(asJsonObject);
                        return;
                    } catch (JSONException e) {
                        // An unparseable response becomes error -4 with the raw string as detail.
                        NavigationBarPaddingListener.notifyPadding(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", stringExtra2, realCallback);
                        SdkLog.exception("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                        return;
                    }
                } else {
                    SdkLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + intExtra);
                    NavigationBarPaddingListener.notifyPadding(intExtra, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail"), realCallback);
                    return;
                }
            } else if ("action_share".equals(stringExtra) || "action_request_avatar".equals(stringExtra) || "action_request_dynamic_avatar".equals(stringExtra) || "action_request_set_emotion".equals(stringExtra) || "guildOpen".equals(stringExtra)) {
                String stringExtra3 = intent.getStringExtra("result");
                String stringExtra4 = intent.getStringExtra("response");
                if ("cancel".equals(stringExtra3)) {
                    realCallback.onCancel();
                    return;
                } else if ("error".equals(stringExtra3)) {
                    // Errors in this branch go to onComplete with an SdkError rather than through
                    // notifyPadding; the detail is passed through d_2.b with an empty string as
                    // second argument.
                    realCallback.onComplete(new SdkError(-6, "unknown error", d_2.b(stringExtra4, "")));
                    return;
                } else if ("complete".equals(stringExtra3)) {
                    try {
                        // A missing response is parsed as {"ret": 0}, so completion without a body
                        // still yields an object with ret 0.
                        JSONObject jSONObject = new JSONObject(stringExtra4 == null ? "{\"ret\": 0}" : stringExtra4);
                        realCallback.onData(jSONObject);
                        return;
                    } catch (JSONException e2) {
                        SdkLog.exception("openSDK_LOG.UIListenerManager", "JSONException", e2);
                        realCallback.onComplete(new SdkError(-4, "json error", d_2.b(stringExtra4, "")));
                        return;
                    }
                } else {
                    // Any other result value, null included, returns without notifying the
                    // callback.
                    return;
                }
            } else if ("action_common_channel".equals(stringExtra)) {
                int intExtra2 = intent.getIntExtra("key_error_code", 0);
                if (intExtra2 == 0) {
                    String stringExtra5 = intent.getStringExtra("response");
                    if (stringExtra5 == null) {
                        realCallback.onData(new JSONObject());
                        return;
                    }
                    try {
                        // The message extra is added to the parsed object; if it is null,
                        // org.json's put removes the message key instead of storing null.
                        String stringExtra6 = intent.getStringExtra("message");
                        JSONObject asJsonObject2 = JsonUtils2.parse(stringExtra5);
                        asJsonObject2.put("message", stringExtra6);
                        realCallback.onData(asJsonObject2);
                        return;
                    } catch (JSONException e3) {
                        NavigationBarPaddingListener.notifyPadding(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", stringExtra5, realCallback);
                        return;
                    }
                } else {
                    NavigationBarPaddingListener.notifyPadding(intExtra2, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail"), realCallback);
                    return;
                }
            } else {
                // Every other action, including a missing one, follows the login format but
                // without its debug and error logs.
                int intExtra3 = intent.getIntExtra("key_error_code", 0);
                if (intExtra3 == 0) {
                    String stringExtra7 = intent.getStringExtra("key_response");
                    if (stringExtra7 == null) {
                        realCallback.onData(new JSONObject());
                        return;
                    }
                    try {
                        realCallback.onData(JsonUtils2.parse(stringExtra7));
                        return;
                    } catch (JSONException e4) {
                        NavigationBarPaddingListener.notifyPadding(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", stringExtra7, realCallback);
                        return;
                    }
                } else {
                    NavigationBarPaddingListener.notifyPadding(intExtra3, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail"), realCallback);
                    return;
                }
            }
        } else {
            realCallback.onCancel();
        }
    }

    /**
     * A null or blank model clears the flag and saves null; otherwise the flag is set and the
     * model is saved as given, untrimmed. Saving goes through SdkContext.getContext(), so
     * SdkContext must already be initialized, for example by initInstance.
     */
    public static void setPermissionGranted(String str) {
        SdkLog.info("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true, model = " + str);
        if (str == null || str.trim().isEmpty()) {
            SdkLog.error("openSDK_LOG.Tencent", "setIsPermissionGranted error! model= [" + str + "]");
            isPermissionGranted = false;
            str = null;
        } else {
            isPermissionGranted = true;
        }
        ConfigManager.getInstance().saveModel(SdkContext.getContext(), str);
    }

    /**
     * Reads the app id from the session's AccountStore and logs and reports it on every call, so
     * callers such as initInstance and getAuthorities add report traffic.
     */
    public final String getAppId2() {
        String appId = this.accountSession.getAccountStore().getAppId();
        SdkLog.info("openSDK_LOG.Tencent", "getAppId() appid =" + appId);
        ReportManager2.getInstance().report("getAppId", "", appId);
        return appId;
    }

    /**
     * Clears the access token, passing "0" as second argument, and the open id in the session's
     * store, then calls the static AccountStore.clear with the current app id; initInstance calls
     * this before discarding an instance whose app id differs.
     */
    public final void logout2() {
        SdkLog.info("openSDK_LOG.Tencent", "logout()");
        reportEvent("logout");
        AccountSession accountSession = this.accountSession;
        accountSession.getAccountStore().setAccessToken(null, "0");
        accountSession.getAccountStore().setOpenId(null);
        AccountStore accountStore = accountSession.getAccountStore();
        String appId = accountSession.getAccountStore().getAppId();
        AccountStore.clear(appId);
    }

    /**
     * Each share or publish call builds a fresh helper around the current AccountStore, so no
     * helper state carries over between calls.
     */
    public final void publishToQzone2(Activity activity, Bundle bundle, ShareCallback iUiListener) {
        SdkLog.info("openSDK_LOG.Tencent", "publishToQzone()");
        reportEvent("publishToQzone");
        new QzonePublisher(this.accountSession.getAccountStore()).publish(activity, bundle, iUiListener);
    }

    public final void shareToQQ2(Activity activity, Bundle bundle, ShareCallback iUiListener) {
        SdkLog.info("openSDK_LOG.Tencent", "shareToQQ()");
        reportEvent("shareToQQ");
        // When createInstance2 never set authorities, the listener's onStart runs before the share
        // begins; iUiListener is dereferenced here, so it must be non-null in that case.
        if (TextUtils.isEmpty(authorities)) {
            iUiListener.onStart();
        }
        new QqShareHelper(this.accountSession.getAccountStore()).share(activity, bundle, iUiListener);
    }

    /**
     * Unlike shareToQQ2, takes a ShareCallbackProxy and makes no authorities check.
     */
    public final void shareToQzone2(Activity activity, Bundle bundle, ShareCallbackProxy shareCallbackProxy) {
        SdkLog.info("openSDK_LOG.Tencent", "shareToQzone()");
        reportEvent("shareToQzone");
        new QzoneShareHelper(this.accountSession.getAccountStore()).share(activity, bundle, shareCallbackProxy);
    }
}
