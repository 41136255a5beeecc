/*
 * Replies to the page's method with the current vCard free-data state as a JSON object holding one
 * string key.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;

import app.vcard.SpaceVcardUtils;

import java.util.HashMap;

import org.json.JSONObject;

final class VcardStatusCallback implements CallBack {
    final HtmlWebView webView;

    VcardStatusCallback(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCallBack(String json, String methodName) {
        HashMap<String, String> map = new HashMap<>();
        // Values are strings, so the page receives {"isVcardUsing":"true"} or
        // {"isVcardUsing":"false"}, not JSON booleans.
        String isUsing = SpaceVcardUtils.getInstance().isUseVcardFreeData() ? "true" : "false";
        map.put("isVcardUsing", isUsing);
        String statusJson = new JSONObject(map).toString();
        webView.callJs(methodName, null, statusJson);
    }
}
