/*
 * Manages off-screen web templates: views that preload a configured template page and stay hidden
 * until a later page open reuses one. prepareTemplate resolves a template URL and key from the
 * ServerInfo list and creates a view with a user agent and cookies. It stores the template in the
 * shared TemplateCache under its URL, attaches it hidden to an activity and starts loadTemplate,
 * whose client reports load status. getTemplate matches an open URL by regex, hands out the first
 * ready template and rebinds its context. activateTemplate then passes the open URL to the page's
 * window.activeTemplate.
 */
package com.vivo.turbo.core.template;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack2;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.webkit.CookieManager;
import com.vivo.ic.webkit.RenderProcessGoneDetail;
import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.web.widget.HtmlWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import app.turbo.config.RenreNiaConfigStore;
import app.web.resource.TurboDependentFragment;
import app.lifecycle.ActivityStack;
import app.resources.ResHitRecordUtils;
import app.resources.TurboReporter;
import app.pelvazo.RenreNiaThreadPool;
import app.util3.H5Logger;
import app.util3.JsonParserUtil2;
import app.util3.LazyValue;
import app.util3.NetStatusUtil;
import web.cache.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

import pelvazo.CookieData;
import pelvazo.ValueCallback2;
import pelvazo.RenreNiaConfig;
import pelvazo.RenreNiaHelper;

/**
 * 模板缓存管理
 */
public final class WebTemplateManager<T extends CommonWebView> {

    private static final String TAG = "WebTemplateManager";
    /**
     * Tag used to find or add the TurboDependentFragment that prepareTemplate hands each attached
     * template to. Repeated prepares in one activity reuse the fragment already added under this
     * tag.
     */
    private static final String TEMPLATE_CONTAINER_TAG = "RenreNiaTemplateContainer";

    /**
     * Field names of the fetch-event payload built by buildRecordJson. buildStatusJson reuses the
     * openUrl and nsrUrl names.
     */
    public static final String RECORD_KEY_OPEN_URL = "openUrl";
    public static final String RECORD_KEY_NSR_URL = "nsrUrl";
    public static final String RECORD_KEY_TYPE = "type";
    public static final String RECORD_KEY_TIME_STAMP = "timestamp";
    public static final String RECORD_KEY_RECORD = "record";

    /**
     * Field names of buildStatusJson's payload. "type" and "timestamp" are the same strings as the
     * record keys, so both payloads name those fields alike.
     */
    public static final String RECORD_KEY_STATUS_TYPE = "type";
    public static final String RECORD_KEY_STATUS_TARGET_URL = "targetUrl";
    public static final String RECORD_KEY_STATUS_TIME_STAMP = "timestamp";
    public static final String RECORD_KEY_STATUS_VALUE = "statusCode";
    public static final String RECORD_KEY_STATUS_PUSH = "fromPush";

    /**
     * The "preloadTemplate" js handler: it carries the manager that H5PrepareTask prepares the
     * requested template with.
     */
    public abstract static class H5Callback implements CallBack2 {
        public final WebTemplateManager manager;

        H5Callback(WebTemplateManager manager) {
            this.manager = manager;
        }
    }

    /**
     * Values written to the type field. BUSINESS_*, RENDER_PROCESS_GONE, PUSH_* and PREPARE_* go
     * through buildStatusJson and reportEventWithData. TEMPLATE_FETCH_* go through buildRecordJson
     * and sendEvent.
     */
    public static final class ReportType {
        //在线页面加载完成
        public static final int BUSINESS_LOADED_SUCCESS = 0;
        //在线页面加载失败 - SSL
        public static final int BUSINESS_LOADED_SSL_ERROR = 1;
        //在线页面加载失败 - 页面错误
        public static final int BUSINESS_LOADED_ERROR = 2;
        //在线页面加载失败 - http error code
        public static final int BUSINESS_LOADED_HTTP_ERROR = 3;
        //渲染进程异常退出
        public static final int RENDER_PROCESS_GONE = 4;
        //预加载请求异常 - net work error
        public static final int PUSH_NET_ERROR = 6;
        //预加载请求异常 - cache limit
        public static final int PREPARE_CACHE_LIMIT = 7;
        //push预加载功能未开启
        public static final int PUSH_PREPARE_BLOCKED = 8;
        //预加载功能未开启
        public static final int PREPARE_BLOCKED = 9;
        //预加载请求失败 - bad params
        public static final int PREPARE_BAD_PARAMS = 10;
        //预加载请求失败 - webview is null
        public static final int PREPARE_WEBVIEW_IS_NULL = 11;
        //预加载请求失败 - 模板url无效
        public static final int PREPARE_BAD_CONFIG = 12;

        //模板复用成功
        public static final int TEMPLATE_FETCH_SUCCESS = 13;

        //模板复用失败 - 模板未准备好
        public static final int TEMPLATE_FETCH_NO_READY = 21;

