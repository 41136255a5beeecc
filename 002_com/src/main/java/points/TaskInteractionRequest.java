/*
 * Asks the server whether an in-app task key should produce a notification, and schedules one if
 * so. checkInteraction validates the key, SDK context and login, then applies a short-window call
 * limit kept in static fields shared by all callers. It then posts the account's openid and token,
 * the package name, the key and the night-mode pattern through a secure loader. The JSON reply is
 * parsed with Gson into a detail bean, whose notify data and delay go to the notification manager;
 * failures are reported together with the key.
 */
package points;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.bean.NotifyDetailBean;
import com.vivo.pointsdk.bean.SdkTaskNotify;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import account.PointManager;
import app.milerex.SecureDataLoader;
import app.notify.NotifyManager;
import http.BaseRequest;
import http.JsonResponseParser;
import http.Result2;
import point.sdk.CommUtils;
import point.sdk.DataReporter;
import point.sdk.LogUtils;

public final class TaskInteractionRequest {
    /**
     * Count of accepted calls in the current burst, paired with the elapsed-realtime of the last
     * accepted or rejected call; together they form the rate limit.
     */
    private static volatile int triggerCount = 0;
    private static volatile long lastRequestTime = 0;
    private static final Object lock = new Object();

    public static void checkInteraction(String key) {
        LogUtils.debug("TaskRequest", "check task interaction, key: " + key);
        if (TextUtils.isEmpty(key)) {
            LogUtils.warn("TaskRequest", "task interaction request canceled. reason: key is null.");
            return;
        }
        Context context = PointSdk.getInstance().getContext();
        if (context == null) {
            LogUtils.warn("TaskRequest", "key interaction request canceled. reason: context is null. please make sure PointSDK was initialized.");
            return;
        }
        if (!PointManager.getInstance().getAccountManager().isLoggedIn()) {
            LogUtils.warn("TaskRequest", "key interaction request canceled. reason: user not login or no login info given to PointSDK.");
            return;
        }
        boolean reset = false;
        // elapsedRealtime is used so that wall-clock changes do not shift the one-second window.
        long now = SystemClock.elapsedRealtime();
        // Within one second of the previous call, a count above 20 rejects this call, so a burst
        // lets calls 1 to 21 through and turns away the 22nd. A rejection also moves
        // lastRequestTime forward, so callers must pause a full second before the count resets.
        if (now - lastRequestTime < 1000L) {
            if (triggerCount > 20) {
                LogUtils.warn("TaskRequest", "trigger fool proof, cancel request. too many request in a short time. please call after 1 second.");
                lastRequestTime = now;
                return;
            }
        } else {
            reset = true;
        }
        // The counter update is serialized; a call arriving after a quiet second restarts the
        // count at 1.
        synchronized (lock) {
            if (reset) {
                triggerCount = 1;
            } else {
                ++triggerCount;
            }
            lastRequestTime = SystemClock.elapsedRealtime();
        }

        BaseRequest secureDataLoader = new SecureDataLoader<>(context);
        ConcurrentHashMap params = new ConcurrentHashMap();
        String openId = PointManager.getInstance().getAccountManager().getOpenId();
        String token = PointManager.getInstance().getAccountManager().getToken();
        params.put("openid", openId);
        params.put("token", token);
        params.put("pkgName", PointManager.getInstance().getContext().getPackageName());
        params.put("key", key);
        params.put("notifyPattern", CommUtils.getNightModeString());
        secureDataLoader.execute("https://api.example/sdk/notify/detail", params, new JsonResponseParser() {
            @Override
            public Object parseData(JSONObject jSONObject) {
                Gson gson = new Gson();
                return gson.fromJson(jSONObject.toString(), NotifyDetailBean.class);
            }
        }, new BaseRequest.ResultListener<NotifyDetailBean>() {

            private void notify(NotifyDetailBean response, long delay) {
                // A reply without notify data means nothing to show, so no notification is
                // prepared.
                if (response.getData() == null) {
                    LogUtils.debug("TaskRequest", "skip notify, response does not require notification.");
                    return;
                }
                SdkTaskNotify notify = response.getData();
                NotifyManager.getInstance().postPrepareNotify(notify, response.getData().getActionId(), key, delay);
            }

            @Override
            public void onSuccess(Result2<NotifyDetailBean> result2) {
                try {
                    long timeStart = SystemClock.elapsedRealtime();
                    LogUtils.debug("TaskRequest", "action response start");
                    NotifyDetailBean response = result2.getData();
                    if (response != null) {
                        // The delay comes from the notify data and defaults to 0 when that data is
                        // absent.
                        long delay = response.getData() != null && response.getData() != null ? response.getData().getDelay() : 0L;
                        notify(response, delay);
                    }
                    long timeCost = SystemClock.elapsedRealtime() - timeStart;
                    LogUtils.debug("TaskRequest", "action response done. cost: " + timeCost);
                } catch (Exception e) {
                    LogUtils.error("TaskRequest", "task interaction failed. " + e.getMessage());
                } finally {
                    LogUtils.debug("TaskRequest", "request task interaction done.");
                }
            }

            @Override
            public void onFailure(Result2<NotifyDetailBean> result2) {
                // Failures are only reported, with the result's code and the key; no retry is made
                // here.
                DataReporter.reportRequestFailed(-1, result2.getCode(), 5, null, key);
            }
        });
    }
}
