/*
 * Opens a URL sent by the page. UrlInterceptHelper may claim it first; otherwise CommonStartHelper
 * starts a web page for it. Nothing is returned to the page.
 */
package app.web.jsbridge;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.web.widget.HtmlWebView;

import logging.PrefixLogger;

import app.url2.UrlInterceptHelper;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * @Desc 打开web页面方法
 */
final class OpenNewWebJsHandler implements CallBack{
    final HtmlWebView webView;

    OpenNewWebJsHandler(HtmlWebView htmlWebView) {
        this.webView  = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        HtmlWebView htmlWebView = this.webView;
        PrefixLogger.log("openNewWebActivity data: ", data, "JavaHandler");

        try {
            JSONObject jSONObject = new JSONObject(data);
            String url = JsonParserUtil2.getStringOrDefault("url", jSONObject, null);
            Context context = htmlWebView.getContext();
            // The web view's context may be a MutableContextWrapper. In that case the base context
            // it currently wraps is what the interceptor and the page start receive, not the
            // wrapper itself.
            if (context instanceof MutableContextWrapper) {
                context = ((MutableContextWrapper) context).getBaseContext();
            }
            // The current page URL is passed alongside the target. A true result means the URL was
            // handled and no web page is opened. An empty or missing "url" skips both this step
            // and the page start.
            if (!TextUtils.isEmpty(url) && UrlInterceptHelper.onInterceptUrl2(context, htmlWebView.getUrl(), url)) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                CommonStartHelper.startWebPage(context, url);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "openNewWebActivity error! ", e);
        }

    }
}
