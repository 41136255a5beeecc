/*
 * Switches a page's host activity between portrait and landscape when the page asks. It reads a
 * normalScreen flag from the JSON data and, when the web view has an original URL, reports an
 * event carrying that URL and a button name derived from the flag. The page is then answered with
 * an empty string. A null activity returns at once, and errors are logged.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.json.JsonParserUtil2;
import app.stats.VivoDataReportUtils;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import java.util.HashMap;

import org.json.JSONObject;

final class FoldMultiWindowCallBack implements CallBack {
    final FragmentActivity activity;
    final HtmlWebView webView;

    FoldMultiWindowCallBack(FragmentActivity activity, HtmlWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        if (activity == null) return;
        try {
            // Parsing comes first, so data that is not a JSON object throws here, before the
            // orientation or the page is touched.
            JSONObject response = new JSONObject(data);

            // toggle between portrait (1) and landscape (0)
            int curOrientation = activity.getRequestedOrientation();
            // Any requested orientation other than 1, not only 0, ends up set to 1.
            if (curOrientation == 1) {
                activity.setRequestedOrientation(0);
            } else {
                activity.setRequestedOrientation(1);
            }
            LogUtils.debug("JavaHandler", "setFoldMultiWindowLarger and adjustScreenOrientation = " + data + " curOrientation = " + curOrientation);

            // A missing normalScreen key counts as true and reports button_name "2"; false reports
            // "1".
            boolean normalScreen = JsonParserUtil2.getBooleanOrDefault(response, "normalScreen", true);
            if (!TextUtils.isEmpty(webView.getOriginalUrl())) {
                HashMap<String, String> reportMap = new HashMap<>();
                reportMap.put("url", webView.getOriginalUrl());
                reportMap.put("button_name", normalScreen ? "2" : "1");
                String normalScreenStatus = normalScreen ? "2" : "1";
                LogUtils.debug("JavaHandler", "setFoldMultiWindowLarger and adjustScreenOrientation = " + data + " and url = " + webView.getOriginalUrl() + " and normalScreenStatus = " + normalScreenStatus);
                VivoDataReportUtils.reportImmediateEvent("00555|077", reportMap);
            }
            // The page is answered whether or not the event was reported, as long as nothing above
            // threw.
            webView.callJs(callbackId, null, "");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", " e: ", e);
        }
    }
}
