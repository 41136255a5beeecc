/*
 * Acts as the WebView client for in-app web pages: it builds the cookie map sent with page loads,
 * routes clicked URLs to the JS bridge, web callbacks, other apps or an external browser, serves
 * requests through an optional interception layer, and reports load failures.
 * shouldOverrideUrlLoading recomputes openExternally, which getBaseCookies later reads to decide
 * one cookie. The SSL, network, HTTP and render-crash callbacks each report through
 * WebMonitorReporter, and the first three go through reportErrorUrl, which matches the failing URL
 * against the view's original and current URLs and records it in BlankScreenMonitor. Performance
 * timing JS is injected at most once per load, coordinated through timingInjected across
 * onPageStarted, onPageFinished and onReceivedError.
 */
package app.calendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.BridgeUtils;
import com.vivo.ic.multiwebview.CommonJsBridge;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.multiwebview.IBridge;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.ic.webkit.RenderProcessGoneDetail;
import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.ic.webkit.WebView;
import com.vivo.ic.webview.util.SystemProperties;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.lib.web.SslErrorDialogHelper;
import com.vivo.space.branotro.activity.BranotroViewSupplier;
import com.vivo.space.message.ViewLookupSupplier;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.BlankScreenMonitor;
import com.vivo.space.web.monitor.WebMonitorReporter;
import com.vivo.space.web.monitor.WebViewMonitor;
import com.vivo.space.web.widget.HtmlWebView;

