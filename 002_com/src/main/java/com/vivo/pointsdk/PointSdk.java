/*
 * Forwards the host app's setup, login state, events and page-jump callback to the PointManager
 * singleton, and turns push messages into prepared notifications. A push message counts as a
 * points message when it is JSON with an object under PUSH_TASK_KEY. That object is parsed with
 * Gson into an SdkTaskNotify and posted through NotifyManager with its action id and delay.
 */
package com.vivo.pointsdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.pointsdk.bean.SdkTaskNotify;

import org.json.JSONObject;

import java.util.Map;

import account.PointManager;
import app.lifecycle2.ActivityCallback;
import app.notify.NotifyManager;

/**
 * The points SDK's entry: starts PointManager, tells it who is logged in, hands it the app's
 * events and posts the task notifications that arrive by push.
 */
public final class PointSdk {
    /** The key under which a push message carries a points task notification. */
    private static final String PUSH_TASK_KEY = "sdkTaskNotifyVo";
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final PointSdk INSTANCE = new PointSdk();

    private PointSdk() {
    }

    public static PointSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientKey, String channelId, boolean enableLog) {
        PointManager.getInstance().init(context, clientId, clientKey, channelId, enableLog);
    }

    public Context getContext() {
        return PointManager.getInstance().getContext();
    }

    public void onUserLogin(String openId, String token) {
        PointManager.getInstance().login(openId, token);
    }

    public void onUserLogout() {
        PointManager.getInstance().logout();
    }

    public void onEvent(String eventId, Map<String, String> params) {
        // Events without an id are dropped. A null parameter map selects the plain tracking call.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        if (params == null) {
            PointManager.getInstance().trackEvent(eventId);
        } else {
            PointManager.getInstance().trackEventWithParams(eventId, params);
        }
    }

    public void registerPageJumpCallback(ActivityCallback callback) {
        PointManager.getInstance().setPageJumpCallback(callback);
    }

    public boolean isPointPushMsg(String msg) {
        return taskOf(msg) != null;
    }

    public void onPushMsg(String msg) {
        JSONObject task = taskOf(msg);
        if (task == null) {
            return;
        }
        // The object is turned back into text so that Gson can map it onto the bean.
        SdkTaskNotify notify = new Gson().fromJson(task.toString(), SdkTaskNotify.class);
        if (notify != null) {
            NotifyManager.postPrepareNotify(notify, notify.getActionId(), null, notify.getDelay());
        }
    }

    private static JSONObject taskOf(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        try {
            // Text that is not a JSON object, or one without the key, gives null, and both callers
            // treat that as not a points message.
            return new JSONObject(msg).optJSONObject(PUSH_TASK_KEY);
        } catch (Exception e) {
            return null;
        }
    }
}
