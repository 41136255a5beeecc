/*
 * Answers a page's request for the recorded app start source. If the page's original URL passes
 * the domain check, it replies through the page's callback with the package, deeplink, sub source
 * and remind flag read from StartingSourceHelper's static fields.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import app.startsource.StartingSourceHelper;
import security.WebSecUtils;

import org.json.JSONObject;

public final class AppStartSourceHandler implements CallBack {

    public final HtmlWebView webView;

    public AppStartSourceHandler(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        HtmlWebView webView = this.webView;
        try {
            LogUtils.debug("JavaHandler", "getAppStartSource：" + " url = " + webView.getOriginalUrl());
            // Pages outside the secure domains get no reply from this handler, so their callback
            // is not invoked; only a debug line records the refusal.
            if (!WebSecUtils.isSecureDomain(webView.getOriginalUrl())) {
                LogUtils.debug("JavaHandler", "getAppStartSource url not Security");
            } else {
                JSONObject obj = new JSONObject();
                obj.put("pkgname", StartingSourceHelper.lastPackage);
                obj.put("deeplink", StartingSourceHelper.lastDeeplink);
                obj.put("sub_source", StartingSourceHelper.lastSubSource);
                obj.put("is_remind", StartingSourceHelper.remindFlag);
                webView.callJs(response, null, obj.toString());
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "getAppStartSource   ex", e);
        }
    }

}
