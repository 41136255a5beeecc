/*
 * Hosts a web page for the account screens in a full-size web view and ties it to the signed-in
 * account. Subclasses supply the URL through getUrl. onActivityCreate builds the views, then
 * onPostCreate calls setupWebView, which loads the page, writes the base cookies from
 * BaseWebViewClient for the page's scheme and host, and registers the JavaScript handlers the page
 * can call. Handler calls route back into overridable hooks such as refreshToken2, which can save
 * a new token or remove the account. The static activityCount, shared by every open instance, lets
 * the last one destroyed clear all web cookies.
 */
package com.evmerel.account.base.passport;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.passport.activity.BannerWebActivity;
import com.evmerel.account.oauth.activity.HeaderView;
import com.vivo.space.web.widget.WebProgressBar;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonJsBridge;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebViewClient;
import com.vivo.ic.webview.WebCallBack;
import com.vivo.md5.Wave;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import sysutil.NetworkUtils2;

public abstract class BaseWebActivity extends BaseActivity2 implements WebCallBack {
    private static final String WEB_TAG = "BaseWebActivity";
    public CommonWebView webView;
    /**
     * Created in setupWebView, which reads getBaseCookies from it right after building it.
     */
    public BaseWebViewClient webClient;
    public RelativeLayout webviewLayout;
    public WebProgressBar progressBar;
    /**
     * Shared by every instance: raised in onActivityCreate and lowered in onDestroy, so reaching
     * zero means no screen of this kind is left and onDestroy clears the cookies.
     */
    public static int activityCount = 0;
    /**
     * Shown over the web view when offline or after a load error; the retry button hides it again.
     */
    public RelativeLayout errorLayout;
    public HeaderView header;
    /**
     * Names passed to registerJavaHandler, in order of first registration and without repeats; the
     * queryAllJavaHandler handler sends this list to the page.
     */
    public final ArrayList javaHandlerNames = new ArrayList();

    /**
     * Cookie keys that getBaseCookies sets itself; getExtraCookies drops these keys so its values
     * can't replace them, and getValueForCookies reads them as seeds.
     */
    public static final String[] cookieKeys = new String[]{"vvc_model", "vvc_elapsedtime", "vvc_imei", "vvc_u", "vvc_openid", "vvc_r"};
    /**
     * The same keys plus three device-id keys, used in place of cookieKeys wherever
     * PassportUtils2.isAndroid10OrAbove() is true.
     */
    public static final String[] cookieKeysWithOaid = new String[]{"vvc_model", "vvc_elapsedtime", "vvc_imei", "vvc_u", "vvc_openid", "vvc_r", "vvc_oaid", "vvc_aaid", "vvc_vaid"};

    public abstract String getUrl();

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // Counted here and released in onDestroy; the count decides when the shared cookies are
        // cleared.
        activityCount++;