        // 模板复用失败 - 缓存中没有模板
        public static final int TEMPLATE_FETCH_BAD_PARAMS = 20;

        //模板复用失败 - 请求模板配置未找到
        public static final int TEMPLATE_FETCH_NO_CONFIG = 16;


        //模板复用失败 - 功能未开启
        public static final int TEMPLATE_FETCH_BLOCKED = 15;

        //模板复用失败： openUrl为空字符串
        public static final int TEMPLATE_FETCH_BLOCKED_OPEN_URL_EMPTY = 18;

        //模板复用失败： openUrl无效
        public static final int TEMPLATE_FETCH_BLOCKED_OPEN_URL_INVALID = 19;

        //模板复用失败 - 请求模板预制url为空字符串
        public static final int TEMPLATE_FETCH_BLOCKED_PRELOAD_EMPTY = 16;

        // 模板复用失败 - 请求模板预制url无效
        public static final int TEMPLATE_FETCH_BLOCKED_PRELOAD_INVALID = 17;

    }

    /**
     * Lazily built singleton behind getInstance. The raw type means one instance serves every
     * caller whatever T it works with.
     */
    private static final LazyValue<WebTemplateManager> instanceHolder = new LazyValue<WebTemplateManager>() {
        @Override
        protected final WebTemplateManager create() {
            return new WebTemplateManager();
        }
    };

