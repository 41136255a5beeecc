/*
 * Reads "title", "type", "imgUrl" and the integer "source" from the page's JSON. It then asks the
 * PushRecallDialogUtils singleton to request a recall dialog using the WebView's context. Nothing
 * is returned to the page.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;
import app.push.PushRecallDialogUtils;

import org.json.JSONObject;

public final class NotifyRecallDialogCallBack implements CallBack {
    public final HtmlWebView webView;

    public NotifyRecallDialogCallBack(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        HtmlWebView htmlWebView = this.webView;
        try {
            LogUtils.debug("JavaHandler", "showNotifyRecallDialog : " + str);
            JSONObject jSONObject = new JSONObject(str);
            String stringOrDefault = JsonParserUtil2.getStringOrDefault("title", jSONObject, null);
            String stringOrDefault2 = JsonParserUtil2.getStringOrDefault("type", jSONObject, null);
            // title and type default to null, while imgUrl defaults to an empty string. A missing
            // image is therefore passed on as "" rather than null.
            String stringOrDefault3 = JsonParserUtil2.getStringOrDefault("imgUrl", jSONObject, "");
            int i = JsonParserUtil2.getInt("source", jSONObject);
            int i2 = PushRecallDialogUtils.NONE;
            // The argument order differs from the read order: context, title, imgUrl, type, then
            // source. Any exception, including malformed JSON, is logged and no dialog is
            // requested.
            PushRecallDialogUtils.Companion.getInstance().requestRecallDialog(htmlWebView.getContext(), stringOrDefault, stringOrDefault3, stringOrDefault2, i);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "showNotifyRecallDialog   ex", e);
        }
    }
}
