/*
 * Acts on the page's screen verification result inside a WebActivity. A true "result" posts an
 * event on the default EventBus; otherwise the activity is closed. Hosts that are not a
 * WebActivity ignore the call.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;

import logging.PrefixLogger;

import org.greenrobot.eventbus.EventBus;

import app.json.JsonParserUtil2;

import org.json.JSONObject;

/**
 * 屏幕验证结果通知
 */
final class ScreenVerifyJsHandler implements CallBack {
    final FragmentActivity activity;
    ScreenVerifyJsHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        FragmentActivity activity   = this.activity;
        PrefixLogger.log("screenVerificationNotify data: ", data, "JavaHandler");
        try {
            if (activity instanceof WebActivity) {
                JSONObject jsonObject = new JSONObject(data);
                boolean result = JsonParserUtil2.getBoolean("result", jsonObject);
                // A false result finishes the activity. Malformed data throws before this branch,
                // so the activity stays open and the error is only logged.
                if (result) {
                    EventBus.getDefault().post(new com.amap.api.col._2sl.o1_2());
                } else {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "screenVerifyResult ex=", e);
        }
    }
}