        setContentView(getLayoutId());
        // initViews must finish before onPostCreate calls setupWebView, which uses webView and
        // errorLayout.
        initViews();
    }

    /** The screen's layout: the common web page layout unless a screen has its own. */
    public int getLayoutId() {
        return R.layout.accountsdk_activity_common_web;
    }

    /**
     * The web view is set up once the screen's own onActivityCreate has read its extras, which
     * getUrl uses.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupWebView();
    }

    /** The page's title, in the header and as the screen's title. */
    public final void setHeaderTitle(String title) {
        setTitleText(title);
        if (header != null) {
            header.setTitle(title);
        }
    }

    /** Loads the page's URL; offline, the error page shows instead. */
    public final void loadWebPage() {
        if (NetworkUtils2.isNetworkAvailable(AccountBaseLib.getContext())) {
            errorLayout.setVisibility(View.GONE);
            webView.loadUrl(getUrl());
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The screen went out of sight: a loading dialog it showed goes. */
    public void onActivityStopped() {
        dismissLoadingDialog();
    }

    /**
     * Hook for the page's operationBeforeFinish call; the base version only logs, and subclasses
     * override it to act on the data.
     */
    public void operationBeforeFinishByH52(String data) {
        PassportLog.info(WEB_TAG, "---------operationBeforeFinishByH5()-------------");
    }

    /**
     * Hook for the page's accountVerify call; like operationBeforeFinishByH52 it only logs here.
     */
    public void doAccountVerifyResult2(String data) {
        PassportLog.info(WEB_TAG, "-------doAccountVerifyResult()--------");
    }

    /**
     * Handles the page's refreshToken call. Empty data is ignored, and a parse error is only
     * logged.
     */
    public void refreshToken2(String data) {
        if (TextUtils.isEmpty(data)) return;
        PassportLog.info(WEB_TAG, "-----refreshToken()-----");
        try {
            JSONObject obj = new JSONObject(data);
            int code = JsonUtils2.getCode(obj);
            // A response code of 10115 removes the stored account; any other code goes to
            // checkAndUpdateToken2, which saves only on code 0.
            if (code == 10115) {
                VivoAccountInfoProvider.getInstance().removeAccount();
            } else {
                checkAndUpdateToken2(data);
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable(WEB_TAG, "refreshToken", e);
        }
    }

    /**
     * Saves a new token from a JSON reply, but only when the code read by JsonUtils2.getCode is 0
     * and the data object holds a non-empty vivotoken. The token is saved under the openid already
     * stored, so the account keeps its id and only the token changes. Empty input, other codes, an
     * empty token or a parse error save nothing; errors are only logged.
     */
    public static void checkAndUpdateToken2(String json) {
        PassportLog.info(WEB_TAG, "---------checkAndUpdateToken()-------------");
        if (TextUtils.isEmpty(json)) {
            PassportLog.info(WEB_TAG, "---------------json is null-----------------");
            return;
        }
        try {
            final JSONObject response = new JSONObject(json);
            int resultCode = JsonUtils2.getCode(response);
            PassportLog.info(WEB_TAG, "--------- save token begin ------------- " + resultCode);
            if (resultCode == 0) {
                JSONObject data = JsonUtils2.getData(response);
                String token = JsonUtils2.getString(data, "vivotoken");
                if (!TextUtils.isEmpty(token)) {
                    String openid = VivoAccountInfoProvider.getInstance().getOpenid();
                    PassportOperator passportOperator = PassportOperator.getInstance();
                    passportOperator.saveAccount(openid, token);
                    PassportLog.info(WEB_TAG, "--------- save token end -------------");
                }
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable(WEB_TAG, "refreshToken() ", e);
        }
    }

    public final void initViews() {
        // Resize mode shrinks the window while the keyboard is open, so page inputs near the
        // bottom stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webviewLayout = (RelativeLayout) findViewById(R.id.webview_layout);

        // The web view is created in code rather than taken from the layout, and it fills
        // webview_layout; every later use relies on this field being set here.
        webView = new CommonWebView(this);
        RelativeLayout.LayoutParams rlparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webviewLayout.addView(webView, rlparam);

        progressBar = (WebProgressBar) findViewById(R.id.web_progress);
        errorLayout = (RelativeLayout) findViewById(R.id.layout_error_page);
        TextView errorbt = (TextView) findViewById(R.id.comm_retry_btn);
        errorbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry acts only when the network is back. The web view is hidden while it
                // reloads, and onPageFinished makes it visible again.
                if (NetworkUtils2.isNetworkAvailable(AccountBaseLib.getContext())) {
                    errorLayout.setVisibility(View.GONE);
                    webView.reload();
                    webView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // initView runs last, after the shared views are found, so a subclass override can use
        // them.
        initView();
    }

    /** The screen's own views, once the web layout is set; here the header. */
    public void initView() {
        header = (HeaderView) findViewById(R.id.title_bar);
    }

    /** The header's back button goes back as the back key does. */
    public final void initHeaderView() {
        // Does nothing when initView found no title bar in the layout.
        if (header == null) {
            return;
        }
        header.showLeftButton();
        header.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes only to the web view; super is not called.
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first walks the page's own history, and only with none left does onBackAction run.
        // For example, after a page and one followed link, the first press returns to the page and
        // the second leaves the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackAction();
        }
    }

    /** Back with no page left to go back to: screens that report a result override it. */
    public void onBackAction() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityCount--;
        // The last instance destroyed clears every web cookie of the app, the base cookies
        // included. Resetting to zero stops a count that went below zero from carrying over to
        // later screens.
        if (activityCount <= 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            activityCount = 0;
        }
        if (webView != null) {
            // The web view is taken out of its parent and emptied before destroy, so the layout
            // holds no destroyed view.
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public final void onPageStarted(final String url) {
    }

    @Override
    public final void onPageFinished(final String url) {
        // Brings the web view back after the retry button hid it; a view that was never hidden is
        // left as it is.
        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onProgressChanged(int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public final void onReceiverdError(String url) {
        // A load error shows the error page over the web view, except while the screen is
        // finishing; the retry button then reloads.
        if (!isFinishing()) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onVideoStart(String url) {
        return false;
    }

    @Override
    public final void onBackToLastEmptyPage() {
    }

    @Override
    public final boolean shouldHandleUrl(String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return false;
    }

    @Override
    public final void onGoBack() {
    }


    @Override
    public final void onStop() {
        super.onStop();
        // onStop is final, so every stop reaches the onActivityStopped hook; subclasses change
        // that hook instead.
        onActivityStopped();
    }

    /**
     * Called from onPostCreate once getUrl can answer. It loads the URL, writes the base cookies
     * for the URL's origin, and then registers the handlers. getUrl is read several times, so it
     * must give the same URL on each call.
     */
    public void setupWebView() {
        errorLayout.setVisibility(View.GONE);
        webView.enableCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The client is built with this activity so it can read the account and the screen's extra
        // cookies; setWebCallBack routes page events back to this activity.
        webClient = new BaseWebViewClient(this, webView, webView);
        webView.setWebViewClient(webClient);
        webView.setWebCallBack(this);
        webView.loadUrl(getUrl());
        webView.requestFocus();
        webView.forceLayout();
        PassportLog.info(WEB_TAG, "setBaseCookie start");
        String cookieUrl = getUrl();
        try {
            Uri uri = Uri.parse(getUrl());
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                cookieUrl = scheme + "://" + Uri.parse(getUrl()).getHost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(cookieUrl)) {
            // Each base cookie is written as key=value for that origin and flushed at once;
            // createInstance sets up the legacy sync manager before CookieManager is used.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            for (Map.Entry<String, String> entry : webClient.getBaseCookies().entrySet()) {
                cookieManager.setCookie(cookieUrl, entry.getKey() + "=" + entry.getValue());
            }
            cookieManager.flush();
            PassportLog.info(WEB_TAG, "setBaseCookie end");
        }
        // Each name registered below is a handler the page's JavaScript can call, and each
        // callback routes into this activity; subclasses add more through registerJavaHandler.
        registerJavaHandler("operationBeforeFinish", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackId) {
                operationBeforeFinishByH52(data);
            }
        });

        registerJavaHandler("finishActivity", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackId) {
                finish();
            }
        });
        registerJavaHandler("openNewLink", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackId) {
                // Expects JSON with a newLink field; a non-empty link opens in a new
                // BannerWebActivity. Empty data or a missing link does nothing, and bad JSON is
                // only logged.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        String newLinkUrl = JsonUtils2.getString(obj, "newLink");
                        PassportLog.debug(WEB_TAG, "new link url is: " + newLinkUrl);
                        if (!TextUtils.isEmpty(newLinkUrl)) {
                            Intent intent = new Intent(BaseWebActivity.this, BannerWebActivity.class);
                            intent.putExtra("load_url", newLinkUrl);
                            BaseWebActivity.this.startActivity(intent);
                        }
                    } catch (Exception e) {
                        PassportLog.errorWithThrowable(WEB_TAG, "", e);
                    }
                }
            }
        });
        //刷新token
        registerJavaHandler("refreshToken", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackId) {
                refreshToken2(data);
            }
        });

        registerJavaHandler("accountVerify", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackId) {
                doAccountVerifyResult2(data);
            }
        });
        registerJavaHandler("queryAllJavaHandler", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackId) {
                // Replies through callJs with the list's toString, such as [operationBeforeFinish,
                // finishActivity, ...]. This handler's own name is included, since it is
                // registered before the page can call it.
                if (javaHandlerNames != null && javaHandlerNames.size() > 0) {
                    String handlerString = javaHandlerNames.toString();
                    if (webView != null) {
                        webView.callJs(callbackId, null, handlerString);
                    }
                }
            }
        });
    }

    /**
     * Without a web view the call does nothing and the name is not listed. Registering a name
     * twice adds the handler again but keeps a single list entry.
     */
    public final void registerJavaHandler(String jsName, CallBack callback) {
        if (webView != null) {
            webView.addJavaHandler(jsName, callback);
            if (!javaHandlerNames.contains(jsName)) {
                javaHandlerNames.add(jsName);
            }
        }
    }

    /**
     * Supplies the account values, device values and cookies the web view's client needs, and
     * handles SSL errors with a dialog. The activity is held by a WeakReference, so each use
     * checks that it is still there and not finishing.
     */
    public static final class BaseWebViewClient extends HtmlWebViewClient {
        public final WeakReference<BaseWebActivity> activityRef;

        public BaseWebViewClient(BaseWebActivity activity, CommonWebView origin, CommonWebView referer) {
            super(activity, origin, referer, new CommonJsBridge(origin));
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            // No dialog is shown once the activity is gone or finishing.
            if (activityRef == null) {
                return;
            }
            BaseWebActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The dialog leaves the choice to the user: continue proceeds with the load, while
            // exit or cancel refuse it, stop loading and close the screen.
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
            String title = activity.getResources().getString(R.string.accountsdk_vivo_account_web_ssl_error_title);
            customAlertDialog.title = title;
            String content = activity.getResources().getString(R.string.accountsdk_vivo_account_web_ssl_error_content);
            customAlertDialog.message = content;
            String continueStr = activity.getResources().getString(R.string.accountsdk_vivo_account_web_ssl_error_continue);
            customAlertDialog.positiveText = continueStr;
            customAlertDialog.positiveListener = new SslContinueListener(activity, sslErrorHandler, webView);
            String exit = activity.getResources().getString(R.string.accountsdk_vivo_account_web_ssl_error_exit);
            customAlertDialog.negativeText = exit;
            customAlertDialog.negativeListener = new SslExitListener(activity, sslErrorHandler, webView);
            customAlertDialog.setOnCancelListener(new SslCancelListener(activity, sslErrorHandler, webView));
            customAlertDialog.show();
        }

        @Override
        public boolean isLogin() {
            return true;
        }

        /** The app's package info (its version goes into the cookies); null if it can't be read. */
        public PackageInfo getPackageInfo() {
            try {
                return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        /** An SSL error accepted: the page loads on. */
        static final class SslContinueListener implements DialogInterface.OnClickListener {
            private final BaseWebActivity activity;
            private final SslErrorHandler handler;
            private final WebView webView;

            SslContinueListener(BaseWebActivity activity, SslErrorHandler handler, WebView webView) {
                this.activity = activity;
                this.handler = handler;
                this.webView = webView;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handler.proceed();
            }
        }

        /** An SSL error refused: the load stops and the screen closes. */
        static final class SslExitListener implements DialogInterface.OnClickListener {
            private final BaseWebActivity activity;
            private final SslErrorHandler handler;
            private final WebView webView;

            SslExitListener(BaseWebActivity activity, SslErrorHandler handler, WebView webView) {
                this.activity = activity;
                this.handler = handler;
                this.webView = webView;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handler.cancel();
                webView.stopLoading();
                activity.finish();
            }
        }

        /** The SSL dialog cancelled: refused as with the exit button. */
        static final class SslCancelListener implements DialogInterface.OnCancelListener {
            private final BaseWebActivity activity;
            private final SslErrorHandler handler;
            private final WebView webView;

            SslCancelListener(BaseWebActivity activity, SslErrorHandler handler, WebView webView) {
                this.activity = activity;
                this.handler = handler;
                this.webView = webView;
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                handler.cancel();
                webView.stopLoading();
                activity.finish();
            }
        }

        /**
         * The three device-id getters return empty strings, so vvc_oaid, vvc_aaid and vvc_vaid are
         * set empty wherever getBaseCookies adds them.
         */
        @Override
        public String getOaid() {
            return "";
        }

        @Override
        public String getVaid() {
            return "";
        }

        @Override
        public String getAaid() {
            return "";
        }

        @Override
        public String getOpenId() {
            return VivoAccountInfoProvider.getInstance().getOpenid();
        }

        @Override
        public String getValueForCookies(HashMap<String, String> cookies) {
            // Builds a seed list from the cookie map, using cookieKeys, or cookieKeysWithOaid when
            // PassportUtils2.isAndroid10OrAbove() holds. Each key gives its value, or an empty
            // string when the key is missing or its value is empty. The list goes with the context
            // to Wave.a, whose return is the result; any Throwable leaves the result null.
            String fingerprint = null;
            try {
                HashMap<String, String> seedsMap = new HashMap<>();
                String[] storeKeyArray = cookieKeys;

                if (PassportUtils2.isAndroid10OrAbove()) {
                    storeKeyArray = cookieKeysWithOaid;
                }
                for (String key : storeKeyArray) {
                    if (cookies.containsKey(key) && !TextUtils.isEmpty(cookies.get(key))) {
                        seedsMap.put(key, cookies.get(key));
                    } else {
                        seedsMap.put(key, "");
                    }
                }
                Context context = AccountBaseLib.getContext();
                ArrayList<String> seeds = new ArrayList<>();
                for (Map.Entry<String, String> entry : seedsMap.entrySet()) {
                    String value = entry.getValue();
                    if (value == null) {
                        value = "";
                    }
                    seeds.add(value);
                }
                fingerprint = Wave.a(context, seeds);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return fingerprint;
        }

        @Override
        public String getToken() {
            return VivoAccountInfoProvider.getInstance().getvivoToken();
        }

        @Override
        public String getImei() {
            return "123456789012345";
        }

        @Override
        public String getUserName() {
            return VivoAccountInfoProvider.getInstance().getUserName(true);
        }

        @Override
        public HashMap<String, String> getBaseCookies() {
            // The cookies are built here only with RegionConfig enabled; otherwise, or if building
            // throws, the parent client's cookies are used.
            if (RegionConfig.isEnabled()) {
                try {
                    HashMap<String, String> baseCookes = new HashMap<>();
                    String model = Build.MODEL;//vvc_model
                    long elapsedtime = SystemClock.elapsedRealtime();//vvc_elapsedtime
                    String imei = getImei();
                    String u = "";
                    String r = getToken();
                    String openid = getOpenId();
                    PackageInfo packageInfo = getPackageInfo();
                    // Most values pass through encodeUTF, but vvc_u, the three device ids, vvc_s,
                    // the version codes, vvc_av and vvc_status go in unencoded.
                    baseCookes.put("vvc_model", encodeUTF(model));
                    baseCookes.put("vvc_elapsedtime", encodeUTF(String.valueOf(elapsedtime)));
                    baseCookes.put("vvc_imei", encodeUTF(imei));
                    baseCookes.put("vvc_u", u);
                    baseCookes.put("vvc_openid", encodeUTF(openid));
                    baseCookes.put("vvc_r", encodeUTF(r));
                    // SDK_INT above P means API 29 and up; only there are the three id keys added.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        baseCookes.put("vvc_oaid", getOaid());
                        baseCookes.put("vvc_aaid", getAaid());
                        baseCookes.put("vvc_vaid", getVaid());
                    }
                    // vvc_s is computed from the map as filled so far, so the keys added after it
                    // (versions, package, user name and extras) do not feed into it.
                    baseCookes.put("vvc_s", getValueForCookies(baseCookes));
                    if (packageInfo != null) {
                        // Both keys carry the same versionCode; without package info both are left
                        // out.
                        baseCookes.put("vvc_app_version", String.valueOf(packageInfo.versionCode));
                        baseCookes.put("vvc_ac", String.valueOf(packageInfo.versionCode));
                    }
                    String pn = mContext.getPackageName();
                    baseCookes.put("vvc_pn", encodeUTF(pn));
                    baseCookes.put("vvc_an", encodeUTF(Build.VERSION.RELEASE));
                    baseCookes.put("vvc_av", String.valueOf(android.os.Build.VERSION.SDK_INT));
                    String username = getUserName();
                    baseCookes.put("vvc_p", encodeUTF(username));
                    baseCookes.put("vvc_status", String.valueOf(1));
                    // Extra cookies go in last, and getExtraCookies has already removed the base
                    // keys. They can therefore add entries but can't replace vvc_model and the
                    // other base values.
                    baseCookes.putAll(getExtraCookies());
                    return baseCookes;
                } catch (Exception e) {
                    PassportLog.errorWithThrowable(WEB_TAG, "", e);
                }
            }
            return super.getBaseCookies();
        }

        @Override
        public String getUfsid() {
            return "";
        }

        @Override
        public Map<String, String> getExtraCookies() {
            // Turns the screen's request parameters into cookies: each key gets a vvc_ prefix, and
            // key and value are both URL-encoded. With the activity gone or finishing, the result
            // is an empty map.
            if (activityRef == null) {
                return null;
            }
            BaseWebActivity activity = activityRef.get();
            Map<String, String> signMap = null;
            if (activity != null && !activity.isFinishing()) {
                HashMap<String, String> params = new HashMap<>();
                // The screen's own entries go in first, and addCommonParams only fills keys still
                // absent, so those entries win over the common ones.
                activity.putFromDetailToMap(params);
                UrlParamUtils.addCommonParams(params);
                try {
                    JSONObject supportConfig = new JSONObject();
                    final String handlerNames = "queryAllJavaHandler";
                    // Sent as the JSON text {"queryAllJavaHandler":"1"} under the supportConfig
                    // key.
                    supportConfig.put(handlerNames, String.valueOf(1));
                    params.put("supportConfig", supportConfig.toString());
                } catch (final Exception e) {
                    PassportLog.errorWithThrowable(WEB_TAG, "", e);
                }
                params.put("fromSdk", "1");
                // series takes one of two fixed values, chosen by a case-insensitive match on
                // PassportUtils2.brandName; an empty brand name takes the default.
                boolean isiQOO = false;
                if (!TextUtils.isEmpty(PassportUtils2.brandName)) {
                    isiQOO = "iqoo".equalsIgnoreCase(PassportUtils2.brandName);
                }
                params.put("series", isiQOO ? "iqoo" : "vivo");
                HashMap<String, String> wrapperMap = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // For example, model becomes vvc_model and fromSdk becomes vvc_fromSdk.
                    wrapperMap.put("vvc_" + key, value);
                }
                signMap = new HashMap<>();
                for (Map.Entry<String, String> entry : wrapperMap.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    String value = entry.getValue();
                    // Null or empty values become empty strings; if encoding throws, the raw key
                    // and value are kept.
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    try {
                        signMap.put(URLEncoder.encode(entry.getKey(), "utf-8"), URLEncoder.encode(value, "utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        signMap.put(entry.getKey(), value);
                    }
                }
            }
            if (signMap == null) {
                signMap = new HashMap<>();
            }
            String[] strArr = cookieKeys;
            if (PassportUtils2.isAndroid10OrAbove()) {
                strArr = cookieKeysWithOaid;
            }

            // Drops keys that getBaseCookies sets itself, such as vvc_model from the common model
            // parameter and vvc_imei from imei. These keys encode to themselves, so the encoded
            // map keys match.
            for (String key : strArr) {
                signMap.remove(key);
            }
            return signMap;
        }

        @Override
        public String getElapsedtime() {
            // Milliseconds since boot, counting time spent in deep sleep.
            return String.valueOf(SystemClock.elapsedRealtime());
        }
    }
}
