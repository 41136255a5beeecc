/*
 * Same bridge for the platform WebView. attach enables JavaScript and DOM storage and registers
 * this object as "report". packPostString fetches the page URL through a task handed to h.b(),
 * blocks for its result and packs the data with JsParamsUtil.packJsPost. Without an attached view,
 * or on any failure, the URL passed is null.
 */
package web.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.h;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class WebJsBridge {
    public static final String TAG = RuleUtil.genTag("WebJsManager");
    private WebView webView = null;

    private Callable urlCallable = new Callable<String>() {
        @Override
        public final String call() {
            return WebJsBridge.this.webView.getUrl();
        }
    };

    public final void attach(WebView webView) {
        // Unlike the V5 bridge there is no null check, so a null view throws here.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, "report");
        this.webView = webView;
    }

    @JavascriptInterface
    @UiThread
    public String packPostString(String str, String args) {
        if (this.webView == null) {
            return JsParamsUtil.packJsPost(null, str, args);
        }
        // the page url is read on the thread the task is posted to
        FutureTask futureTask = new FutureTask(this.urlCallable);
        h.b().a(futureTask);
        try {
            // The blocking get waits for the posted task; interruption or an exception from getUrl
            // falls to the catch and a null URL.
            return JsParamsUtil.packJsPost((String) futureTask.get(), str, args);
        } catch (Exception e) {
            LogUtil.e(WebJsBridge.TAG, " web error ", e);
            return JsParamsUtil.packJsPost(null, str, args);
        }
    }
}
