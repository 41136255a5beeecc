package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ic.webkit.CookieManager;
import com.vivo.ic.webkit.WebView;
import com.vivo.ic.webkit.WebViewClient;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's web view SDK page client (com.vivo.ic.multiwebview.HtmlWebViewClient):
 * runs bridge urls, sets the app's cookies on each page it loads, tells the host screen through
 * its WebCallBack and scales page text with the font settings. The identity getters give what
 * the app's subclass supplies; here none is known.
 */
public class HtmlWebViewClient extends WebViewClient {
    public static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
            "(?i)((?:http|https|file)://|(?:inline|data|about|javascript):)(.*)");

    protected Context mContext;
    protected IBridge mBridge;
    protected CommonWebView mCommonWebView;
    protected WebCallBack mWebCallBack;
    protected CommonJsBridge mJsBridge;
    private boolean jsInterfaceAttached;
    private boolean fontMultipleEnabled;
    private float appFontScale = -1f;
    private float maxFontScale = -1f;
    private FontMultipleModel fontMultipleModel;

    public HtmlWebViewClient(CommonWebView webView) {
        this(webView == null ? null : webView.getContext(), webView, webView);
    }

    public HtmlWebViewClient(Context context, IBridge bridge, CommonWebView webView) {
        this(context, bridge, webView, null);
    }

    public HtmlWebViewClient(Context context, IBridge bridge, CommonWebView webView, CommonJsBridge jsBridge) {
        mContext = context;
        mBridge = bridge;
        mCommonWebView = webView;
        mJsBridge = jsBridge;
        if (webView != null) {
            mWebCallBack = webView.getWebCallBack();
        }
    }

    public static String encodeUTF(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    protected CommonJsBridge buildJsInterface() {
        return mJsBridge != null ? mJsBridge : new CommonJsBridge(mCommonWebView);
    }

    /** Adds the script interface to the view once, when the client is set on it. */
    void attachJsInterface() {
        if (jsInterfaceAttached || mCommonWebView == null) {
            return;
        }
        CommonJsBridge bridge = buildJsInterface();
        if (bridge != null) {
            bridge.attach(mCommonWebView);
            mCommonWebView.addJavascriptInterface(bridge, bridge.getInterfaceName());
            jsInterfaceAttached = true;
        }
    }

    public String getImei() {
        return null;
    }

    public String getAaid() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getVaid() {
        return null;
    }

    public String getOpenId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getUfsid() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public boolean isLogin() {
        return false;
    }

    /** Extra cookie text built from the base cookies; none unless a subclass adds it. */
    public String getValueForCookies(HashMap<String, String> cookies) {
        return null;
    }

    /** Time since boot in milliseconds, as cookie text. */
    public String getElapsedtime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    /** Cookies a subclass adds to the identity cookies; none here. */
    protected Map<String, String> getExtraCookies() {
        return new HashMap<>();
    }

    /** The identity cookies every page gets. */
    protected HashMap<String, String> getBaseCookies() {
        HashMap<String, String> cookies = new HashMap<>();
        cookies.put("vvc_imei", encodeUTF(getImei()));
        cookies.put("vvc_aaid", encodeUTF(getAaid()));
        cookies.put("vvc_oaid", encodeUTF(getOaid()));
        cookies.put("vvc_vaid", encodeUTF(getVaid()));
        cookies.put("vvc_openid", encodeUTF(getOpenId()));
        cookies.put("vvc_r", encodeUTF(getToken()));
        cookies.put("vvc_u", encodeUTF(getUfsid()));
        cookies.put("vvc_n", encodeUTF(getUserName()));
        cookies.put("vvc_status", isLogin() ? "1" : "0");
        Map<String, String> extra = getExtraCookies();
        if (extra != null) {
            cookies.putAll(extra);
        }
        return cookies;
    }

    /** Sets the base cookies on the url's site. */
    protected void setBaseCookies(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        HashMap<String, String> cookies = getBaseCookies();
        if (cookies == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (!TextUtils.isEmpty(cookie.getKey())) {
                cookieManager.setCookie(url, cookie.getKey() + "=" + (cookie.getValue() == null ? "" : cookie.getValue()));
            }
        }
        String extra = getValueForCookies(cookies);
        if (!TextUtils.isEmpty(extra)) {
            cookieManager.setCookie(url, extra);
        }
    }

    /** The package an intent url names, or the one that would open it. */
    protected String queryPackage(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (!TextUtils.isEmpty(intent.getPackage())) {
                return intent.getPackage();
            }
            if (mContext != null) {
                ResolveInfo info = mContext.getPackageManager().resolveActivity(intent, 0);
                if (info != null && info.activityInfo != null) {
                    return info.activityInfo.packageName;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    protected void addIntentFlag(String url, Intent intent) {
        if (intent != null && !(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /** An app is started only for an intent some activity answers. */
    protected boolean shouldStartApp(Intent intent) {
        return intent != null && mContext != null
                && mContext.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public void setFontMultiple(boolean enabled, float appScale, float maxScale) {
        fontMultipleEnabled = enabled;
        appFontScale = appScale;
        maxFontScale = maxScale;
        onConfigurationChanged();
    }

    public FontMultipleModel getFontMultipleModel() {
        return fontMultipleModel;
    }

    /** Reads the system font scale again and sets the page's text zoom from it. */
    public void onConfigurationChanged() {
        if (!fontMultipleEnabled || mContext == null) {
            return;
        }
        float sysScale = mContext.getResources().getConfiguration().fontScale;
        float app = appFontScale > 0 ? appFontScale : sysScale;
        fontMultipleModel = new FontMultipleModel(sysScale, app, maxFontScale);
        if (mCommonWebView != null) {
            mCommonWebView.getSettings().setTextZoom(fontMultipleModel.textZoom());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (mBridge != null && BridgeUtils.isJsBridge(url)) {
            try {
                mBridge.execute(URLDecoder.decode(url, "utf-8"));
            } catch (Exception e) {
                mBridge.execute(url);
            }
            mBridge.fetchJsMsgQueue();
            return true;
        }
        setBaseCookies(url);
        if (mWebCallBack != null && (mWebCallBack.shouldHandleUrl(url) || mWebCallBack.shouldOverrideUrlLoading(view, url))) {
            return true;
        }
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            addIntentFlag(url, intent);
            if (shouldStartApp(intent)) {
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        attachJsInterface();
        setBaseCookies(url);
        if (mWebCallBack != null) {
            mWebCallBack.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mWebCallBack != null) {
            mWebCallBack.onPageFinished(url);
            if (view != null && !view.canGoBack() && TextUtils.isEmpty(view.getTitle()) && "about:blank".equals(url)) {
                mWebCallBack.onBackToLastEmptyPage();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mWebCallBack != null) {
            mWebCallBack.onReceiverdError(failingUrl);
        }
    }

    static Uri uri(String url) {
        return url == null ? null : Uri.parse(url);
    }
}