    /**
     * Templates grouped by template URL. prepareTemplate adds to it, getTemplate takes ready
     * templates from the returned group, and a render-process crash calls removeType for that URL.
     */
    public final TemplateCache<T> cache = new TemplateCache<>();

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private WebTemplateManager() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static WebTemplateManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Installs a fresh web view client on the template's view and loads its source URL. The
     * openUrl and fromPush captured here are stamped on every status event the client sends. It is
     * called at the end of prepareTemplate for a new template, and again by a later prepare for a
     * template that timed out or went stale.
     */
    private void loadTemplate(@NonNull final WebTemplate<T> webTemplate, final String openUrl, final boolean fromPush) {
        final String nsrUrl = webTemplate.getSourceUrl();

        // A template without a source URL is left untouched: it is not marked preparing, and its
        // client is not replaced.
        if (TextUtils.isEmpty(nsrUrl)) {
            return;
        }

        H5Logger.logDebug(TAG, "templete " + webTemplate.hashCode() + " load");

        webTemplate.markPreparing();

        // Every identity, login and cookie-value getter in this client returns null or false. As a
        // result, nothing user-specific comes from the client while the template loads off screen.
        HtmlWebViewClient webViewClient = new HtmlWebViewClient(RenreNiaConfig.getInstance().app, webTemplate.getWebView().getBridge(),
                webTemplate.getWebView()) {
            @Override
            protected boolean shouldStartApp(final Intent intent) {
                return false;
            }

            @Override
            public String getToken() {
                return null;
            }

            @Override
            public String getUserName() {
                return null;
            }

            @Override
            public String getOpenId() {
                return null;
            }

            @Override
            public boolean isLogin() {
                return false;
            }

            @Override
            public String getOaid() {
                return null;
            }

            @Override
            public String getAaid() {
                return null;
            }

            @Override
            public String getVaid() {
                return null;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public String getUfsid() {
                return null;
            }

            @Override
            public void onConfigurationChanged() {
                // Configuration changes reach the base client only when lazyLoad is set; otherwise
                // this client ignores them.
                if (RenreNiaConfig.getInstance().lazyLoad) {
                    super.onConfigurationChanged();
                }
            }

            @Override
            public String getValueForCookies(HashMap<String, String> cookiesMap) {
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                TurboReporter.reportEventWithData(WebTemplateManager.this.buildStatusJson(
                        ReportType.BUSINESS_LOADED_ERROR, openUrl, nsrUrl, failingUrl, fromPush, errorCode));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Every page finish reports a success event carrying the finished URL. -10087
                // fills the status field because no code is read here.
                TurboReporter.reportEventWithData(WebTemplateManager.this.buildStatusJson(
                        ReportType.BUSINESS_LOADED_SUCCESS, openUrl, nsrUrl, url, fromPush, -10087));
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                // Uses an empty target URL when view is null, and -10087 when no error response is
                // given.
                TurboReporter.reportEventWithData(WebTemplateManager.this.buildStatusJson(
                        ReportType.BUSINESS_LOADED_HTTP_ERROR, openUrl, nsrUrl, view != null ? view.getUrl() : "",
                        fromPush, errorResponse != null ? errorResponse.getStatusCode() : -10087));
            }

            @Override
            public void onReceivedSslError(
                    WebView view,
                    SslErrorHandler handler,
                    SslError error) {
                super.onReceivedSslError(view, handler, error);

                // The primary SslError code goes into the statusCode field, with the same null
                // fallbacks as the HTTP error case.
                TurboReporter.reportEventWithData(WebTemplateManager.this.buildStatusJson(
                        ReportType.BUSINESS_LOADED_SSL_ERROR, openUrl, nsrUrl, view != null ? view.getUrl() : "",
                        fromPush, error != null ? error.getPrimaryError() : -10087));
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                H5Logger.logDebug(TAG, "templete " + webTemplate.hashCode() + " onRenderProcessGone " + view);
                // Reported before the drop, so the event still carries the URL the view was on.
                TurboReporter.reportEventWithData(WebTemplateManager.this.buildStatusJson(ReportType.RENDER_PROCESS_GONE, openUrl, nsrUrl, view != null ? view.getUrl() : "", fromPush, -10087));

                //渲染进程异常时，清除缓存的模板
                webTemplate.drop();

                WebTemplateManager.this.cache.removeType(nsrUrl);

                // The true return tells the web view layer that this handler dealt with the crash.
                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest resourceRequest) {
                try {
                    // A response from RenreNiaHelper for this template's nsrUrl takes priority. A
                    // null result or any exception falls through to the default handling.
                    WebResourceResponse response = (WebResourceResponse) RenreNiaHelper.interceptRequest(webView, resourceRequest, nsrUrl);
                    // A response from RenreNiaHelper for this template URL takes priority over the
                    // default handling.
                    if (response != null) {
                        return response;
                    }
                } catch (Exception e) {
                    H5Logger.logExceptionError(TAG, e);
                }
                return super.shouldInterceptRequest(webView, resourceRequest);
            }

        };

        // Font scaling is applied only when an enableChecker is configured, using its check result
        // and its min and max multiples.
        if (RenreNiaConfig.getInstance().enableChecker != null) {
            webViewClient.setFontMultiple(RenreNiaConfig.getInstance().enableChecker.check(),
                    RenreNiaConfig.getInstance().enableChecker.getMinFontMultiple(),
                    RenreNiaConfig.getInstance().enableChecker.getMaxFontMultiple());
        }

        // Set before loadSource so the first load already goes through the interception and
        // reporting above.
        webTemplate.getWebView().setWebViewClient(webViewClient);

        webTemplate.loadSource();

        // Recording starts after loading begins. FirstScreenLoadCallback ends it when the page
        // reports its first screen on this same view.
        ResHitRecordUtils.startRecord(webTemplate.getWebView(), nsrUrl, false);
    }

    /**
     * 解除模板与父容器的关联
     *
     * @param dependentId 接管者ID
     * @param templete    模板实例
     */
    public static void detachTemplate(String dependentId, @NonNull WebTemplate templete) {
        if (templete == null) {
            return;
        }

        // When the template was attached in prepareTemplate, the parent is the activity content
        // container. A view with no parent is left as is, and dependentId only appears in the log.
        ViewGroup viewGroup = (ViewGroup) templete.getWebView().getParent();

        //如果此时已经被接管，先解除
        if (viewGroup != null) {
            H5Logger.logDebug(TAG, "template " + templete.hashCode() + " undependent from " + dependentId);

            // removeViewInLayout takes the view out without asking the old parent for a new layout
            // pass.
            viewGroup.removeViewInLayout(templete.getWebView());
        }
    }

    /**
     * 注册js处理
     */
    public final void registerJsHandlers(@NonNull CommonWebView commonWebView) {
        if (commonWebView == null) {
            return;
        }

        // preloadTemplate reads onlineKey from the page's JSON and queues an H5PrepareTask on
        // RenreNiaThreadPool. Preparation therefore runs off the bridge callback.
        commonWebView.addJavaHandler("preloadTemplate", new H5Callback(this) {
            @Override
            public void onCallBack(String param1, String param2) {
            }

            @Override
            public void onCallBack(final String param, String webResult, String param2) {
                if (!RenreNiaConfig.getInstance().isInitialized()) {
                    return;
                }

                // Stays empty if the payload is not valid JSON. The task is still queued with the
                // empty key.
                String onlineKey = "";

                try {
                    JSONObject jsonObject = new JSONObject(param);
                    onlineKey = JsonParserUtil2.optString("onlineKey", jsonObject);
                } catch (Exception e) {
                    H5Logger.logExceptionError(TAG, e);
                }

                // this is the anonymous H5Callback, which hands the manager on to the task.
                H5PrepareTask preloadTask = new H5PrepareTask(this, onlineKey, commonWebView);

                RenreNiaThreadPool.execute(preloadTask);
            }
        });

        // Each call registers new handler instances. prepareTemplate also calls this on every
        // template view, so templates answer the same bridge calls as a host page.
        commonWebView.addJavaHandler("turboDataUpdate", new TurboDataUpdateCallback());

        commonWebView.addJavaHandler("onFirstScreenLoadSuccess", new FirstScreenLoadCallback(commonWebView));
    }


    /**
     * 使用模版
     */
    @Nullable
    public final WebTemplate getTemplate(@NonNull final FragmentActivity fragmentActivity, @NonNull String openUrl) {
        // Each rejection below sends the same event with a distinct ReportType, so the reason no
        // template was given can be told apart. The checks run in this order: feature switch, open
        // URL, matching config, then the config's template URL.
        if (!RenreNiaConfigStore.getInstance().isOffscreenRenderEnabled()) {
            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_BLOCKED, openUrl, ""));

            return null;
        }