import app.componentutil.ComponentCommonUtil;
import app.obveto.HeadersCheck;
import app.url2.UrlInterceptHelper;
import app.device.SystemInfoUtils;
import garlarex.config.PersonalRecommendConfig;
import security.WebSecUtils;
import ui.toast.ToastUtils;
import pelvazo.RenreNiaHelper;
import webview.CommonWebViewHelper;
import webview.SpaceJsBridge;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommonWebViewClient extends HtmlWebViewClient {

    /**
     * Host activity, used for preferences, package lookup, starting other apps, toasts, the SSL
     * dialog and the activity name sent with reports.
     */
    private FragmentActivity activity;
    /**
     * Set from outside through setInitialUrl; when empty, every navigation is allowed to leave the
     * app, and it is also passed to the request interceptor and printed in error logs.
     */
    private String initialUrl;
    /**
     * Listeners notified by handleMainPageHttpError when their exact URL fails with a watched
     * status code; filled only through addErrorTarget.
     */
    private ArrayList<HttpErrorTarget> errorTargets;
    /**
     * HTTP status codes, kept as strings, that count as a main-page failure; both constructors
     * fill it with 404, 502 and 503.
     */
    private HashSet<String> errorCodes;
    private SpaceJsBridge jsInterface;
    private boolean openExternally;
    /**
     * Taken from the HtmlWebView in onPageStarted when profiling is on; stays null for other view
     * types, so onReceivedError checks it before use.
     */
    private WebViewMonitor monitor;
    /**
     * Guards the timing JS so it runs at most once per page load; reset in onPageStarted, set when
     * injected or when a load error occurs.
     */
    private final AtomicBoolean timingInjected = new AtomicBoolean(false);

    private final SslErrorDialogHelper sslErrorDialogHelper;

    @Override
    protected final HashMap<String, String> getBaseCookies() {
        HashMap<String, String> cookies = new HashMap();
        cookies.put("vvc_model", CommonWebViewHelper.encodeUrl(""));
        cookies.put("vvc_elapsedtime", CommonWebViewHelper.encodeUrl(String.valueOf(getElapsedtime())));
        // The device-identifier entry is added only when PrivacyUtils.isMainUser returns false.
        if (!PrivacyUtils.isMainUser()) {
            cookies.put("", CommonWebViewHelper.encodeUrl(SystemInfoUtils.getDeviceIdentifier(this.activity)));
        }

        cookies.put("", null);
        cookies.put("vvc_app_version", "");
        cookies.put("", CommonWebViewHelper.encodeUrl(""));
        cookies.put("", "");
        cookies.put("", "");
        cookies.put("", "");
        // These extra entries are added only on API levels above 28.
        if (Build.VERSION.SDK_INT > 28) {
            cookies.put("", null);
            cookies.put("", null);
            cookies.put("", null);
        }

        cookies.put("", CommonWebViewHelper.encodeUrl((String) null));
        cookies.put("vvc_status", String.valueOf(0));
        cookies.put("vvc_openid", CommonWebViewHelper.encodeUrl((String) null));
        cookies.put("", CommonWebViewHelper.encodeUrl((String) null));
        cookies.put("", null);
        // Each of the three personal-recommend switches becomes an encoded "true" or "false"
        // string, read from the same config singleton.
        PersonalRecommendConfig recConfig = PersonalRecommendConfig.getInstance();
        boolean switchEnabled = recConfig.isPersonalRecommendInfoEnabled();
        cookies.put("vvc_individual_info_switch", CommonWebViewHelper.encodeUrl(String.valueOf(switchEnabled)));
        recConfig = PersonalRecommendConfig.getInstance();
        switchEnabled = recConfig.isPersonalRecommendProductEnabled();
        cookies.put("vvc_individual_prod_switch", CommonWebViewHelper.encodeUrl(String.valueOf(switchEnabled)));
        recConfig = PersonalRecommendConfig.getInstance();
        switchEnabled = recConfig.isPersonalRecommendServiceEnabled();
        cookies.put("vvc_individual_service_switch", CommonWebViewHelper.encodeUrl(String.valueOf(switchEnabled)));
        String isVivoPhone;
        // The isvivophone cookie carries "1" when AppInfoUtils.isVivoPhone is true and "2"
        // otherwise.
        if (AppInfoUtils.isVivoPhone()) {
            isVivoPhone = "1";
        } else {
            isVivoPhone = "2";
        }

        cookies.put("isvivophone", isVivoPhone);
        String turboStatus;
        if (RenreNiaHelper.isEnabled()) {
            turboStatus = "";
        } else {
            turboStatus = "";
        }

        cookies.put("vvc_turbo_status", CommonWebViewHelper.encodeUrl(turboStatus));
        cookies.put("deviceType", CommonWebViewHelper.encodeUrl(SystemInfoUtils.getDeviceType()));
        String value;
        // openExternally is recomputed in shouldOverrideUrlLoading before setBaseCookies runs, so
        // this entry follows the latest navigation decision; it starts true from the constructors.
        if (this.openExternally) {
            CachePreferences cachePreferences = CachePreferences.getInstance();
            value = cachePreferences.getString("nonLocalDeviceCode", "");
            cookies.put("nonLocalDeviceCode", value);
        }

        // The vendor serial number is sent only on devices that SystemInfoUtils reports as
        // tablets.
        if (SystemInfoUtils.isTabletDevice()) {
            value = SystemInfoUtils.getVendorSerialNo();
            cookies.put("", CommonWebViewHelper.encodeUrl(value));
        }

        value = String.valueOf(AppInfoUtils.getOsVersion());
        cookies.put("", HtmlWebViewClient.encodeUTF(value));
        boolean foldShowAttach = FoldScreenStatusUtils.isFoldShowAttachPage(this.activity);
        cookies.put("vvc_fold_show_attach", HtmlWebViewClient.encodeUTF(String.valueOf(foldShowAttach)));
        int blurVersion = SystemProperties.getMaterialBlurVersion();
        cookies.put("vvc_blur_material", HtmlWebViewClient.encodeUTF(String.valueOf(blurVersion)));
        value = ComponentCommonUtil.getModelName(false, true);
        cookies.put("vvc_phoneName", HtmlWebViewClient.encodeUTF(value));
        value = SystemInfoUtils.getProductModel();
        cookies.put("vcc_machineCode", HtmlWebViewClient.encodeUTF(value));

        CachePreferences cidPreferences = CachePreferences.getInstance();
        String cid = cidPreferences.getString("", "");
        // The cached cid pair is sent only when the cid is non-empty and HeadersCheck does not
        // flag it as invalid; otherwise both entries are left out.
        if (!TextUtils.isEmpty(cid) && !HeadersCheck.hasInvalidCid(cid)) {
            LogUtils.d("CommonWebViewClient", "getBaseCookies  cid normal");
            cookies.put("", cid);
            CachePreferences extraPreferences = CachePreferences.getInstance();
            cid = extraPreferences.getString("", "");
            cookies.put("", cid);
        }

        SpaceCommonUtil.addNavCookies(this.activity, cookies);
        // Extra cookies are merged last, so HashMap.putAll lets them replace any entry above that
        // has the same key.
        cookies.putAll(this.getExtraCookies());
        return cookies;
    }

    @Override
    public final String getValueForCookies(HashMap<String, String> map) {
        return null;
    }

    @Override
    public final String getUserName() {
        return null;
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final String getImei() {
        return null;
    }

    @Override
    public final String getUfsid() {
        return null;
    }

    @Override
    public final String getOpenId() {
        return null;
    }

    @Override
    public final String getAaid() {
        return null;
    }

    @Override
    public final String getVaid() {
        return null;
    }

    @Override
    public final String getOaid() {
        return null;
    }

    @Override
    public final boolean isLogin() {
        return false;
    }

    public final void setInitialUrl(String str) {
        this.initialUrl = str;
    }

    /**
     * Constructor for the tab activity without a custom bridge, so buildJsInterface falls back to
     * the base class bridge; openExternally starts true and the watched error codes are 404, 502
     * and 503.
     */
    public CommonWebViewClient(VivoSpaceTabActivity activity, IBridge bridge, CommonWebView webView) {
        super(activity, bridge, webView);
        this.activity = activity;
        sslErrorDialogHelper = SslErrorDialogHelper.Factory.Companion.create(activity);
        errorTargets = new ArrayList();
        errorCodes = new HashSet();
        openExternally = true;
        errorCodes.add("404");
        errorCodes.add("503");
        errorCodes.add("502");
    }

    /**
     * Constructor that also keeps the supplied SpaceJsBridge, which buildJsInterface returns
     * instead of the base class bridge.
     */
    public CommonWebViewClient(FragmentActivity activity, IBridge bridge, CommonWebView webView, SpaceJsBridge jsBridge) {
        super(activity, bridge, webView, jsBridge);
        this.activity = activity;
        sslErrorDialogHelper = SslErrorDialogHelper.Factory.Companion.create(activity);
        this.errorTargets = new ArrayList();
        this.errorCodes = new HashSet();
        this.openExternally = true;
        this.jsInterface = jsBridge;
        this.errorCodes.add("404");
        this.errorCodes.add("503");
        this.errorCodes.add("502");
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The profiling preference defaults to 1, so profiling is on unless it has been stored as
        // another value; only an HtmlWebView carries a monitor.
        if (SettingPreferences.getInstance().getInt("com.vivo.space.spkey.IS_WEB_PROFILING_ENABLE", 1) == 1 && view instanceof HtmlWebView) {
            HtmlWebView htmlWebView = (HtmlWebView) view;
            monitor = htmlWebView.getMonitor();
            // Cleared on each page start so the new load can inject the timing script once.
            timingInjected.set(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.d("CommonWebViewClient", "onPageFinished url = " + url);
        BaseWebView currentWebView = this.mCommonWebView;
        String activityName = this.getActivityName();
        if (currentWebView != null) {
            // A finished load is reported with status -10086 and error type "0", together with the
            // current title, URL and activity name.
            WebMonitorReporter.reportLoadComplete2(-10086, 0, currentWebView.getTitle(), currentWebView.getUrl(), "0", activityName);
        }
        super.onConfigurationChanged();
        // Injection needs profiling on, a fully loaded page (progress 100) and no earlier
        // injection or error for this load.
        if (SettingPreferences.getInstance().getInt("com.vivo.space.spkey.IS_WEB_PROFILING_ENABLE", 1) == 1 && view.getProgress() == 100 &&
                !timingInjected.get()) {
            LogUtils.d("CommonWebViewClient", "page finished, inject timing js");
            // Set before loadUrl so a second onPageFinished for the same load cannot inject again.
            timingInjected.set(true);
            // Hands window.performance.timing as JSON to the page's android.sendResource bridge
            // method.
            view.loadUrl("javascript:android.sendResource(JSON.stringify(window.performance.timing));");
        }

    }

    @Override
    protected final CommonJsBridge buildJsInterface() {
        // Prefers the bridge passed to the four-argument constructor; when it is null the base
        // class builds its own.
        return (CommonJsBridge) (this.jsInterface != null ? this.jsInterface : super.buildJsInterface());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        //检查url，为空白url - 不做任何处理消费掉
        if (!TextUtils.isEmpty(url) && view != null) {
            //检查url，邮箱 - 不做任何处理直接消费
            if (url.startsWith("mailto:")) {
                return true;
            }
            // URLs that contain neither substring go through in-app routing; the rest fall to the
            // else branch and are opened in an external browser.
            if (!url.contains("") && !url.contains("yunpan")) {
                //检查url，短链检查
                if (UrlInterceptHelper.onInterceptUrl2(this.activity, view.getUrl(), url)) {
                    UrlInterceptHelper.handleShortLinkIntercept(this.activity, view.getUrl(), url);
                    return true;
                }
                //根据初始地址与原始地址判断是否允许外部跳转
                String originalUrl = view.getOriginalUrl();
                StringBuilder originalLog = new StringBuilder();
                originalLog.append("original: ");
                originalLog.append(getSensitiveUrlInfo(originalUrl));
                LogUtils.d("CommonWebViewClient", originalLog.toString());
                boolean allowExternal;
                // Example: initialUrl on a domain isSecureDomain rejects and originalUrl also
                // rejected gives false; any empty URL or an accepted initialUrl gives true.
                if (TextUtils.isEmpty(this.initialUrl)) {
                    allowExternal = true;
                } else if (WebSecUtils.isSecureDomain(this.initialUrl)) {
                    allowExternal = true;
                } else if (TextUtils.isEmpty(originalUrl)) {
                    allowExternal = true;
                } else {
                    allowExternal = WebSecUtils.isSecureDomain(originalUrl);
                }
                // Stored on the instance because getBaseCookies reads it when cookies are next
                // built.
                this.openExternally = allowExternal;

                String currentUrl = view.getUrl();
                StringBuilder loadLog = new StringBuilder();
                loadLog.append("commonWebView shouldOverrideUrlLoadingWithSecurity ");
                loadLog.append(getSensitiveUrlInfo(url));
                loadLog.append(" title = ");
                loadLog.append(view.getTitle());
                LogUtils.d("CommonWebViewClient", loadLog.toString());
                // Bridge URLs are URL-decoded and executed, then the pending JS message queue is
                // fetched; if decoding throws, the URL falls through to normal handling.
                if (this.mBridge != null && BridgeUtils.isJsBridge(url)) {
                    try {
                        String decodedUrl = URLDecoder.decode(url, "utf-8");
                        this.mBridge.execute(decodedUrl);
                        this.mBridge.fetchJsMsgQueue();
                        return true;
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.e("CommonWebViewClient", "", e);
                    }
                }
                // Cookies are set for the target URL before any callback or app launch decides its
                // route.
                this.setBaseCookies(url);
                // A web callback that claims the URL through either shouldHandleUrl or
                // shouldOverrideUrlLoading makes this method return true.
                if (this.mWebCallBack == null || !this.mWebCallBack.shouldHandleUrl(url)) {
                    if (this.mWebCallBack == null || !this.mWebCallBack.shouldOverrideUrlLoading(view, url)) {
                        // When leaving the app is not allowed, only URLs that CommonWebViewHelper
                        // counts as deeplinks are consumed; everything else loads in the WebView.
                        if (!this.openExternally) {
                            return CommonWebViewHelper.isDeeplink(url);
                        }

                        Intent intent = null;

                        try {
                            // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URLs are parsed into
                            // full intents; a parse failure lets the WebView load the URL.
                            intent = Intent.parseUri(url, 1);
                        } catch (URISyntaxException e) {
                            LogUtils.e("CommonWebViewClient", "" + getSensitiveUrlInfo(url) + ": " + e.getMessage());
                            return false;
                        }
                        // Clearing component and selector makes the intent resolve only through
                        // its action, data and categories, not an explicit target in the URL.
                        intent.setComponent(null);
                        intent.setSelector((Intent) null);

                        // URLs matching the base class's accepted scheme pattern skip app
                        // launching and return false so the WebView loads them itself.
                        if (!ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
                            // A URL that no activity can handle is consumed so the WebView does
                            // not try to load it.
                            if (this.activity.getPackageManager().resolveActivity(intent, 0) == null) {
                                return true;
                            }

                            try {
                                String packageName = this.queryPackage(url);

                                CachePreferences cachePreferences;
                                // When queryPackage names a package, the intent is limited to it
                                // and, unless the cached flag is false, marked BROWSABLE.
                                if (intent != null && !TextUtils.isEmpty(packageName)) {
                                    intent.setPackage(packageName);
                                    cachePreferences = CachePreferences.getInstance();
                                    if (cachePreferences.getBoolean("check_google_bts_flag_by_change_intent", true)) {
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                    }
                                }

                                this.addIntentFlag(url, intent);
                                // Returns true only when shouldStartApp allows it and the activity
                                // actually starts; any exception is logged and the method returns
                                // false.
                                if (this.shouldStartApp(intent) && this.activity.startActivityIfNeeded(intent, -1)) {
                                    UrlInterceptHelper.handleShortLinkIntercept(this.activity, currentUrl, url);
                                    return true;
                                }
                            } catch (Exception e) {
                                LogUtils.i("CommonWebViewClient", "cannot start activity");
                            }
                        }

                        return false;
                    }
                }
                return true;
            } else {
                // When the browser cannot be opened, a toast from a string resource is shown; the
                // URL is consumed either way.
                if (!CommonWebViewHelper.openInBrowser(this.activity, url)) {
                    ToastUtils.makeToastFromResource(this.activity, 2131825173, 0).show();
                }
                return true;
            }
        } else {
            // Null views and empty URLs are consumed without action.
            return true;
        }
    }

    /**
     * Static helper that forwards a back press to the client's host activity.
     */
    public static void goBack(CommonWebViewClient client) {
        client.activity.onBackPressed();
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The interception layer runs only while the cached web_turbo_enable flag is on (default
        // true); a null response from it falls back to the base class.
        if (CachePreferences.getInstance().getBoolean("web_turbo_enable", true) && webView != null) {
            WebResourceResponse webResourceResponse = (WebResourceResponse) RenreNiaHelper.interceptRequest(webView, webResourceRequest, this.initialUrl);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }

        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * Targets are kept in insertion order and not de-duplicated, so adding one twice means it is
     * notified twice.
     */
    public final void addErrorTarget(HttpErrorTarget httpErrorTarget) {
        this.errorTargets.add(httpErrorTarget);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);

        try {
            StringBuilder initialLog = new StringBuilder();
            initialLog.append("onReceivedHttpError!! mInitialUrl:");
            initialLog.append(getSensitiveUrlInfo(this.initialUrl));
            LogUtils.e("CommonWebViewClient", initialLog.toString());
            // -10086 is sent when there is no response object to read a status from.
            int statusCode = -10086;
            if (response != null) {
                statusCode = response.getStatusCode();
            }
            if (request != null && request.getUrl() != null) {
                StringBuilder reportLog = new StringBuilder();
                reportLog.append("onReceivedHttpError!! and report url:");
                reportLog.append(request.getUrl());
                LogUtils.e("CommonWebViewClient", reportLog.toString());
                // HTTP errors are reported with error type "3".
                this.reportErrorUrl(statusCode, request.getUrl().toString(), "3");
            }

            // Runs after reporting so watched targets learn the status; any exception here is
            // logged and not rethrown to the WebView.
            this.handleMainPageHttpError(request, response);
        } catch (Exception e) {
            LogUtils.e("CommonWebViewClient", "onReceivedHttpError error", e);
        }

    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        LogUtils.e("CommonWebViewClient", "onRenderProcessGone() webView native crash in system");
        LogUtils.i("CommonWebViewClient", "onRenderProcessGone()) view=" + view + ", detail=" + detail);
        // Below API 26 the base class handles the crash; from 26 on, returning true tells the
        // framework the app has dealt with the dead renderer.
        if (Build.VERSION.SDK_INT < 26) {
            return super.onRenderProcessGone(view, detail);
        } else {
            BaseWebView currentWebView = this.mCommonWebView;
            String activityName = this.getActivityName();
            if (currentWebView != null) {
                // A render crash is reported with error type "4".
                WebMonitorReporter.reportLoadComplete2(-10086, 0, currentWebView.getTitle(), currentWebView.getUrl(), "4", activityName);
            }

            if (view != null) {
                try {
                    // The view is detached from its parent before destroy so the layout holds no
                    // dead WebView; if either step throws, handling falls back to the base class.
                    ViewParent viewParent = this.mCommonWebView.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(this.mCommonWebView);
                    }

                    view.destroy();
                    return true;
                } catch (Exception exception) {
                    LogUtils.e("CommonWebViewClient", "Fail to destroy view", exception);
                }
            }

            return super.onRenderProcessGone(view, detail);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        StringBuilder errorLog = new StringBuilder();
        errorLog.append("onReceivedError!! failingUrl:");
        errorLog.append(getSensitiveUrlInfo(failingUrl));
        LogUtils.e("CommonWebViewClient", errorLog.toString());
        // Network errors are reported with error type "2", passing the WebView error code as the
        // status.
        this.reportErrorUrl(errorCode, failingUrl, "2");

        if (SettingPreferences.getInstance().getInt("com.vivo.space.spkey.IS_WEB_PROFILING_ENABLE", 1) == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("handleError url: ");
            sb.append(getSensitiveUrlInfo(failingUrl));
            sb.append("  msg ");
            sb.append(description);
            LogUtils.e("CommonWebViewClient", sb.toString());
            // Marking timing as done stops onPageFinished from injecting the script into the
            // failed page.
            timingInjected.set(true);
            if (monitor != null) {
                monitor.reportError(failingUrl, description);
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        StringBuilder initialLog = new StringBuilder();
        initialLog.append("onReceivedSslError!! mInitialUrl:");
        initialLog.append(getSensitiveUrlInfo(this.initialUrl));
        LogUtils.e("CommonWebViewClient", initialLog.toString());
        // -10086 stands in the report when no SslError is supplied.
        int primaryError = -10086;
        if (error != null) {
            primaryError = error.getPrimaryError();
        }

        if (error != null && !TextUtils.isEmpty(error.getUrl())) {
            StringBuilder reportLog = new StringBuilder();
            reportLog.append("onReceivedSslError!! and report url:");
            reportLog.append(error.getUrl());
            LogUtils.e("CommonWebViewClient", reportLog.toString());
            // SSL errors are reported with error type "1", only when the error carries a non-empty
            // URL.
            this.reportErrorUrl(primaryError, error.getUrl(), "1");
        }

        // When BaseApplication.enabled is set, the load proceeds without asking; otherwise the
        // decision goes to the SSL dialog.
        if (BaseApplication.enabled) {
            LogUtils.i("CommonWebViewClient", "onReceivedSslError V5Debug");
            handler.proceed();
        } else if (this.sslErrorDialogHelper != null && this.activity != null) {
            String errorUrl;
            if (error != null) {
                errorUrl = error.getUrl();
            } else {
                errorUrl = "";
            }

            // The dialog gets the handler wrapped in ViewLookupSupplier and this client wrapped in
            // BranotroViewSupplier; an empty URL is passed when no error object exists.
            this.sslErrorDialogHelper.show(this.activity, errorUrl, primaryError, new ViewLookupSupplier(handler, 3), new BranotroViewSupplier(this, 2));
        }
    }

    /**
     * Notifies every registered target whose URL equals the request URL exactly, when the status
     * is watched; example: a 503 on a target URL calls setErrorStatus("503"), while a 500 is
     * ignored.
     */
    private void handleMainPageHttpError(WebResourceRequest request, WebResourceResponse response) {
        if (request != null && response != null) {
            if (request.getUrl() == null) {
                return;
            }

            if (this.errorTargets != null && !this.errorTargets.isEmpty()) {
                for (HttpErrorTarget target : this.errorTargets) {
                    boolean sameUrl = target.getUrl().equals(request.getUrl().toString());
                    boolean watchedCode = this.errorCodes.contains(String.valueOf(response.getStatusCode()));
                    if (sameUrl && watchedCode) {
                        StringBuilder errorLog = new StringBuilder();
                        errorLog.append("dealMainPageHttpError errorResponse:");
                        errorLog.append(response.getStatusCode());
                        errorLog.append("  url:");
                        errorLog.append(target.getUrl());
                        LogUtils.e("CommonWebViewClient", errorLog.toString());
                        target.setErrorStatus(String.valueOf(response.getStatusCode()));
                    }
                }

            }
        }
    }

    /**
     * Returns the activity's simple class name, or an empty string when there is no activity or
     * the lookup throws.
     */
    private String getActivityName() {
        String name = "";

        try {
            if (this.activity == null) {
                return "";
            }

            name = this.activity.getClass().getSimpleName();
        } catch (Exception e) {
            ;
        }

        return name;
    }

    /**
     * Stores the page details in BlankScreenMonitor's shared error info, so each call overwrites
     * the values written by the previous one; failures are only logged.
     */
    private static void recordOpenPageInfo(int statusCode, String title, String originalUrl, String finalUrl, String errorType) {
        try {
            StringBuilder infoLog = new StringBuilder();
            infoLog.append("recordOpenPageInfo and title = ");
            infoLog.append(title);
            infoLog.append(", url = ");
            infoLog.append(finalUrl);
            infoLog.append(", errorType = ");
            infoLog.append(errorType);
            infoLog.append(", statusCode = ");
            infoLog.append(statusCode);
            LogUtils.d("CommonWebViewClient", infoLog.toString());
            BlankScreenMonitor.getErrorInfo().setTitle(title);
            BlankScreenMonitor.getErrorInfo().setOriginalUrl(originalUrl);
            BlankScreenMonitor.getErrorInfo().setFinalUrl(finalUrl);
            BlankScreenMonitor.getErrorInfo().setErrorType(errorType);
            BlankScreenMonitor.getErrorInfo().setStatusCode(statusCode);
        } catch (Exception e) {
            LogUtils.e("CommonWebViewClient", "recordOpenPageInfo error", e);
        }

    }

    private static String getSensitiveUrlInfo(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                StringBuilder info = new StringBuilder();
                info.append(" url info host: ");
                info.append(uri.getHost());
                info.append("  path: ");
                info.append(uri.getPath());
                return info.toString();
            } catch (Exception e) {
                ;
            }
        }
        // Reached for an empty URL or a parse failure; the caller then logs an empty string.
        LogUtils.e("CommonWebViewClient", "getSensitiveInformationUrl() url is error so set log url is empty");

        return "";
    }

    /**
     * Matches by substring in either direction, so a failing sub-resource URL that contains the
     * page URL, or is contained in it, still counts.
     */
    private void reportErrorUrl(int statusCode, String errorUrl, String errorType) {
        if (this.mCommonWebView != null) {
            if (!TextUtils.isEmpty(errorUrl)) {
                try {
                    // Original-URL matches are recorded with an empty final URL.
                    if (!TextUtils.isEmpty(this.mCommonWebView.getOriginalUrl()) && (this.mCommonWebView.getOriginalUrl().contains(errorUrl) || errorUrl.contains(this.mCommonWebView.getOriginalUrl()))) {
                        StringBuilder originalLog = new StringBuilder();
                        originalLog.append("reportErrorUrl and original url = ");
                        originalLog.append(this.mCommonWebView.getOriginalUrl());
                        LogUtils.e("CommonWebViewClient", originalLog.toString());
                        WebMonitorReporter.reportLoadComplete2(statusCode, 0, this.mCommonWebView.getTitle(), this.mCommonWebView.getOriginalUrl(), errorType, this.getActivityName());
                        recordOpenPageInfo(statusCode, this.mCommonWebView.getTitle(), this.mCommonWebView.getOriginalUrl(), "", errorType);
                    }

                    // Checked independently of the original URL, so a load without redirect, where
                    // both URLs match, is reported twice, once per side.
                    if (!TextUtils.isEmpty(this.mCommonWebView.getUrl()) && (this.mCommonWebView.getUrl().contains(errorUrl) || errorUrl.contains(this.mCommonWebView.getUrl()))) {
                        StringBuilder finalLog = new StringBuilder();
                        finalLog.append("reportErrorUrl and final url = ");
                        finalLog.append(this.mCommonWebView.getUrl());
                        LogUtils.e("CommonWebViewClient", finalLog.toString());
                        WebMonitorReporter.reportLoadComplete2(statusCode, 0, this.mCommonWebView.getTitle(), this.mCommonWebView.getUrl(), errorType, this.getActivityName());
                        recordOpenPageInfo(statusCode, this.mCommonWebView.getTitle(), "", this.mCommonWebView.getUrl(), errorType);
                    }
                } catch (Exception e) {
                    LogUtils.e("CommonWebViewClient", "isNeedReportUrl error", e);
                }

            }
        }
    }
}
