/*
 * Starts a notification permission recall from a page request, but only when
 * NotifyUtil.shouldShowRecall allows it for the held activity. The JSON is logged, then passed to
 * a fresh NotifyRecallHelper; exceptions are logged and the page gets no reply.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;

import app.logging.LogHelper;
import payment.bean.ExceptionLogger;
import app.notify2.NotifyRecallHelper;
import app.notify2.NotifyUtil;

final class NotificationRecallCallback implements CallBack {
    final FragmentActivity activity;
    final HtmlWebView webView;

    NotificationRecallCallback(FragmentActivity activity, HtmlWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onCallBack(String json, String methodName) {
        FragmentActivity activity1 = activity;
        LogHelper.logDebug("notificationRecall : ",json, "JavaHandler");
        try {
            if (NotifyUtil.shouldShowRecall(activity1, true)) {
                NotifyRecallHelper helper = new NotifyRecallHelper();
                // The helper is set on the web view before it reads the JSON, and a new one is
                // made on every allowed call.
                webView.setPermissionHelper(helper);
                helper.permissionRecallFromJson(activity1, json);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("notificationReCall: "), "JavaHandler");
        }
    }
}