        if (TextUtils.isEmpty(openUrl)) {
            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_BLOCKED_OPEN_URL_EMPTY, openUrl, ""));
            return null;
        }

        if (!URLUtil.isValidUrl(openUrl)) {
            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_BLOCKED_OPEN_URL_INVALID, openUrl, ""));
            return null;
        }

        // Matching uses Pattern.matches, which must match the whole URL. A token therefore needs
        // something like a trailing .* to accept URLs with extra paths or query strings.
        ServerInfo config = WebTemplateManager.findConfigByUrl(openUrl);
        if (config == null) {
            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_NO_CONFIG, openUrl, ""));

            return null;
        }

        String nsrUrl = config.url;

        if (TextUtils.isEmpty(nsrUrl)) {
            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_BLOCKED_PRELOAD_EMPTY, openUrl, ""));
            return null;
        }

        if (!URLUtil.isValidUrl(nsrUrl)) {
            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_BLOCKED_PRELOAD_INVALID, openUrl, nsrUrl));
            return null;
        }

        // Full URLs are written to the log only when isAvailable is true.
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug(TAG, "get template start ：" + openUrl + " ----> " + nsrUrl);
        } else {
            H5Logger.logDebug(TAG, "get template start ");
        }

        WebTemplate target = null;

        //看看cache里有没有
        boolean templateExist = false;

        cache.printCache();

        // Only the group for this template URL is searched. Different open URLs that map to the
        // same config share that group.
        ArrayList<WebTemplate<T>> theTypes = cache.getTemplates(nsrUrl);
        if (theTypes != null) {
            for (WebTemplate ttp : theTypes) {
                if (ttp == null) {
                    continue;
                }

                // Set for any non-null template, ready or not. This is what chooses the NO_READY
                // report over BAD_PARAMS when nothing ready is found.
                templateExist = true;

                // The first ready template is taken and removed from the returned list. The loop
                // breaks right away, so the ArrayList is never iterated after it changes.
                if (ttp.isReady()) {
                    target = ttp;
                    theTypes.remove(ttp);
                    break;
                }
            }

            if (target != null) {
                // prepareTemplate built the view on a MutableContextWrapper around the
                // Application. Here the wrapper's base context, and the inner web view's when it
                // is a MutableContextWrapper, is pointed at the activity that now takes the
                // template.
                if (fragmentActivity != null) {
                    H5Logger.logDebug(TAG, "templete " + target.hashCode() + " update context");

                    ((MutableContextWrapper) target.getWebView().getContext()).setBaseContext(fragmentActivity);

                    CommonWebView view = target.getWebView();

                    if (view != null &&
                            view.getContext() instanceof MutableContextWrapper) {
                        ((MutableContextWrapper) view.getContext()).setBaseContext(fragmentActivity);
                    }

                    View webView = view.getWebView();

                    if (webView != null && webView.getContext() instanceof MutableContextWrapper) {
                        ((MutableContextWrapper) webView.getContext()).setBaseContext(fragmentActivity);
                    }
                }

                // The view must leave its prepare-time container first, because Android refuses to
                // add a view that still has a parent to another layout.
                WebTemplateManager.detachTemplate("template get", target);

                // Reverses the hideView done when the template was attached during prepare.
                target.showView();
            }
        }

        if (target != null) {
            // Recorded before the event is built, so the record section of the success payload can
            // already show the USED status.
            WebTemplateTimeRecord.InstanceHolder.instance.recordTime(target, WebTemplateTimeRecord.Status.USED);

            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_SUCCESS, openUrl, nsrUrl));
            H5Logger.logDebug(TAG, "get template " + target.hashCode() + " ok " + nsrUrl + " status : " + target.getStatus());
        } else if (templateExist) {
            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_NO_READY, openUrl, nsrUrl));
            H5Logger.logDebug(TAG, "get template null");
        } else {
            TurboReporter.sendEvent("26", openUrl, WebTemplateManager.this.buildRecordJson(
                    ReportType.TEMPLATE_FETCH_BAD_PARAMS, openUrl, nsrUrl));
            H5Logger.logDebug(TAG, "get template null");
        }

        return target;
    }

    protected final void activateTemplate(@NonNull WebTemplate<T> webTemplate, @NonNull String openUrl,
                                          @Nullable String onlineKey, @Nullable String backupKey,
                                          String onlineLoadTime) {
        if (webTemplate == null) {
            return;
        }

        // The whole open URL is percent-encoded, so "a b&c" becomes "a+b%26c". If encoding fails,
        // the raw URL is used instead.
        String encodedUrl = openUrl;
        try {
            encodedUrl = URLEncoder.encode(openUrl, "UTF-8");
        } catch (Exception e) {
            H5Logger.logExceptionError(TAG, e);
        }

        // Only a null or empty open URL stops here, since encoding keeps any non-empty value
        // non-empty.
        if (TextUtils.isEmpty(encodedUrl)) {
            return;
        }

        try {
            if (backupKey == null) {
                backupKey = "";
            }

            // The page function gets three arguments, or four when onlineKey is non-empty. The URL
            // is percent-encoded and the others go through escapeJsString, so no argument can
            // close its quote in the script.
            String jsString;
            if (!TextUtils.isEmpty(onlineKey)) {
                jsString = "javascript:window.activeTemplate&&window.activeTemplate('" + encodedUrl + "','" + escapeJsString(backupKey) + "','" + escapeJsString(onlineLoadTime) + "','" + escapeJsString(onlineKey) + "')";
                H5Logger.logDebug(TAG, "templete " + this.hashCode() + " active by cache turbo data ，data = " + jsString);
            } else {
                jsString = "javascript:window.activeTemplate&&window.activeTemplate('" + encodedUrl + "','" + escapeJsString(backupKey) + "','" + escapeJsString(onlineLoadTime) + "')";
                H5Logger.logDebug(TAG, "templete " + this.hashCode() + " active by afferent data = " + jsString);
            }

            // The template keeps the keys and the unencoded open URL before the script runs.
            webTemplate.setActiveKey(onlineKey);
            webTemplate.setUrl(openUrl);
            webTemplate.setBackupKey(backupKey);

            // Loading a javascript: URL runs the call in the page already loaded, without
            // navigating away from the template.
            webTemplate.getWebView().loadUrl(jsString);
        } catch (Exception e) {
            H5Logger.logExceptionError(TAG, e);
        }
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * 根据url查找模版配置
     */
    @Nullable
    public static ServerInfo findConfigByUrl(@NonNull String url) {
        // Returns the first complete ServerInfo, in list order, whose token matches the URL. It
        // returns null when the URL is empty, the feature is off or nothing matches.
        ServerInfo config = null;

        if (TextUtils.isEmpty(url)) {
            return config;
        }

        if (!RenreNiaConfigStore.getInstance().isOffscreenRenderEnabled()) {
            return config;
        }

        // Iterating a CopyOnWriteArrayList works on a snapshot, so config changes during the loop
        // do not disturb it.
        CopyOnWriteArrayList<ServerInfo> list = RenreNiaConfigStore.getInstance().getResourceObserverList();
        try {
            for (ServerInfo info : list) {
                if (info != null && info.isComplete()) {
                    if (Pattern.matches(info.token, url)) {
                        config = info;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A token that is not a valid regex throws here and ends the search. No match has been
            // stored before the throw, so null is returned.
            H5Logger.logExceptionError(TAG, e);
        }

        return config;
    }

    /**
     * 准备模版
     *
     * @param forceCreate 为 true 时，已有缓存模板即不再创建
     * @param creatFrom   预加载来源
     */

    public final void prepareTemplate(@Nullable Activity activity,
                                      @NonNull String sourceUrl, String templateKey,
                                      String openUrl, boolean forceCreate, WebTemplate.CreatFrom creatFrom) {
        H5Logger.logDebug(TAG, "template prepare request ");

        boolean fromPush = false;

        // Only PUSH_REQUEST counts as a push. Push requests also need the separate cache switch
        // below, and every status event from this call carries the flag.
        if (creatFrom == WebTemplate.CreatFrom.PUSH_REQUEST) {
            fromPush = true;
        }

        if (!RenreNiaConfigStore.getInstance().isOffscreenRenderEnabled()) {
            H5Logger.logDebug(TAG, "template false return");
            TurboReporter.reportEventWithData(buildStatusJson(ReportType.PREPARE_BLOCKED, openUrl, sourceUrl, openUrl, fromPush, -10087));
            return;
        }

        if (fromPush && !RenreNiaConfigStore.getInstance().isOffscreenRenderCacheOn()) {
            H5Logger.logDebug(TAG, "template in push false return");
            TurboReporter.reportEventWithData(buildStatusJson(ReportType.PUSH_PREPARE_BLOCKED, openUrl, sourceUrl, openUrl, fromPush, -10087));

            return;
        }

        Application application = RenreNiaConfig.getInstance().app;

        // A missing Application, or a network type of 0, stops here with PUSH_NET_ERROR, even for
        // requests that are not pushes.
        if (application == null || NetStatusUtil.getNetworkType(application) == 0) {
            H5Logger.logDebug(TAG, "template net error return");

            TurboReporter.reportEventWithData(buildStatusJson(ReportType.PUSH_NET_ERROR, openUrl, sourceUrl, openUrl, fromPush, -10087));

            return;
        }

        // Resolution order: a given sourceUrl wins, and only its key is looked up. Without one,
        // templateKey finds the URL. With neither, openUrl is regex-matched to fill both. Any
        // lookup that finds nothing leaves the given values unchanged.
        String templateUrl = sourceUrl;

        //此时sourceUrl为空
        if (TextUtils.isEmpty(sourceUrl)) {
            //sourceUrl为空时，试图按key找
            if (!TextUtils.isEmpty(templateKey)) {
                ServerInfo info = null;

                //功能未开启时不查找配置
                if (!TextUtils.isEmpty(templateKey) && RenreNiaConfigStore.getInstance().isOffscreenRenderEnabled()) {
                    CopyOnWriteArrayList<ServerInfo> list = RenreNiaConfigStore.getInstance().getResourceObserverList();
                    try {
                        for (ServerInfo oi : list) {
                            if (oi != null && oi.isComplete()) {
                                // Names are matched exactly and case-sensitively.
                                if (templateKey.equals(oi.name)) {
                                    info = oi;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        H5Logger.logExceptionError(TAG, e);
                    }
                }

                if (info != null) {
                    templateUrl = info.url;
                }

                H5Logger.logDebug(TAG, "template prepare use templateKey ");
            } else if (!TextUtils.isEmpty(openUrl)) {
                //key也没有值时，尝试按openUrl查找对应的模版
                ServerInfo info = findConfigByUrl(openUrl);
                if (info != null) {
                    templateUrl = info.url;
                    templateKey = info.name;
                }

                H5Logger.logDebug(TAG, "template prepare use openUrl ");
            }
        } else {
            //按sourceUrl查找对应的模版key
            ServerInfo info = null;

            //功能未开启时不查找配置
            if (!TextUtils.isEmpty(sourceUrl) && RenreNiaConfigStore.getInstance().isOffscreenRenderEnabled()) {
                try {
                    CopyOnWriteArrayList<ServerInfo> list = RenreNiaConfigStore.getInstance().getResourceObserverList();
                    for (ServerInfo oi : list) {
                        if (oi != null && oi.isComplete()) {
                            if (sourceUrl.equals(oi.url)) {
                                info = oi;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    H5Logger.logExceptionError(TAG, e);
                }
            }

            if (info != null) {
                templateKey = info.name;
            }

            H5Logger.logDebug(TAG, "template prepare use templateUrl ");
        }

        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug(TAG, "template prepare request ：templateUrl = " + templateUrl + " templateKey = " + templateKey + " openUrl = " + openUrl);
        }


        // Reached when no lookup produced a URL, for example a templateKey with no matching
        // complete config.
        if (TextUtils.isEmpty(templateUrl)) {
            TurboReporter.reportEventWithData(buildStatusJson(ReportType.PREPARE_BAD_PARAMS, openUrl, templateUrl, openUrl, fromPush, -10087));
            H5Logger.logDebug(TAG, "template prepare request ：templateUrl empty return");
            return;
        }

         if (!URLUtil.isValidUrl(templateUrl)) {
            TurboReporter.reportEventWithData(buildStatusJson(ReportType.PREPARE_BAD_CONFIG, openUrl, templateUrl, openUrl, fromPush, -10087));
            H5Logger.logDebug(TAG, "template prepare request ：templateUrl error return");
            return;
        }

        ArrayList<WebTemplate<T>> currentTypes = cache.getTemplates(templateUrl);

        // No new template is built when the group is non-empty and either forceCreate is set or
        // the group has reached the cache limit. For example, with a limit of 2 and forceCreate
        // false, a second template is built but a third is not. An empty group always gets a new
        // one.
        if (forceCreate && currentTypes != null && !currentTypes.isEmpty() ||
                currentTypes != null && !currentTypes.isEmpty()
                        && currentTypes.size() >= RenreNiaConfigStore.getInstance().getOffscreenCacheLimit()) {
            //已有模板或缓存已满，不再创建新模板
            TurboReporter.reportEventWithData(buildStatusJson(ReportType.PREPARE_CACHE_LIMIT, openUrl, templateUrl, openUrl, fromPush, -10087));

            cache.printCache();

            //试图重新加载下未准备好或者超过缓存时间的模板
            for (WebTemplate webTemplate : currentTypes) {
                if (webTemplate == null) {
                    continue;
                }

                if (webTemplate.isReady() && !webTemplate.isExpired()) {
                    H5Logger.logDebug(TAG, "templete " + webTemplate.hashCode() + " already exists and ready ");

                    return;
                }
            }

            // Only the first non-null template is checked. It is reloaded if it timed out while
            // preparing or has been ready too long, and the loop breaks either way, so one call
            // reloads at most one template.
            for (WebTemplate webTemplate : currentTypes) {
                if (webTemplate == null) {
                    continue;
                }

                if (!webTemplate.isReady() && webTemplate.isPrepareTimeout()) {
                    H5Logger.logDebug(TAG, "templete all not ready, need reload " + currentTypes.size());
                    loadTemplate(webTemplate, openUrl, fromPush);
                } else if (webTemplate.isReady() && webTemplate.isExpired()) {
                    H5Logger.logDebug(TAG, "templete ready too long, need reload " + currentTypes.size());
                    loadTemplate(webTemplate, openUrl, fromPush);
                }
                break;
            }

            return;
        }

        // Without a webViewHolder no view can be built. This exit sends no report, unlike the
        // other early returns.
        if (RenreNiaConfig.getInstance().webViewHolder == null) {
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug(TAG, "用户未初始化 WebViewFactory 无法创建webview");
            }
            return;
        }

        // 模板可以响应的activity
        MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(RenreNiaConfig.getInstance().app);

        HtmlWebView view = null;

        try {
            view = RenreNiaConfig.getInstance().webViewHolder.create(mutableContextWrapper);
        } catch (Throwable e) {
            H5Logger.logExceptionError(TAG, e);
        }

        if (view == null) {
            TurboReporter.reportEventWithData(buildStatusJson(ReportType.PREPARE_WEBVIEW_IS_NULL, openUrl, templateUrl, openUrl, fromPush, -10087));

            return;
        }

        view.enableCookie(false);

        //准备模板阶段，设置 UA 和 Cookie
        cookieSetup:
        if (!TextUtils.isEmpty(templateUrl)) {
            try {
                //UA 设置
                String userAgent = RenreNiaConfig.getInstance().userAgentProvider.getUserAgent();
                if (!TextUtils.isEmpty(userAgent)) {
                    view.getSettings().setUserAgentString(userAgent);
                }
            } catch (Throwable e) {
                H5Logger.logExceptionError(TAG, e);
            }

            //Cookie 设置
            try {
                CookieData cookieData = RenreNiaConfig.getInstance().cookieProvider.getCookie(templateUrl);
                HashMap<String, String> cookiesMap = cookieData.cookies;

                ArrayList<String> pushDomains = cookieData.keys;

                // Each cookie is set as key=value on every non-empty domain. For example, cookies
                // {a:1, b:2} with two domains give four setCookie calls.
                if (cookiesMap != null && !cookiesMap.isEmpty()) {
                    //容错策略
                    if (pushDomains == null || pushDomains.isEmpty()) {
                        pushDomains = new ArrayList<>();
                        String pushDomain = "";
                        Uri uri = Uri.parse(templateUrl);
                        String scheme = uri.getScheme();
                        String host = uri.getHost();
                        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                            pushDomain = scheme + "://" + host;
                        }
                        if (TextUtils.isEmpty(pushDomain)) {
                            break cookieSetup;
                        }
                        pushDomains.add(pushDomain);
                    }

                    CookieManager cookieManager = CookieManager.getInstance();
                    for (Map.Entry<String, String> entry : cookiesMap.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();

                        for (String pushDomain : pushDomains) {
                            if (!TextUtils.isEmpty(pushDomain)) {
                                cookieManager.setCookie(pushDomain, key + "=" + value);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                H5Logger.logExceptionError(TAG, e);
            }
        }

        WebTemplate<T> webTemplate = new WebTemplate(view, templateUrl, templateKey, creatFrom);

        WebTemplateTimeRecord.InstanceHolder.instance.recordTime(webTemplate, WebTemplateTimeRecord.Status.INIT);

        // Cached before attaching or loading, so a getTemplate in the meantime counts it as
        // existing but not ready.
        cache.addTemplate(templateUrl, webTemplate);

        cache.printCache();

        // Falls back to the current activity from ActivityStack. With no usable activity, the
        // template is still cached and loaded but sits in no view tree.
        Activity contextActivity = activity;
        if (contextActivity == null) {
            contextActivity = ActivityStack.getInstance().getCurrentActivity();
        }

        final Activity finalContextActivity = contextActivity;

        if (finalContextActivity == null || finalContextActivity.isFinishing()) {
            H5Logger.logDebug(TAG, "template " + webTemplate.hashCode() + " dependent ");
        } else {
            //模板挂在宿主，绑定生命周期
            if (!finalContextActivity.isFinishing()) {
                ViewGroup container = finalContextActivity.findViewById(android.R.id.content);

                if (container != null) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );

                    // Index 0 places the template beneath the activity's existing content, and it
                    // is hidden just after.
                    container.addView(webTemplate.getWebView(), 0, layoutParams);

                    // Uses the framework FragmentManager. commitAllowingStateLoss lets the
                    // fragment be added even after the activity has saved its state.
                    FragmentManager fragmentManager = finalContextActivity.getFragmentManager();

                    Fragment fragment = fragmentManager.findFragmentByTag(TEMPLATE_CONTAINER_TAG);
                    if (fragment instanceof TurboDependentFragment) {
                        ((TurboDependentFragment) fragment).addTemplate(container, webTemplate);
                    } else {
                        TurboDependentFragment turboDependentFragment = new TurboDependentFragment();
                        turboDependentFragment.addTemplate(container, webTemplate);
                        fragmentManager.beginTransaction().add(turboDependentFragment, TEMPLATE_CONTAINER_TAG).commitAllowingStateLoss();
                    }
                    //准备阶段，隐藏模板
                    webTemplate.hideView();

                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug(TAG, "template " + webTemplate.hashCode() + " dependent " + finalContextActivity + " url: " + webTemplate.getSourceUrl());
                    } else {
                        H5Logger.logDebug(TAG, "template " + webTemplate.hashCode() + " dependent " + finalContextActivity);
                    }
                }
            }
        }

        //做完这些后，再去注册js
        H5Logger.logDebug(TAG, "templete " + webTemplate.hashCode() + " registerJs");

        //注册js能力
        final HashMap<String, ValueCallback2> map = webTemplate.getInterfaces();

        // Handlers are registered before loadTemplate so they exist once the page runs. When
        // getInterfaces returns null, onTemplateLoadSuccess and the shared handlers are not
        // registered either.
        if (map != null) {
            // Entries with an empty name or a null handler are skipped rather than added as
            // JavaScript interfaces.
            for (HashMap.Entry<String, ValueCallback2> item : map.entrySet()) {
                String itemName = item.getKey();
                ValueCallback2 itemHandler = item.getValue();

                if (!TextUtils.isEmpty(itemName) && itemHandler != null) {
                    webTemplate.getWebView().addJavascriptInterface(itemHandler, itemName);

                    H5Logger.logDebug(TAG, "addJavascriptInterface " + itemName + " -> " + itemHandler);
                }
            }

            //添加预加载成功回调事件
            webTemplate.getWebView().addJavaHandler("onTemplateLoadSuccess", new TemplateLoadCallback(this, webTemplate, openUrl, fromPush));

            // Gives the template view the same preloadTemplate, turboDataUpdate and
            // onFirstScreenLoadSuccess handlers a host page gets.
            registerJsHandlers(webTemplate.getWebView());
        }

        //开始加载url
        loadTemplate(webTemplate, openUrl, fromPush);
    }

    /**
     * Builds the fetch-event payload: openUrl, nsrUrl, type, timestamp, and a record object keyed
     * by config name. Each entry holds the time, status and from of a complete config that has a
     * time record. For example, two configs with a record for only one give a single entry. A
     * JSONException stops the filling, and whatever was put so far is returned.
     */
    public static JSONObject buildRecordJson(int type, String openUrl, String nsrUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(WebTemplateManager.RECORD_KEY_OPEN_URL, openUrl);
            jsonObject.put(WebTemplateManager.RECORD_KEY_NSR_URL, nsrUrl);
            jsonObject.put(WebTemplateManager.RECORD_KEY_TYPE, type);
            jsonObject.put(WebTemplateManager.RECORD_KEY_TIME_STAMP, System.currentTimeMillis());

            CopyOnWriteArrayList<ServerInfo> list = RenreNiaConfigStore.getInstance().getResourceObserverList();

            JSONObject recordObject = new JSONObject();

            for (ServerInfo info : list) {
                if (info != null && info.isComplete()) {
                    //获取时间记录
                    WebTemplateTimeRecord.Record record = WebTemplateTimeRecord.InstanceHolder.instance.getRecord(info.name);

                    if (record != null) {
                        JSONObject recordItem = new JSONObject();

                        recordItem.put("time", record.time);
                        recordItem.put("status", record.status);
                        recordItem.put("from", record.from);

                        recordObject.put(info.name, recordItem);
                    }
                }
            }

            jsonObject.put(WebTemplateManager.RECORD_KEY_RECORD, recordObject);

        } catch (JSONException e) {
            H5Logger.logExceptionError(TAG, e);
        }
        return jsonObject;
    }

    /**
     * Builds the status payload for reportEventWithData; its nsrUrl field holds sourceUrl, the
     * template URL. org.json drops a key whose value is put as null, so a null URL is simply
     * absent from the event.
     */
    public static JSONObject buildStatusJson(int type, String openUrl, String sourceUrl, String targetUrl, boolean fromPush, int HttpStatusCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(WebTemplateManager.RECORD_KEY_OPEN_URL, openUrl);
            jsonObject.put(WebTemplateManager.RECORD_KEY_NSR_URL, sourceUrl);
            jsonObject.put(WebTemplateManager.RECORD_KEY_STATUS_TARGET_URL, targetUrl);

            jsonObject.put(WebTemplateManager.RECORD_KEY_STATUS_TYPE, type);
            jsonObject.put(WebTemplateManager.RECORD_KEY_STATUS_VALUE, HttpStatusCode);
            jsonObject.put(WebTemplateManager.RECORD_KEY_STATUS_TIME_STAMP, System.currentTimeMillis());

            jsonObject.put(WebTemplateManager.RECORD_KEY_STATUS_PUSH, fromPush);

        } catch (JSONException e) {
            H5Logger.logExceptionError(TAG, e);
        }
        return jsonObject;
    }
}
