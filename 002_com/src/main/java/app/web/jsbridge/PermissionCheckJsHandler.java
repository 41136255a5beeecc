/*
 * Tells the page whether the app holds the Android permission named in the "code" field. It checks
 * against the web view's context with ContextCompat and replies through callJs with the page's
 * callback id.
 */
package app.web.jsbridge;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

final class PermissionCheckJsHandler implements CallBack {
    final HtmlWebView webView;

    PermissionCheckJsHandler(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        HtmlWebView htmlWebView = this.webView;
        try {
            LogUtils.debug("JavaHandler", "isPermissionGranted and permission = " + data);
            JSONObject jsonObject = new JSONObject(data);
            String permission = JsonParserUtil2.getStringOrDefault("code", jsonObject, null);

            JSONObject result = new JSONObject();
            // The requested name is echoed back with the answer. Example:
            // {"code":"android.permission.CAMERA"} with the permission granted returns
            // {"checkPermission":"android.permission.CAMERA","hasPermission":true}.
            result.put("checkPermission", permission);
            if (ContextCompat.checkSelfPermission(htmlWebView.getContext(), permission)
                    == PackageManager.PERMISSION_GRANTED) {
                result.put("hasPermission", true);
                LogUtils.debug("JavaHandler", "isPermissionGranted true and permission = " + permission);
            } else {
                result.put("hasPermission", false);
                LogUtils.debug("JavaHandler", "isPermissionGranted false and permission = " + permission);
            }
            // An exception while parsing, checking or building the result skips this reply, so the
            // page gets no callback.
            htmlWebView.callJs(callBackID, null, result.toString());
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "isPermissionGranted error! ", e);
        }
    }
}
