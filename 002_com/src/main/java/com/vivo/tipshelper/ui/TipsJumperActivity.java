/*
 * Hosts one remote help page in a WebView and lets that page launch other apps through openapp
 * links. onCreate sets up the window and orientation and reads the intent. It then builds a
 * WebView and starts loading a URL whose query string describes the device, theme and font limits.
 * The WebView's clients feed page progress, commit, error and renderer-crash events into
 * switchViewStatus, which shows one of three screens (loading, page, failure) and keeps mState,
 * mShowLoading and mLoadError consistent. A connectivity receiver and the failure screen's refresh
 * button both reload through loadContent(getUrl()); navigation is allowed only to hosts ending
 * with an ALLOW_URLS suffix.
 */
package com.vivo.tipshelper.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.ic.webview.HtmlWebViewClient;
import com.vivo.tipshelper.R;
import com.vivo.tipshelper.data.NetEnv;
import com.vivo.tipshelper.data.bean.IntentInfo;
import com.vivo.tipshelper.util.TipsJsInterface;
import com.vivo.tipshelper.util.common.ReflectUtil;
import com.vivo.tipshelper.util.common.SLog;
import com.vivo.tipshelper.util.ExperienceUtils;
import com.vivo.tipshelper.util.FontSizeUtils;
import com.vivo.tipshelper.util.TipsJumpUtils;
import com.vivo.tipshelper.util.AddressUtils;
import com.vivo.tipshelper.util.ViewUtils;
import com.vivo.tipshelper.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class TipsJumperActivity extends Activity {
    /**
     * Host suffixes matched with endsWith, both for the page that may trigger openapp links and
     * for each URL the WebView may navigate to; because the entry starts with a dot, only
     * subdomains match, not the bare domain.
     */
    private static final Set<String> ALLOW_URLS = new HashSet<>();
    /**
     * 详情页h5加载类型
     */
    private static final int LOAD_DETAIL_TYPE = 2;
    /**
     * 加载详情页
     */
    private static final int LOAD_H5_DETAIL_INFO = 1001;
    private static final String LOAD_WEB_H5_DETAIL_TAG = "TipsJumperActivity_H5_DETAIL";
    private static final int LOAD_TYPE_LOADING = 1;
    private static final int LOAD_TYPE_SUCCESS = 2;
    private static final int LOAD_TYPE_FAILED = 3;
    private static final int NIGHT_MODE_TYPE = 1;

    private static final float HEAD_PIC_HEIGHT = 800.0F;
    private static final String TAG = "TipsJumperActivity";
    public static final int TYPE_RICH_TEXT = 6;
    private static final int TYPE_H5 = 5;
    private static final int TYPE_H5_TEMPLATE = 8;
    private CommonWebView mWebView;
    //javascript桥接
    private TipsJsInterface mJsInterface;
    private FrameLayout mContentContainer;
    private RelativeLayout mWrapContent;
    private CommonLoadingView mLoadingView;
    private NetWorkExceptionView mExceptionView;
    /**
     * Set while the loading screen is up; a repeated loading request returns early while it is
     * true, so progress and view state are not reset twice.
     */
    private boolean mShowLoading;
    /**
     * Holds one of the LOAD_TYPE_* values, or 0 before the first switch; netChanged reloads
     * whenever it is not LOAD_TYPE_SUCCESS.
     */
    private int mState;
    /**
     * When true, onPageCommitVisible will not show the page, processLoadError ignores further
     * errors, and adapterSystemUI keeps the navigation bar white.
     */
    private boolean mLoadError;
    private NetChangeReceiver mNetReciever;
    private IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * 顶部返回按钮
     */
    private ImageView mCoverBack;
    /**
     * Read from the "jumpId" intent extra in initData (-1 when absent) and handed to the
     * JavaScript bridge.
     */
    private int mJumpId = -1;
    private boolean mUnderNightMode;
    private boolean needFilter = false;

    /**
     * Static nested class holding only a weak reference, so a registered receiver does not keep a
     * finished activity reachable through an inner-class reference.
     */
    private static final class NetChangeReceiver extends BroadcastReceiver {

        private WeakReference<TipsJumperActivity> activityRef;

        NetChangeReceiver(TipsJumperActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // registerReceiver immediately replays the last sticky connectivity broadcast;
            // skipping it avoids a reload right at startup, while loadContent is already running.
            if (isInitialStickyBroadcast()) {
                SLog.v(TAG, "sticky broadcast,return...");
                return;
            }
            if (null == activityRef) {
                return;
            }
            TipsJumperActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            // Only real connectivity changes reach netChanged; it reloads only when the network is
            // up and the page is not already shown.
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                activity.netChanged(AddressUtils.isNetworkAvailable(activity));
            }
        }
    }

    static {
        ALLOW_URLS.add(".tips.example");
    }

    /**
     * Uses the night navigation-bar colour only in night mode with no load error; the failure
     * screen and day mode both get white.
     */
    private void adapterSystemUI() {

        if (mUnderNightMode && getResources() != null && !mLoadError) {
            int color = getResources().getColor(R.color.tips_sdk_night_mode_nav_color);
            Window window = getWindow();
            if (window != null) {
                window.setNavigationBarColor(color);
            }
        } else {
            Window window = getWindow();
            if (window != null) {
                window.setNavigationBarColor(Color.WHITE);
            }
        }
    }

    /**
     * Base URL is chosen by TipsJumpUtils.getEnv(), falling back to the production host for any
     * other environment; fixed query parameters are then appended in order.
     */
    private String getUrl() {
        String url;
        switch (TipsJumpUtils.getEnv()) {
            case ENV_PRE:
                url = "https://tipsstatic-pre.tips.example/tipsstatic/tipsv2/";
                break;
            case ENV_TEST:
                url = "https://tipsstatic-test.tips.example/tipsstatic/tipsv2";
                break;
            default:
                url = "https://tipsstatic.tips.example/tipsstatic/tipsv2/";
                break;
        }
        // 设备类型
        String deviceType = ReflectUtil.getSystemProperties("ro.vivo.device.type", "phone");
        // The device-type property defaults to "phone", and an empty value is also replaced with
        // "phone", so deviceType is never blank.
        url += "?deviceType=" + (!TextUtils.isEmpty(deviceType) ? deviceType : "phone");
        // 是否为iqoo
        url += "&isiqoo=" + CommonUtils.isIqooSeries();
        // rom版本信息
        url += "&romVersion=" + CommonUtils.getRomVersion();
        // Tablets add device=2; other devices send no device parameter.
        if (CommonUtils.isPadDevice()) {
            url += "&device=2";
        }
        //最大字体倍率为1.88
        url += "&maxFontScaleRatio=1.88&fontMultiple=true";
        // 来源
        url += "&comefrom=1";

        // 是否是tips sdk版本
        url += "&isSdk=1";

        //是否启用夜间模式
        boolean nightMode = false;
        try {
            // Night mode is read from the uiMode night bits; if reading the configuration throws,
            // isDarkMode is sent as false.
            nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e) {
            SLog.e("Util", "getNightMode: ex", e);
        }
        url += "&isDarkMode=" + nightMode;

        //是否打开分享功能 true：打开 false：隐藏
        url += "&share=" + false;
        url += "&jumpApp=" + true;
        url += "&pageFrom=sdk";
        return url;
    }


    /**
     * Must run before releaseAndBuildWebView: it sets mUnderNightMode, which initWebView reads for
     * force-dark, and it finds mContentContainer, without which no WebView is built.
     */
    private void initView() {
        //判断日间模式
        boolean nightMode;
        try {
            nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e) {
            SLog.e("UIUtil", "getNightMode: ex", e);
            nightMode = false;
        }
        mUnderNightMode = nightMode;
        SLog.v(TAG, "initView: mUnderNightMode " + mUnderNightMode);

        mContentContainer = (FrameLayout) findViewById(R.id.fl_content_container);
        mWrapContent = (RelativeLayout) findViewById(R.id.wrap_content);

        mExceptionView = (NetWorkExceptionView) findViewById(R.id.exception_view);
        mLoadingView = (CommonLoadingView) findViewById(R.id.loading_view);

        // The back button is shown only on the failure screen (see switchViewStatus), giving a way
        // out when no page is displayed.
        mCoverBack = findViewById(R.id.cover_title_back);
        ReflectUtil.setViewNightMode(mCoverBack, 0);
        mCoverBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry goes through loadContent, which switches to the loading screen before calling
        // loadUrl on the existing WebView.
        mExceptionView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //展示loading页
                loadContent(getUrl());
            }
        });
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {//适配应用夜间模式状态栏
                // Adds the light-status-bar flag on top of the full-screen flags set in onCreate
                // instead of replacing them, so dark status-bar icons are drawn over the
                // transparent bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        adapterSystemUI();
    }

    /**
     * Configures clients, settings, the JavaScript bridge and force-dark for a freshly built
     * WebView; called only from releaseAndBuildWebView.
     */
    private void initWebView(final CommonWebView webView) {
        TipsWebViewClient tipsWebViewClient = new TipsWebViewClient(this, webView, webView);
        int fontIndex = FontSizeUtils.getFontLevel(this);
        // getFontLevel is treated as 1-based, hence fontIndex - 1 into the ratio array; a level of
        // 1 picks the first ratio.
        float appFontMultiplier = FontSizeUtils.getFontScaleRatios()[fontIndex - 1];
        SLog.d(TAG, "appFontScaleRatio = " + appFontMultiplier);
        tipsWebViewClient.setFontMultiple(true, appFontMultiplier, 1.88f);
        webView.setWebViewClient(tipsWebViewClient);
        webView.setWebChromeClient(new TipsWebChromeClient(this));

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings webSettings = webView.getSettings();
        // Set cache mode
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        /**
         * Enable webView to respond click events
         */
        webView.setClickable(true);
        webView.setScrollContainer(false);
        webView.setDrawingCacheEnabled(false);

        webSettings.setLoadWithOverviewMode(true);
        /**
         * Add js support
         */
        mJsInterface = new TipsJsInterface(this, mJumpId, needFilter);
        // Exposes mJsInterface to page scripts under the name "request", carrying mJumpId and
        // needFilter, which must already be set by initData.
        webView.addJavascriptInterface(mJsInterface, "request");

        // Remote debugging of page contents is turned on in every environment except ENV_USER.
        WebView.setWebContentsDebuggingEnabled(TipsJumpUtils.getEnv() != NetEnv.ENV_USER);
        // Force-dark follows the night mode captured in initView, so the page content matches the
        // system theme.
        if (mUnderNightMode) {
            ReflectUtil.setWebViewDarkMode(webSettings, WebSettings.FORCE_DARK_ON);
        } else {
            ReflectUtil.setWebViewDarkMode(webSettings, WebSettings.FORCE_DARK_OFF);
        }
    }

    /**
     * set status bar and action color.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fit Full Screen
        try {
            // Window flags and orientation are set before super.onCreate; any failure in the
            // full-screen setup is only logged and the activity continues.
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            SLog.e("SystemUiUtil", "fitFullScreen: ", e);
        }

        //Screen rotate
        if (!CommonUtils.isPadDevice()) {
            boolean isFolder = false;
            // Non-tablets are locked to portrait unless they report "foldable" and the largest
            // window bounds are close to square.
            final String propertyDeviceType = ReflectUtil.getSystemProperties("ro.vivo.device.type", "phone");
            if (TextUtils.equals("foldable", propertyDeviceType)) {
                try {
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    // getMaximumWindowMetrics and getBounds are looked up by reflection; any
                    // failure leaves isFolder false, so the device is locked to portrait.
                    Method getMaxMetricsMethod = wm.getClass().getDeclaredMethod("getMaximumWindowMetrics");
                    getMaxMetricsMethod.setAccessible(true);
                    Object windowMetrics = getMaxMetricsMethod.invoke(wm);
                    if (windowMetrics != null) {
                        Method getBoundMethod = windowMetrics.getClass().getDeclaredMethod("getBounds");
                        getBoundMethod.setAccessible(true);
                        Rect metricsBound = (Rect)getBoundMethod.invoke(windowMetrics);
                        float ratio = 1;
                        // The ratio is long side over short side: bounds 1080x2400 give 2.22 (>
                        // 1.67, locked to portrait), while 1916x2160 give about 1.13 (≤ 1.67, left
                        // free to rotate).
                        int bHeight = metricsBound.height();
                        int bWidth = metricsBound.width();
                        if(bHeight > bWidth) {
                            ratio = bHeight / (bWidth*1f);
                        } else {
                            ratio = bWidth / (bHeight*1f);
                        }
                        SLog.d("Util", "isFolderByDisplay windowMetrics.bound="+metricsBound+" ,ratio="+ratio);
                        // 展开后的屏幕接近方形，不锁定竖屏
                        if(!(ratio > 1.67F)) {
                            isFolder = true;
                        }
                    }
                }catch (Exception e) {
                }
            }

            if (!isFolder) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }

        super.onCreate(savedInstanceState);

        try {
            // The provider setup runs before setContentView and before any WebView is constructed;
            // it runs only when the launching intent sets isHookWebView.
            if (getIntent().getBooleanExtra("isHookWebView", false)) {
                hookWebViewNew();
            }
        }catch (Exception e) {
            SLog.e(TAG, "hookWebViewNew exception: " + e);
        }

        setContentView(R.layout.activity_tips_jumper);

        // Order matters: initData fills the intent values used by the JS bridge, initView supplies
        // the container and night mode, and only then is the WebView built and loaded.
        initData();
        initView();

        releaseAndBuildWebView();
        loadContent(getUrl());
        // The receiver is registered after the first load starts; the initial sticky broadcast it
        // receives is ignored.
        register();
    }

    /**
     * The WebView is not attached until the page first commits; this adds it as the container's
     * first child once and reports true only on the call that adds it.
     */
    private boolean addWebView() {
        if (mContentContainer == null) return false;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWrapContent.getLayoutParams();

        if (mContentContainer.getChildAt(0) != mWebView) {
            SLog.i(TAG, "addWebView: add view...");
            FrameLayout.LayoutParams webLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mContentContainer.addView(mWebView, webLp);
            return true;
        }
        return false;
    }

    /**
     * Tears down the WebView in onDestroy: stops loading, disables JavaScript, detaches both
     * clients, then destroys it.
     */
    private void destroyWebView() {
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.stopLoading();
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
    }

    /**
     * Packs the openapp query values into an IntentInfo; intentExtra is stored as the intent URI.
     */
    private IntentInfo getIntentInfo(String intentAction, String intentCategory, String jumpPackage, String jumpPage, String intentExtra) {
        IntentInfo intentInfo = new IntentInfo();
        intentInfo.setAction(intentAction);
        intentInfo.setCategory(intentCategory);
        intentInfo.setPackageName(jumpPackage);
        intentInfo.setComponentName(jumpPage);
        intentInfo.setIntentUri(intentExtra);
        return intentInfo;
    }

    /**
     * Reflectively fills WebViewFactory.sProviderInstance when it is still null, by creating a
     * WebViewDelegate and passing it to the provider class's static create method; any Throwable
     * is logged and ignored.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private static void hookWebViewNew() {
        String clazz = "android.webkit.WebViewFactory";
        String provider = "android.webkit.WebViewDelegate";
        try {
            Class<?> factoryClass = Class.forName(clazz);
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);

            Object sProviderInstance = field.get(null);
            // If a provider already exists, it is left untouched.
            if (sProviderInstance != null) {
                SLog.i(TAG, "sProviderInstance isn't null");
                return;
            }

            Method getFactoryMethodMethod = factoryClass.getDeclaredMethod("getProviderClass");
            getFactoryMethodMethod.setAccessible(true);
            // getProviderClass is static, so the receiver passed to invoke is ignored.
            Class<?> delegateFactoryClass = (Class<?>) getFactoryMethodMethod.invoke(factoryClass);

            Class<?> delegateProvider = Class.forName(provider);
            Constructor<?> delegateConstructor = delegateProvider.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);

            Method providerCreateMethod = delegateFactoryClass.getDeclaredMethod("create", delegateProvider);
            Object delegateObject = delegateConstructor.newInstance();
            Object createObj = providerCreateMethod.invoke(delegateFactoryClass, delegateObject);

            SLog.i(TAG, createObj.toString());
            // For a static field the target argument of Field.set is ignored, so the string passed
            // there has no effect and the static field receives createObj.
            field.set("sProviderInstance", createObj);
            SLog.i(TAG, "Hook done!");
        } catch (Throwable e) {
            SLog.e(TAG, "hook WebView Failed", e);
        }
    }

    /**
     * Reads jumpId (default -1) and needFilter (default false); any exception leaves those
     * defaults in place.
     */
    private void initData() {
        Intent intent = null;
        try {
            intent = getIntent();
            if (intent != null) {
                mJumpId = intent.getIntExtra("jumpId", -1);
                needFilter = intent.getBooleanExtra("needFilter", false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 加载内容
     */
    private void loadContent(String url) {
        // The loading screen is shown even when the WebView failed to build; in that case nothing
        // is loaded and the screen stays in the loading state.
        switchViewStatus(LOAD_TYPE_LOADING);
        if (null != mWebView) {
            mWebView.loadUrl(url);
        }
    }

    private void netChanged(boolean netAvailable) {
        // Both loadContent and this line request the loading screen; the second request returns at
        // once because mShowLoading is already true.
        if (netAvailable && mState != LOAD_TYPE_SUCCESS) {
            switchViewStatus(LOAD_TYPE_LOADING);
            loadContent(getUrl());
        }
    }

    /**
     * Turns an openapp link into an IntentInfo and passes it to ExperienceUtils.performJump with
     * jumpType; a false result shows a toast, and any exception is only logged.
     */
    private void openApp(Uri open_uri) {
        try {
            String action = open_uri.getQueryParameter("intentAction");
            String category = open_uri.getQueryParameter("intentCategory");
            String pkg = open_uri.getQueryParameter("jumpPackage");
            String cls = open_uri.getQueryParameter("jumpPage");
            String type = open_uri.getQueryParameter("jumpType");
            String extra = open_uri.getQueryParameter("intentExtra");
            // The first recovery pass runs when getQueryParameter gave nothing usable, or when the
            // query does not end in "end".
            if (TextUtils.isEmpty(extra) || extra.equals("") || extra.endsWith("intentExtra=") ||
                    (open_uri.getQuery() != null && !open_uri.getQuery().endsWith("end"))) {
                String uriStr = open_uri.toString();
                String[] tmpStr = uriStr.split("&");

                if (tmpStr.length > 0) {
                    for (String s : tmpStr) {
                        // Finds the first '&'-separated piece that begins with "intentExtra=" and
                        // is longer than that 12-character key, then takes everything after the
                        // key.
                        if (s != null && s.startsWith("intentExtra=") && s.length() > 12) {
                            extra = s.substring(12, s.length());
                            break;
                        }
                    }
                }
            }
            // Takes everything after the first "intentExtra=". For "...&intentExtra=a=1&b=2",
            // getQueryParameter gives "a=1" and this gives "a=1&b=2", which is used. With no
            // intentExtra at all, extra stays null and the jump still goes ahead.
            String uriStr = open_uri.toString();
            // Splitting on the key keeps the text between the first and second occurrences;
            // tmpExtra stays empty when the key is absent.
            String[] tmpStr = uriStr.split("intentExtra=");
            String tmpExtra = "";
            if (tmpStr.length > 1) {
                tmpExtra = tmpStr[1];
            }
            // The longer of the two candidates wins, so a value that the query parser cut at '&'
            // is replaced by the full remainder.
            if (tmpExtra.length() > (extra == null ? 0 : extra.length())) {
                extra = tmpExtra;
            }
            SLog.v(TAG, "action:" + action + ";pkg:" + pkg + ";cls:" + cls + ";extra:" + extra + ";type:" + type);
            boolean result = ExperienceUtils.performJump(this, getIntentInfo(action, category, pkg, cls, extra), type);
            if (!result) {
                Toast.makeText(TipsJumperActivity.this, R.string.tips_sdk_jump_error_toast, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            SLog.e(TAG, e);
        }
    }

    private void register() {
        try {
            // The receiver is created with this activity and unregistered in onDestroy;
            // registration failures are only logged.
            mNetReciever = new NetChangeReceiver(this);
            registerReceiver(mNetReciever, mFilter);
        } catch (Exception ex) {
            SLog.e("BaseActivity", "e = " + ex.getMessage());
        }
    }

    /**
     * Builds the activity's WebView; it does nothing when the layout has no content container.
     */
    private void releaseAndBuildWebView() {
        if (mContentContainer == null) return;
        if (mWebView != null) {
            mContentContainer.removeView(mWebView);
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
        // The WebView is built on the application context, or on its credential-protected storage
        // context when that can be created by reflection; otherwise it falls back to the
        // application context.
        Context targetContext = getApplicationContext();
        if (mWebView == null) {
            try {
                SLog.w(TAG, "create credential protected context.");
                Method method = Context.class.getMethod("createCredentialProtectedStorageContext");
                Object obj = method.invoke(getApplicationContext());
                targetContext = (Context) obj;
            } catch (Exception e) {
                SLog.w(TAG, "create credential protected context error.");
            }

            try {
                SLog.v(TAG, "INIT");
                // Any Throwable during construction or setup is logged; mWebView can then stay
                // null, and later callers check for that.
                mWebView = new CommonWebView(targetContext);
                mWebView.setHorizontalScrollBarEnabled(false);
                mWebView.setVerticalScrollBarEnabled(false);
                mWebView.setNestedScrollingEnabled(false);
                mWebView.setBackgroundColor(Color.TRANSPARENT);
                initWebView(mWebView);
            } catch (Throwable e) {
                SLog.e(TAG, e);
            }
        }
    }

    /**
     * Maps page lifecycle events onto the activity's view state; pageCommitted becomes true once
     * the page first becomes visible, after which load errors no longer switch to the failure
     * screen.
     */
    private static final class TipsWebViewClient extends HtmlWebViewClient {

        private final WeakReference<TipsJumperActivity> activityRef;
        /**
         * 监听页面已经开始渲染
         */
        private boolean pageCommitted;

        TipsWebViewClient(TipsJumperActivity activity, CommonWebView wrapContentWebView, CommonWebView wrapContentWebView1) {
            super(activity, wrapContentWebView, wrapContentWebView1);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            SLog.d(TAG, "onPageFinished...");
        }

        @Override
        public final void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            SLog.d(TAG, "onPageCommitVisible...");

            TipsJumperActivity jumpActivity = activityRef.get();

            // The page is shown and attached only if no load error was recorded earlier; the log
            // prints true on the call that actually adds the WebView.
            if (jumpActivity != null && !jumpActivity.mLoadError) {
                jumpActivity.switchViewStatus(LOAD_TYPE_SUCCESS);
                SLog.d(TAG, "showPage: webView has not been added: " + jumpActivity.addWebView());
                pageCommitted = true;
            }
        }

        @Override
        public final void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            SLog.e(TAG, "onReceivedError2..." + "errorCode = " + i);
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // A null error object yields Integer.MAX_VALUE, which still passes every filter in
            // processLoadError and leads to the failure screen.
            int errCode = Integer.MAX_VALUE;
            if (webResourceError != null) {
                errCode = webResourceError.getErrorCode();
            }
            SLog.e(TAG, "onReceivedError1..." + "errorCode = " + errCode);
            processLoadError(errCode);
        }

        /**
         * Switches to the failure screen at most once per load; it skips errors after commit, -1
         * on API 30+, or when an error or success is already recorded.
         */
        private void processLoadError(int errCode) {
            SLog.e(TAG, "processLoadError: errCode = " + errCode);
            //页面已经显示出来了，再加载错误就不应该切换成失败状态

            if (pageCommitted) {
                return;
            }
            // Android 11 及以上忽略 -1 错误
            if (errCode == -1 && Build.VERSION.SDK_INT >= 30) {
                SLog.e(TAG, "error code = -1");
                return;
            }

            TipsJumperActivity jumpActivity = activityRef.get();

            if (jumpActivity == null) {
                return;
            } else if (jumpActivity.mLoadError || jumpActivity.mState == LOAD_TYPE_SUCCESS) {
                return;
            }
            // mLoadError is set before switching, so later errors and a late commit are ignored
            // until a new loading state clears it.
            jumpActivity.mLoadError = true;
            jumpActivity.switchViewStatus(LOAD_TYPE_FAILED);
        }

        /**
         * Always returns true, reporting to the WebView framework that the app handled the lost
         * renderer; the failure screen is shown only when a crash is reported.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            TipsJumperActivity activity = activityRef.get();
            SLog.e(TAG, "onRenderProcessGone...");
            if (activity == null) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (detail != null && detail.didCrash()) {
                    SLog.v(TAG, "Renderer was killed");
                    activity.switchViewStatus(LOAD_TYPE_FAILED);
                }
            }
            return true;
        }

        @Override
        public final void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
            super.doUpdateVisitedHistory(webView, s, b);
            TipsJumperActivity jumpActivity = activityRef.get();
        }

        /**
         * Returns false, letting the WebView load, only for URLs whose host ends with an allowed
         * suffix; every other URL, and any parse error, is blocked.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // openapp links are acted on only when the page currently shown comes from an
                // allowed host; otherwise they fall through to URL parsing.
                if (url.startsWith("openapp")) {
                    TipsJumperActivity activity = activityRef.get();
                    if (activity != null && isAllowedHost(view.getUrl())) {
                        activity.openApp(Uri.parse(url));
                        return true;
                    }
                }
                // A scheme java.net.URL cannot parse throws here and ends in the catch, so the
                // link is blocked.
                URL tempUrl = new URL(url);
                String refererHost = tempUrl.getHost();
                for (String retainUrl : ALLOW_URLS) {
                    if (refererHost.endsWith(retainUrl)) {
                        return false;
                    }
                }
            } catch (Exception e) {
                SLog.e(TAG, "shouldOverrideUrlLoading: ", e);
            }
            SLog.d(TAG, "shouldOverrideUrlLoading: abort visit...");
            return true;
        }

        private static boolean isAllowedHost(String pageUrl) {
            if (TextUtils.isEmpty(pageUrl)) {
                return false;
            }
            try {
                // A missing, unparsable or host-less page URL counts as not allowed.
                String host = new URL(pageUrl).getHost();
                if (host == null) {
                    return false;
                }
                for (String retainUrl : ALLOW_URLS) {
                    if (host.endsWith(retainUrl)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                SLog.e(TAG, "isAllowedHost: ", e);
            }
            return false;
        }

        /**
         * The SSL error is never accepted: the handler is cancelled and the load goes through the
         * normal error path with code 1.
         */
        @Override
        public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            SLog.e(TAG, "onReceivedSslError...");
            if (sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
            processLoadError(1);
        }

        /**
         * These account hooks of the base client report no logged-in user and return null for
         * every identity value and cookie request.
         */
        @Override
        public final String getUserName() {
            return null;
        }

        @Override
        public final boolean isLogin() {
            return false;
        }

        @Override
        public final String getOpenId() {
            return null;
        }

        @Override
        public final String getToken() {
            return null;
        }

        @Override
        public final String getUfsid() {
            return null;
        }

        @Override
        public final String getImei() {
            return null;
        }

        @Override
        public final String getValueForCookies(HashMap<String, String> hashMap) {
            return null;
        }

    }

    private static final class TipsWebChromeClient extends HtmlWebChromeClient {

        private final WeakReference<TipsJumperActivity> activityRef;

        TipsWebChromeClient(TipsJumperActivity activity) {
            super(activity);
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Forwards page progress to the loading view while the activity is still reachable, then
         * lets the base client handle it.
         */
        @Override
        public final void onProgressChanged(WebView view, int progress) {
            if (activityRef != null) {
                TipsJumperActivity activity = activityRef.get();
                if (activity != null) {
                    activity.mLoadingView.setProgress(progress);
                }
            }
            super.onProgressChanged(view, progress);
        }
    }

    //切换加载中、加载成功、加载失败三种页面状态
    private void switchViewStatus(int state) {
        // Unknown states return without touching any views or the navigation bar.
        switch (state) {
            case LOAD_TYPE_LOADING:
                if (mShowLoading) {
                    return;
                }
                // Entering loading clears mLoadError so a fresh load can again reach success or
                // failure.
                mLoadError = false;
                mShowLoading = true;
                mState = LOAD_TYPE_LOADING;
                ViewUtils.setViewVisibility(mWebView, View.GONE);
                ViewUtils.setViewVisibility(mLoadingView, View.VISIBLE);
                ViewUtils.setViewVisibility(mExceptionView, View.GONE);
                ViewUtils.setViewVisibility(mCoverBack, View.GONE);

                break;
            case LOAD_TYPE_SUCCESS:
                mState = LOAD_TYPE_SUCCESS;
                mShowLoading = false;

                ViewUtils.setViewVisibility(mLoadingView, View.GONE);
                ViewUtils.setViewVisibility(mExceptionView, View.GONE);
                ViewUtils.setViewVisibility(mCoverBack, View.GONE);
                ViewUtils.setViewVisibility(mWebView, View.VISIBLE);
                if (mWebView != null) {
                    // Focus moves to the WebView so key and touch input reach the page once it is
                    // shown.
                    mWebView.requestFocus();
                }
                break;
            case LOAD_TYPE_FAILED:
                mState = LOAD_TYPE_FAILED;
                mShowLoading = false;

                ViewUtils.setViewVisibility(mWebView, View.GONE);
                ViewUtils.setViewVisibility(mLoadingView, View.GONE);
                ViewUtils.setViewVisibility(mExceptionView, View.VISIBLE);
                ViewUtils.setViewVisibility(mCoverBack, View.VISIBLE);

                if (null != mExceptionView) {
                    // The failure view shows state 2 when a network is available and state 1 when
                    // it is not.
                    if (AddressUtils.isNetworkAvailable(TipsJumperActivity.this)) {
                        mExceptionView.showState(2);
                    } else {
                        mExceptionView.showState(1);
                    }
                }
                break;
            default:
                return;
        }
        // The navigation bar is updated after each state change, since its colour depends on
        // mLoadError.
        adapterSystemUI();
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the receiver is unregistered and the field cleared.
        destroyWebView();
        if (null != mNetReciever) {
            unregisterReceiver(mNetReciever);
            mNetReciever = null;
        }
        super.onDestroy();
    }

    private void setupTitle() {
    }

    /**
     * 在网络重新加载状态发生改变
     */
    public void onLoading() {
        // Because of the mShowLoading guard, this has no visible effect while a loading screen is
        // already showing, apart from clearing mLoadError.
        SLog.e(TAG, "onLoading...");
        mLoadError = false;
        switchViewStatus(LOAD_TYPE_LOADING);
    }

    /**
     * 在网络重新加载成功
     */
    public void onLoadSuccess() {
        SLog.e(TAG, "onLoadSuccess...");
        mLoadError = false;
        switchViewStatus(LOAD_TYPE_SUCCESS);
    }

    /**
     * 在网络重新加载失败
     */
    public void onDetailPageLoadError() {
        SLog.e(TAG, "onDetailPageLoadError...");
        mLoadError = true;
        switchViewStatus(LOAD_TYPE_FAILED);
    }

    /**
     * 页面加载失败
     */
    public void onDetailPageLoadFail(String loadFailType) {
        // Same views as the failed branch of switchViewStatus, but the exception view state comes
        // from the page's type string. Types other than "1", "2" and "3" leave it in its previous
        // state. mShowLoading is cleared as in that branch.
        SLog.e(TAG, "onDetailPageLoadFail...  type = " + loadFailType);
        mLoadError = true;
        mState = LOAD_TYPE_FAILED;
        mShowLoading = false;

        ViewUtils.setViewVisibility(mWebView, View.GONE);
        ViewUtils.setViewVisibility(mLoadingView, View.GONE);
        ViewUtils.setViewVisibility(mExceptionView, View.VISIBLE);
        ViewUtils.setViewVisibility(mCoverBack, View.VISIBLE);

        if (null != mExceptionView) {
            if ("2".equals(loadFailType)) {
                mExceptionView.showState(2);
            } else if ("1".equals(loadFailType)) {
                mExceptionView.showState(1);
            } else if ("3".equals(loadFailType)) {
                mExceptionView.showState(3);
            }
        }
        adapterSystemUI();
    }

    /**
     * Back moves through page history only when the WebView can go back and the JS bridge reports
     * that it should; otherwise the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SLog.i(TAG, "onKeyDown: ...");
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack() && mJsInterface != null && mJsInterface.isNeedGoBack()) {
            SLog.i(TAG, "onKeyDown: webView back...");
            // Clearing mLoadError lets the previous page commit be shown, because
            // onPageCommitVisible skips success while an error is recorded.
            mLoadError = false;
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
