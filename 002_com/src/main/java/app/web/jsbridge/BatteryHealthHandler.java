/*
 * Replies to a page asking for battery health. Devices whose system property reports support hand
 * the callback to a BatteryHealthHelper that binds a service; other devices get an immediate
 * answer of -1.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.utils.BatteryHealthHelper;
import com.vivo.space.web.widget.HtmlWebView;

import app.device.SystemInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BatteryHealthHandler implements CallBack {

    final HtmlWebView webView;

    BatteryHealthHandler(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        String batteryHealthSupport = SystemInfoUtils.getSystemProperty("persist.vivo.battery_health_support", "0");
        // Only the values "1" and "2" count as supported; the default "0", an empty value or any
        // other value takes the -1 branch.
        boolean isSupportBatteryHealth = TextUtils.equals(batteryHealthSupport, "1")
                || TextUtils.equals(batteryHealthSupport, "2");
        CommonWebView view = webView;
        if (isSupportBatteryHealth) {
            BatteryHealthHelper manager = new BatteryHealthHelper();
            // In this branch the reply is left to the helper, which is given the view and callback
            // name before the bind starts.
            manager.setJsTarget(view, response);
            manager.bindService4();
        } else {
            try {
                JSONObject json = new JSONObject();
                json.put("batteryHealth", "-1");
                view.callJs(response, null, json.toString());
            } catch (JSONException e) {
                // Here a JSON failure is rethrown unchecked instead of being logged, so it reaches
                // whoever invoked onCallBack.
                throw new RuntimeException(e);
            }
        }
    }

}
