/*
 * Exposes packPostString to page JavaScript as the "report" object of an attached WebView. Each
 * call fetches the current page URL through a task handed to h.b(), waits for it, and passes the
 * URL and data to JsParamsUtil.packJsPost. Without a WebView, or when fetching fails, the URL is
 * null and only the plain envelope can result.
 */
package web.js;

import android.webkit.JavascriptInterface;

import com.vivo.v5.webkit.WebView;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.h;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class V5WebJsBridge {
    public static final String TAG = RuleUtil.genTag("V5WebJsManager");

    private WebView webView = null;

    private Callable urlCallable =  new Callable<String>() {
        @Override
        public final String call() {
            return V5WebJsBridge.this.webView.getUrl();
        }
    };


    public final void attach(WebView v5WebView) {
        // A null WebView is ignored, which leaves the bridge unattached.
        if (v5WebView != null) {
            v5WebView.getSettings().setJavaScriptEnabled(true);
            v5WebView.addJavascriptInterface(this, "report");
            this.webView = v5WebView;
        }
    }

    @JavascriptInterface
    public String packPostString(String str, String args) {
        if (this.webView == null) {
            return JsParamsUtil.packJsPost(null, str, args);
        }
        // the page url is read on the thread the task is posted to
        FutureTask futureTask = new FutureTask(this.urlCallable);
        h.b().a(futureTask);
        try {
            // get blocks the calling thread until the posted task has run; interruption or an
            // exception from getUrl falls to the catch and a null URL.
            return JsParamsUtil.packJsPost((String) futureTask.get(), str, args);
        } catch (Exception e) {
            LogUtil.e(V5WebJsBridge.TAG, " v5 error ", e);
            return JsParamsUtil.packJsPost(null, str, args);
        }
    }
}
