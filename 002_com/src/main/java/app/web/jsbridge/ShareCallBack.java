/*
 * Lets a page ask the hosting WebActivity to share an image, then reports whether the share was
 * started. The share runs only when the activity is a WebActivity and the image URL is not empty.
 * Unless the web view is null, a status JSON is then sent through the JS callback.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.json.JsonParserUtil2;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

final class ShareCallBack implements CallBack {
    final HtmlWebView webView;
    final FragmentActivity activity;

    ShareCallBack(FragmentActivity activity, HtmlWebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String jsCallbackFunc) {
        CommonWebView wv = webView;
        if (wv == null) {
            LogUtils.debug("JavaHandler", "webview is null");
            return;
        }

        // These defaults keep the method running when parsing fails. A bad payload leaves the
        // image URL empty, so no share happens and the page is told false. A missing imageUrl
        // becomes null, which TextUtils.isEmpty also treats as empty.
        String imageUrl = "";
        String shareTitle = "";
        String startCallBack = "";
        String finishCallBack = "";
        boolean isSharePoster = false;
        try {
            JSONObject json = new JSONObject(data);
            imageUrl = JsonParserUtil2.getStringOrDefault("imageUrl", json, null);
            shareTitle = JsonParserUtil2.getStringOrDefault("shareTitle", json, null);
            startCallBack = JsonParserUtil2.getStringOrDefault("startCallBack", json, null);
            finishCallBack = JsonParserUtil2.getStringOrDefault("finishCallBack", json, null);
            isSharePoster = JsonParserUtil2.getBoolean("isSharePoster", json);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
        FragmentActivity a = activity;
        boolean enable = false;
        if (null != a) {
            if (a instanceof WebActivity) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    ((WebActivity) a).shareImage(imageUrl, shareTitle, startCallBack, finishCallBack, isSharePoster);
                    enable = true;
                }
            }
        }

        // The status is a quoted string, not a JSON boolean. For example, a started share yields
        // {"status":"true"}.
        String json = "{\"status\":\"" + enable + "\"}";
        wv.callJs(jsCallbackFunc, null, json);
    }
}
