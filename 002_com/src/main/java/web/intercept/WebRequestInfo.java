package web.intercept;

import android.net.Uri;
import android.text.TextUtils;

import app.resources.ResHitRecordUtils;

import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebView;

/**
 * Web 资源请求载体
 * 封装单次 Web 资源请求的信息，在拦截链中传递
 */
public final class WebRequestInfo {

    /** 请求的原始 URL 字符串 */
    public String url = "";

    /** 请求的 URI */
    public Uri uri;

    /** 会话标识 */
    private String sessionKey = "";

    /** 关联的 WebView 实例标识（hashCode 字符串，null 安全） */
    private String webViewId = "";

    /** 请求开始时间戳（ms） */
    public long startTime = 0;

    /** 关联的 WebView */
    public WebView webView = null;

    /** 原始 WebResourceRequest（可为空） */
    public WebResourceRequest request;

    public WebRequestInfo(String url, String sessionKey, WebView webView, WebResourceRequest request) {
        // The timestamp is taken when this object is built, not when the request started.
        this.startTime = System.currentTimeMillis();
        this.url = url;
        this.request = request;
        this.sessionKey = sessionKey;
        this.webView = webView;
        // The id is the hash code as text; a null WebView gives an empty id.
        this.webViewId = webView != null ? "" + webView.hashCode() : "";
    }

    /** 获取 WebView 标识（永不空） */
    public String getWebViewId() {
        return TextUtils.isEmpty(webViewId) ? "" : webViewId;
    }

    /** 生成命中记录 key（会话标识 + WebView 维度） */
    public String buildCacheKey() {
        // Both parts feed the key, so records stay separate per WebView within a session.
        return ResHitRecordUtils.buildRecordKey(sessionKey, webViewId);
    }
}
