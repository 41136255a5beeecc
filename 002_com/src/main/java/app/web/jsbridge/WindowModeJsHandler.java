/*
 * Reports the hosting window's state to the page as a JSON object with three flags computed
 * through SystemInfoUtils. The object is sent through callJs under the page's callback id. The
 * reply is sent after the try, so it goes out even when the flags could not be computed.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

import app.device.SystemInfoUtils;

import org.json.JSONObject;

/**
 * 获取当前设备的窗口情况
 */
public final class WindowModeJsHandler implements CallBack{
    public final FragmentActivity activity;
    public final HtmlWebView webView;

    public WindowModeJsHandler(FragmentActivity activity, HtmlWebView htmlWebView) {
        this.activity = activity;
        this.webView = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        FragmentActivity activity   = this.activity;
        JSONObject result = new JSONObject();
        try {
            // Outside a WebActivity nothing is added, and the page gets {}.
            if (activity instanceof WebActivity) {
                boolean isInSplitWindow = SystemInfoUtils.isInSplitWindowMode(activity);
                LogUtils.debug("JavaHandler", "getNativeWindowModeStatus isInSplitWindow: " + isInSplitWindow);
                // The value stored under "isInMultiWindow" comes from isFoldableFullScreenMode.
                boolean isInMultiWindow = SystemInfoUtils.isFoldableFullScreenMode(activity);
                LogUtils.debug("JavaHandler", "getNativeWindowModeStatus isInMultiWindow: " + isInMultiWindow);
                boolean isInSmallWindow = SystemInfoUtils.isInFreeFormByTaskInfo(activity);
                LogUtils.debug("JavaHandler", "getNativeWindowModeStatus isInSmallWindow: " + isInSmallWindow);
                // The puts come after all three reads, so an exception in any read leaves result
                // at {} rather than partly filled. A split-window host might give
                // {"isInSplitWindow":true,"isInMultiWindow":false,"isInSmallWindow":false}.
                result.put("isInSplitWindow", isInSplitWindow);
                result.put("isInMultiWindow", isInMultiWindow);
                result.put("isInSmallWindow", isInSmallWindow);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
        LogUtils.debug("JavaHandler", "getNativeWindowModeStatus : " + result);
        webView.callJs(callBackID, null, result.toString());
    }
}
