/*
 * Acts on switch callbacks from UiAdtLoader by switchName: it toggles debug logging, enters or
 * leaves a test mode stored in SettingPreferences, builds push messages from JSON, adds
 * night-filter web URLs, or sets the ToolKitUtil flag. Unmatched names, and any call with a null
 * Bundle, change nothing beyond the first log line.
 */
package com.vivo.space.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.push.PushMessageReceiverImpl;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.space.R;
import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ToolKitUtil;
import com.vivo.space.uiadt.UiAdtLoader;

import com.vivo.space.lib.utils.LogHelper;
import app.json.JsonParserUtil2;
import app.threading.WorkThread;
import messagecenter.MessageCenterManager;
import messagecenter.SaveMessageTask;

import org.json.JSONObject;

/**
 * 工具包的回调处理类
 */
public final class ToolKitCallbackHandler implements UiAdtLoader.CallBack {

    @Override
    public void onCallBack(String method, String switchName, Bundle extra) {
        LogHelper.debug("onCallBack method: ", method, " switchName: ", switchName, "ToolKitCallbackHandler");
        if (extra == null) {
            return;
        }
        // Bundle.getBoolean gives false when the key is missing or holds another type, as in the
        // insertPush and webviewNightFilter branches, which read "result" as a string.
        boolean result = extra.getBoolean("result");
        LogUtils.debug("ToolKitCallbackHandler", "result=result:" + result);

        // TextUtils.equals accepts null, so a null switchName falls through every branch.
        if (TextUtils.equals("logSwitch", switchName)) {
            LogUtils.debugEnabled = result;

        } else if (TextUtils.equals("debugSwitch", switchName)) {
            if (result) {
                LogUtils.debug("LibUtils", "enterTestMode");
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.SPACE_IN_TEST_MODE", true);
                SettingPreferences.getInstance().putLong("com.vivo.space.spkey.SPACE_IN_TEST_MODE_START_TIME", System.currentTimeMillis());
            } else {
                LogUtils.debug("LibUtils", "exitTestMode");
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.SPACE_IN_TEST_MODE", false);
            }

            // Both the in-memory flag and the stored debug preference follow result in either
            // branch.
            BaseApplication.enabled = result;
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.SPACE_DEBUG_MODE", result);
        } else if (TextUtils.equals("insertPush", switchName)) {
            String jsonStr = extra.getString("result");
            try {
                // A null or malformed string, or an exception thrown by the receivers, ends in the
                // catch below, which logs and drops the message.
                JSONObject json = new JSONObject(jsonStr);
                MessageCenterInfo messageCenterInfo = null;
                int pushType = JsonParserUtil2.getInt("pushType", json);
                // pushType 0 stores a message titled with the notification string resource on a
                // low-priority worker thread; 1 and 2 hand a message straight to a new
                // PushMessageReceiverImpl; other values do nothing.
                if (pushType == 0) {
                    messageCenterInfo = new MessageCenterInfo(BaseApplication.getInstance().getString(R.string.space_lib_notification));
                    messageCenterInfo.setIsServiceEval(false);
                    MessageCenterManager manager = MessageCenterManager.getInstance();
                    //在工作线程中保存消息
                    WorkThread.runLowPriority(new SaveMessageTask(manager, messageCenterInfo, true, 101));
                } else if (pushType == 1) {
                    UnvarnishedMessage extraMsg = new UnvarnishedMessage();
                    String message = JsonParserUtil2.getStringOrDefault("message", json, null);
                    extraMsg.setMessage(message != null ? message : "");
                    // The id is a fixed base plus Math.random()*10000 cast to int, an offset from
                    // 0 to 9999, and absent fields become empty strings.
                    extraMsg.setMsgId(992386355940643783L + (int) (Math.random() * 10000));
                    new PushMessageReceiverImpl().onTransmissionMessage(BaseApplication.getInstance(), extraMsg);
                } else if (pushType == 2) {
                    UPSNotificationMessage extraMsg = new UPSNotificationMessage();
                    String skipContent = JsonParserUtil2.getStringOrDefault("skipContent", json, null);
                    extraMsg.setSkipContent(skipContent == null ? "" : skipContent);
                    String title = JsonParserUtil2.getStringOrDefault("title", json, null);
                    extraMsg.setTitle(title == null ? "" : title);
                    String content = JsonParserUtil2.getStringOrDefault("content", json, null);
                    extraMsg.setContent(content != null ? content : "");
                    extraMsg.setSkipType(JsonParserUtil2.getInt("skipType", json));
                    extraMsg.setMsgId(1013830702370132830L + (int) (Math.random() * 10000));
                    new PushMessageReceiverImpl().onNotificationMessageArrived(BaseApplication.getInstance(), extraMsg);
                }
            } catch (Exception e) {
                LogUtils.error("ToolKitCallbackHandler", "json parse is error");
            }
        } else if (TextUtils.equals("webviewNightFilter", switchName)) {
            // A missing value arrives as the empty string through the default argument.
            String extraNightUrls = extra.getString("result", "");
            LibExtendHelper.addWhitelistUrl(extraNightUrls);
        } else if (TextUtils.equals("pushTimeCheckSwitch", switchName)) {
            ToolKitUtil.setFlag(result);
        }
    }
}
