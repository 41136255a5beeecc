/*
 * Hosts a page in an HtmlWebView, which comes either from a prepared WebTemplate or is created
 * fresh, inside a layout that also holds a nav view, a progress bar, and optional rebound and
 * loading views. onCreateView calls installView2, which builds the web view, its clients, the
 * script bridges and java handlers, and registers the EventBus subscriber and the network
 * receiver; onDestroy releases them again. loadUrl starts each load, and the page callbacks
 * (onPageStarted, onProgressChanged, onPageFinished, onReceiverdError) keep mCurrentUrl, the nav
 * view status, the progress bar and the status bar in step with the page. Results for permissions,
 * accounts, location and login come back through the listener methods and are passed to page
 * script with callJs. The script function names used there were stored earlier by handler callback
 * classes through the static accessors, which give those package classes read and write access to
 * the fragment's private state.
 */
package com.vivo.space.web;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnAccountInfoRemouteResultListener;
import com.evmerel.account.base.OnAccountsChangeListener;
import com.evmerel.account.base.listener.UnRegisterble;
import com.google.android.exoplayer2.j1_2;
import com.google.android.exoplayer2.k1_2;
import com.google.gson.JsonObject;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.multiwebview.NotCompatiblityHandler;
import com.vivo.ic.multiwebview.WebCallBack;
import com.vivo.ic.rebound.widget.ReboundLayout;
import com.vivo.ic.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import com.vivo.ic.webkit.WebView;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.R;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.share.ShareKey;
import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.forum.activity.ForumEventDelegate;
import com.vivo.space.forum.activity.PostLongTextActivity;
import com.vivo.space.forum.activity.fragment.ForumFragment;
import com.vivo.space.forum.activity.fragment.ForumFragmentCallback;
import com.vivo.space.forum.activity.fragment.ForumWebTabCallback;
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.live.fragment.ShoppingDialogWebFragment;
import com.vivo.space.ui.forum.ForumTabWebFragment;
import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.ui.recommend.tab.RecommendH5Fragment;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.monitor.MonitorRegistry;
import com.vivo.space.web.monitor.WebMonitorData;
import com.vivo.space.web.monitor.WebMonitorReporter;
import com.vivo.space.web.monitor.WebViewMonitor;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.web.widget.WebNavView;
import com.vivo.space.web.widget.WebProgressBar;
import com.vivo.space.web.widget.WebViewContainer;
import com.vivo.turbo.core.template.WebTemplate;
import com.vivo.turbo.core.template.WebTemplateManager;
import com.vivo.v5.extension.ExtensionClient;
import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.webkit.CookieManager;
import com.vivo.v5.webkit.V5Loader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;


import account2.LoginHelper;
import account2.TokenVerifyListener;
import shop.activation.ShopActivationHelper;
import callbacks.ErrorListener;
import app.util3.FileIoUtil;
import app.util3.MainThreadChecker;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import shop.FlagPair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.image2.ImageSaveHelper;
import app.json.JsonParserUtil2;
import app.web.jsbridge.DividerLineHandler;
import app.web.jsbridge.ImmersiveTitleStyleCallback;
import app.web.jsbridge.ImmersiveVisibleCallBack;
import jsbridge.BaseJsInterface;
import app.web.jsbridge.JsHandlerRegistry;
import app.web.jsbridge.RefreshTitleJsHandler;
import app.web.jsbridge.SetH5ReboundCallBack;
import app.location2.LocationAuthorityHelper;
import app.location2.LocationInfoHelper;
import logging.ConcatLogger;
import logging.ExceptionLogger;
import messagecenter.MessageObserver;
import messagecenter.UnreadCounter;
import messagecenter.UnreadMsgNumManager;
import space.db.UserMessageRecord;
import model.LoginEventModel;
import events.LogoutEvent;
import kotlin.text.StringsKt;
import share2.ShareInfoBean;
import app.obveto.NetConnectUtil;
import permission3.PermissionManager;
import permission3.PermissionRequester;
import permission3.PermissionUtils;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.stats.VivoDataReportUtils;
import app.resources.ResHitRecordUtils;
import security.WebSecUtils;
import events.PageCloseEvent;
import app.util7.StringUtils2;
import app.threading.AppThreadPool;
import tools.BundleSizeUtils;
import ui.FloatBackListener;
import app.upgrade.UpgradeManager;
import app.url.UrlUtils;
import app.calendar.CommonChromeClient;
import app.calendar.CommonWebViewClient;
import app.calendar.HttpErrorTarget;
import webview.SpaceJsBridge;
import pelvazo.RenreNiaHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/web_fragment")
public class WebFragment extends BaseFragment implements WebCallBack, HtmlWebView.ScrollListener,
        LoadMoreListView.LoadMoreObserver, ShopActivationHelper.OnActivationListener, NotCompatiblityHandler,
        LocationInfoHelper.LocationListener, OnAccountInfoRemouteResultListener, OnAccountsChangeListener,
        PermissionRequester, PermissionManager.PermissionResultListener {

    public static final int FLAG_NONE = 0;
    private static final String TAG = "WebFragment";
    /**
     * Static, so it is shared by every fragment instance and lasts for the process. The nav view
     * reads it when it resolves a status from a url, and the package's handlers reach it through
     * getTitleStyleFlags.
     */
    private static final HashMap<String, Boolean> sTitleStyleFlags = new HashMap<>();
    /**
     * Also static. The key is a url with its query parameters removed and the value is the raw
     * JSON given to setNativeImmersiveTitleStyle. A non-empty entry makes isNativeImmersiveUrl
     * true for that page under any parameters.
     */
    private static final HashMap<String, String> sImmersiveTitleStyles = new HashMap<>();

    /**
     * Set by setPageHostActivity and read by the script bridge's back press. It is separate from
     * hostActivity, which only setActivity fills, so each must be set on its own.
     */
    private WebActivity mWebActivity;
    protected ImageSaveHelper mDownloadHelper;
    /**
     * A running total of the dy values passed to onScrolled, not a value read back from the web
     * view. applyTitleColor and the nav alpha in onScrolled are derived from it.
     */
    private int mScrollY;
    /**
     * Raw screen coordinates of the latest down or move touch. The long-press popup is placed from
     * them.
     */
    protected float mTouchX;
    protected float mTouchY;
    private WebNavView mNavView;
    /** The page's top bar (the nav view), for pages that show it whatever the page asks. */
    protected View headerView;
    /**
     * The image url waiting to be saved. saveImageWithPermission and a grant under request code 2
     * hand it to mDownloadHelper.
     */
    protected String mPendingDownloadUrl;
    /**
     * Created on first use by initHelper and attached to the activity there. releaseHelper
     * detaches it, and onDestroy calls releaseHelper.
     */
    private WebDialogFixer mPageHelper;
    /**
     * Together with mTurboKey and mTurboTimestamp, set by loadWithTurboData and read only when
     * loadUrl activates the template. Values given after the template is activated are never used.
     */
    private String mTurboData;
    private String mTurboKey;
    private LoadFinishListener mLoadListener;
    /**
     * The script name told about the location service state. onResume uses it once mPendingResume
     * has been set, and the getter and setter at the end of the class expose it.
     */
    private String mPendingLocationCallback;
    private ReboundLayout reboundLayout;
    private boolean mIsFullScreen;
    private LocationInfoHelper locationHelper;
    private BBKAccountManager mAccountManager;
    private String accountJsName;
    private String accountsChangeJsName;
    private String imeiJsName;
    private String cameraJsName;
    private com.torviria.widget.dialog.u_2 loadingDialog;
    protected CommonWebViewClient webViewClient;
    /**
     * Set by setForumTabFragment. The HTTP error target in installView2 casts it to
     * LoadStateNotifier.
     */
    protected WebFragment forumTabFragment;
    public Context context;
    private CommonChromeClient webChromeClient;
    protected RelativeLayout rootLayout;
    public PermissionManager permissionManager;
    @Nullable
    protected HtmlWebView webView;
    private WebProgressBar progressBar;
    protected SmartLoadView loadingView;
    private UnRegisterble unregisterable;
    protected WebViewContainer webViewContainer;
    private WebTemplate webTemplate;
    private WebActivity hostActivity;
    /**
     * Starts true and stays true until loadUrl passes its network check. refreshPage uses it to
     * choose between a full loadUrl and a plain reload, and onBackPressed clears it.
     */
    protected boolean mIsLoadFailed = true;
    /**
     * Written by loadUrl, onPageStarted, onReceiverdError and the back-forward cache restore. Each
     * callJs that carries account or location data first checks it with
     * WebSecUtils.isSecureDomain.
     */
    protected String mCurrentUrl = null;
    private long mTurboTimestamp = 0L;
    /**
     * The history index recorded when progress reaches 100 on a load that did not fail.
     * onBackPressed goes back by the difference between it and the current index.
     */
    protected int mBackStackIndex = -1;
    /**
     * When false, loadUrl hides the progress bar and shows the loading view, and shouldHandleUrl
     * opens every remaining link in a new WebActivity.
     */
    protected boolean mShowLoadingProgress = true;
    /**
     * Recomputed by every loadUrl from the shop detail pattern, so it holds only for the current
     * load.
     */
    protected boolean mShowProgressBar = true;
    private boolean mNeedInjectScript = false;
    private boolean mIsFinishOnBack = false;
    private boolean mIsLocked = false;
    protected boolean mIsEventRegistered = false;
    private boolean receiverRegistered = false;
    /**
     * -1 until setNavViewStatus stores a value. onScrolled, setFullScreen and onPageFinished
     * choose their nav behaviour by comparing this value.
     */
    private int mNavViewStatus = -1;
    /**
     * Only setNavViewStatus writes this. Once a call passes true, every later setNavViewStatus is
     * ignored, including those from resetNavViewState, because nothing in the class sets it back
     * to false.
     */
    private boolean mNavStatusLocked = false;
    /**
     * Cleared by disableNativeOpen. After that, shouldHandleUrl no longer hands urls to
     * CommonStartHelper.openShopUrl.
     */
    private boolean mIsNativeOpenEnabled = true;
    /**
     * Set by setNavViewTransparent and passed on to openShopUrl in shouldHandleUrl.
     */
    private boolean mNavRemoveShadow = false;
    protected Handler mUiHandler = new Handler(Looper.getMainLooper());
    protected Handler mBackgroundHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by onActivated and never cleared. From then on every loadUrl skips the shop activation
     * check.
     */
    private boolean mIsForceLoad = false;
    /**
     * Written by a handler callback through setScrollState and returned by getScrollState. Nothing
     * else in the class reads it.
     */
    private int mScrollState = -1;
    private boolean mIsLandscape = false;
    /**
     * Script handler names that wait for a location. Each onLocationResult pops one off the head,
     * so one result answers one queued request.
     */
    private final ArrayDeque<String> mLocationQueue = new ArrayDeque<>();
    private boolean mHasAccountListener = false;
    private boolean mIsObserverRegistered = false;
    /**
     * Registered on UserMessageRecord.contentUri in onActivityCreated, and only when the activity
     * class is exactly WebActivity. onDestroy unregisters it.
     */
    private final MessageObserver mContentObserver = new MessageObserver(mUiHandler);
    /**
     * Makes sure the remote refresh of the custom unread count runs at most once per fragment when
     * the nav status is 3.
     */
    private boolean mIsBackRestored = false;
    private boolean mIsStatusBarAdjust = true;
    /**
     * Makes sure the template is activated at most once. Later loads use webView.loadUrl. An
     * offline loadUrl also sets it, so after that the template is never activated.
     */
    private boolean mIsTemplateActivated = false;
    protected boolean mAdaptStatusBarOnResume = true;
    /**
     * Set by shouldOverrideUrlLoading, cleared by onPageStarted and set again by a cache restore.
     * onPageFinished returns early when it is non-empty and differs from the finished url.
     */
    protected String mPendingLoadUrl = "";
    /**
     * The url of the last page that started. restrictResetNavViewState compares against it, and
     * shouldOverrideUrlLoading checks its immersive style and its vivoSpaceTitleNoJump flag.
     */
    private String mPageUrl = "";
    /**
     * Together with the three timing fields below, a page load time is reported at most once per
     * fragment, and only when mIsPerfEnabled is set, which happens when the WebActivity host
     * reports isFromNotify.
     */
    private boolean mIsPageLoadReported = false;
    private long mPageStartTime = 0L;
    private long mPageFinishTime = 0L;
    private boolean mIsPerfEnabled = false;
    /**
     * True from onPageStarted until onPageFinished. restrictResetNavViewState only skips a reset
     * while it is false.
     */
    private boolean mIsPageLoading = false;
    private boolean mPendingResume = false;
    /**
     * Read from the "isEnableImmerStatusBar" argument in onCreateView before installView2 lays out
     * the nav view.
     */
    private boolean mIsImmersionStatusBar = true;
    /**
     * Recomputed per load from the url parameter showLineSwitch=1 and overwritten by
     * applyDividerLine. onScrolled uses it for nav status 2.
     */
    private boolean mShowLineSwitch = false;
    /**
     * Must be set through setNeedSmartLoad before onCreateView, because installView2 only looks up
     * the loading view when this is true.
     */
    private boolean mNeedSmartLoad = false;
    /**
     * Prefixes that allow rebound, split from a semicolon-separated preference in installView2. An
     * empty list lets no url rebound.
     */
    private List<String> mReboundWhiteList = new ArrayList<>();
    /**
     * Created in installView2 only when shouldAdaptNavBar is true. onPageFinished sends the
     * navigation bar state to the page only when it exists.
     */
    private WebEdgeToEdgeManager mEdgeToEdgeAdapter = null;
    /**
     * Lets blank-screen detection run at most once per load. loadUrl and shouldOverrideUrlLoading
     * reset it, and checkBlankMonitor sets it when detection starts.
     */
    private Boolean mHasMonitorDetected = Boolean.FALSE;
    /**
     * Set on the web view and exposed to scripts as "android" when the profiling setting is 1 (its
     * default).
     */
    private final WebViewMonitor mWebViewMonitor = new WebFragmentMonitor();

    /**
     * Given to CommonWebViewClient in installView2. Page script reaches these methods through that
     * client.
     */
    private final SpaceJsBridge mJsCallback = new SpaceJsBridge() {
        @Override
        public final void onBackPress() {
            LogUtils.debug(TAG, "mWebCommonJsInterface  onBackPress");
            WebFragment fragment = WebFragment.this;
            // getWebActivity returns the field filled by setPageHostActivity. It is typed
            // BackPressHost, so it is cast back to WebActivity here.
            if (getWebActivity(fragment) != null) {
                ((WebActivity) getWebActivity(fragment)).backPressTitle();
            } else {
                // Outside a WebActivity, the default back handling of SpaceJsBridge runs.
                super.onBackPress();
            }
        }

        @Override
        public final void webViewFull(String jsonStr, String function) {
            WebFragment fragment = WebFragment.this;
            // A null or empty current url becomes "", so the contains check below always has a
            // string to work on.
            String url = TextUtils.isEmpty(fragment.mCurrentUrl) ? "" : fragment.mCurrentUrl;
            LogUtils.info(TAG, "webViewFull: " + url);
            // Pages whose url contains this host fragment ignore full-screen requests.
            if (!url.contains("faq.portal.example")) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    // Example: {"full":true,"showButton":false} hides the nav for statuses 1, 2, 4
                    // and 8 and shows no action button. Passing true for calledByJs keeps
                    // setFullScreen from echoing onFullScreen back to the page, but it still calls
                    // appStatusBarHeight. A parse error is logged and nothing changes.
                    fragment.setFullScreen(JsonParserUtil2.getBoolean("full", object),
                            JsonParserUtil2.getBoolean("showButton", object), true);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "ex", e);
                }
            }
        }

        @Override
        public final void login(String jsonStr, String function) {
        }

        @Override
        public final void share(String jsonStr, String function) {
        }
    };

    /**
     * Registered once in installView2 for the connectivity and wifi actions and unregistered in
     * onDestroy. Each broadcast calls appNetworkWarn in the page, without checking what the
     * network state now is.
     */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            WebFragment fragment = WebFragment.this;
            if (fragment.webView != null) {
                LogUtils.error(TAG, "net changed");
                fragment.webView.loadUrl("javascript:appNetworkWarn()");
            }
        }
    };

    /**
     * Example: visible true with enabled false locks the toolbar and clears mShowLineSwitch.
     * Visible and enabled both true unlock it now and leave locking to onScrolled, which locks it
     * while scrolled below the top.
     */
    public static void applyDividerLine(WebFragment fragment, FlagPair config) {
        // The pair holds (line shown, line tied to scrolling). The toolbar is locked while the
        // divider line is shown but not tied to scrolling. onScrolled then handles the scroll-tied
        // case for nav status 2.
        fragment.mNavView.setToolbarLocked(!config.getEnabled() && config.getVisible());
        fragment.mShowLineSwitch = config.getEnabled();
    }

    static void setPageUrl(WebFragment fragment, String url) {
        fragment.mPageUrl = url;
    }

    /**
     * Sends {"hasImeiPermisson": value}, spelled as the page expects, to the script name a handler
     * stored earlier through setImeiJs. Nothing is sent while no name is stored, and any exception
     * is dropped.
     */
    private void notifyImeiPermission(boolean hasImeiPermission) {
        try {
            if (webView != null && !TextUtils.isEmpty(imeiJsName)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hasImeiPermisson", hasImeiPermission);
                webView.callJs(imeiJsName, null, jsonObject.toString());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Example: {"isRebound":true,"url":u} turns rebound mode 3 on only when u starts with a
     * white-list prefix. Otherwise the layout stays in mode 0. A parse error is logged.
     */
    public static void setReboundLayout(WebFragment fragment, String jsonStr) {
        try {
            ReboundLayout layout = fragment.reboundLayout;
            if (layout != null) {
                // The mode is reset first, so a missing url, a failed match or a parse error
                // leaves rebound off.
                layout.setReboundMode(0);
                JSONObject object = new JSONObject(jsonStr);
                boolean isRebound = JsonParserUtil2.getBoolean("isRebound", object);
                String url = JsonParserUtil2.getStringOrDefault("url", object, null);
                if (!TextUtils.isEmpty(url) && fragment.checkReboundUrl(url)) {
                    fragment.reboundLayout.setReboundMode(isRebound ? 3 : 0);
                }
            }
        } catch (Exception e) {
            k1_2.c("setReboundLayout is error: ", jsonStr, TAG);
        }
    }

    static void notifyLocationServiceClosed(WebFragment fragment, String jsName) {
        fragment.notifyLocationService(jsName, Boolean.FALSE);
    }

    static String getAccountsChangeJs(WebFragment fragment) {
        return fragment.accountsChangeJsName;
    }

    static void notifyImeiGranted(WebFragment fragment) {
        fragment.notifyImeiPermission(true);
    }

    // Rebound is only enabled for urls that start with an entry of the white list
    private boolean checkReboundUrl(String url) {
        if (reboundLayout == null) {
            return false;
        }
        List<String> list = mReboundWhiteList;
        boolean matched = false;
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(url)) {
            Iterator<String> iterator = mReboundWhiteList.iterator();
            while (iterator.hasNext()) {
                if (url.startsWith(iterator.next())) {
                    matched = true;
                    break;
                }
            }
        }
        if (!matched) {
            reboundLayout.setReboundMode(0);
        }
        return matched;
    }

    static BBKAccountManager getAccountManager(WebFragment fragment) {
        return fragment.mAccountManager;
    }

    static String getAccountJs(WebFragment fragment) {
        return fragment.accountJsName;
    }

    static void updateReboundUrl(WebFragment fragment, String url) {
        fragment.checkReboundUrl(url);
    }

    static void applyStatusBarColor(WebFragment fragment, String color) {
        fragment.setStatusBarColor2(color);
    }

    static void postCustomerServiceNum(WebFragment fragment, int num) {
        fragment.setCustomerServiceNum(num);
    }

    static HashMap getTitleStyleFlags() {
        return sTitleStyleFlags;
    }

    /**
     * With a template, the bridge goes to the template, and a rejected name is only logged, so the
     * remaining entries are still added. Without a template, each bridge is added to the web view
     * directly.
     */
    private void addJavascriptBridgesInternal(HashMap<String, BaseJsInterface> jsBridges) {
        for (Map.Entry<String, BaseJsInterface> entry : jsBridges.entrySet()) {
            if (webTemplate != null) {
                try {
                    webTemplate.addJavascriptInterface(entry.getValue(), entry.getKey());
                } catch (IllegalArgumentException e) {
                    LogUtils.debug(TAG, e.getMessage());
                }
            } else {
                webView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
    }

    static boolean hasAccountListener(WebFragment fragment) {
        return fragment.mHasAccountListener;
    }

    static boolean isBackRestored(WebFragment fragment) {
        return fragment.mIsBackRestored;
    }

    /**
     * The nav height depends on the nav status, full screen and whether the chrome client shows a
     * custom view. The progress bar moves at once, while the web container's top margin follows
     * 150 ms later through the shared main handler, using the layout params captured here.
     */
    private void updateNavHeight(boolean isFullScreen) {
        if (webView == null) {
            return;
        }
        CommonChromeClient chromeClient = (CommonChromeClient) webView.getWebChromeClient();
        boolean isVideoShowing;
        if (chromeClient != null) {
            isVideoShowing = chromeClient.hasCustomView();
        } else {
            isVideoShowing = false;
        }
        int navViewHeight = mNavView.measureNavHeight(mNavViewStatus, isFullScreen, isVideoShowing);
        RelativeLayout.LayoutParams navParam = (RelativeLayout.LayoutParams) webViewContainer.getLayoutParams();
        RelativeLayout.LayoutParams progressParam = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        app.threading.MainThreadHelper.getMainHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                navParam.topMargin = navViewHeight;
                WebFragment.this.webViewContainer.setLayoutParams(navParam);
            }
        }, 150L);
        progressParam.topMargin = navViewHeight;
        progressBar.setLayoutParams(progressParam);
        android.support.v4.media.a_2.b(new StringBuilder("setNavHeightAndWebViewTopSpace isVideoShow = ")
                .append(isVideoShowing).append("  ,navViewHeight = "), navViewHeight, TAG);
    }

    static boolean isFullScreen(WebFragment fragment) {
        return fragment.mIsFullScreen;
    }

    static boolean isLandscapeOf(WebFragment fragment) {
        return fragment.mIsLandscape;
    }

    static LocationInfoHelper getLocationHelper(WebFragment fragment) {
        return fragment.locationHelper;
    }

    /**
     * Detection starts only when the preference switch is on (default true), the url is a monitor
     * url, nothing was detected for this load yet, the fragment is added and not hidden, and a web
     * view exists. The flag is set only when detection starts, so a hidden fragment tries again on
     * the next call.
     */
    private void checkBlankMonitor(String url) {
        BaseMmkv mmkv = CachePreferences.getInstance();
        boolean isVisible = true;
        boolean monitorEnabled = mmkv.getBoolean("space_cc_monitor_blank", true);
        boolean isMonitorUrl = BlankScreenMonitor.isMonitorUrl(url);
        LogUtils.debug(TAG,
                androidx.activity.result.c_2.a("dealWebMonitorBlank url = ", url, ", mHasMonitorDetected = ")
                        .append(mHasMonitorDetected).append(", isMonitorUrl = ").append(isMonitorUrl).toString());
        if (monitorEnabled && isMonitorUrl && !mHasMonitorDetected) {
            if (isHidden() || !isAdded()) {
                isVisible = false;
            }
            androidx.fragment.app.x_2.c("dealWebMonitorBlank fragmentShow isShow = ", TAG, isVisible);
            if (isVisible) {
                HtmlWebView htmlWebView = this.webView;
                if (htmlWebView != null) {
                    mHasMonitorDetected = Boolean.TRUE;
                    BlankScreenMonitor.detectBlank(context, htmlWebView);
                }
            }
        }
    }

    static ArrayDeque getLocationQueue(WebFragment fragment) {
        return fragment.mLocationQueue;
    }

    static String getLocationServiceJs(WebFragment fragment) {
        return fragment.mPendingLocationCallback;
    }

    /**
     * "white" gives setStatusBarDarkMode(false). Any other value, null included, gives true.
     */
    private void setStatusBarColor2(String colorStr) {
        LogUtils.debug(TAG, "setStatusBarColor() color=" + colorStr);
        setStatusBarDarkMode(!"white".equals(colorStr));
    }

    static com.torviria.widget.dialog.u_2 getLoadingDialog(WebFragment fragment) {
        return fragment.loadingDialog;
    }

    static LoadFinishListener getLoadListener(WebFragment fragment) {
        return fragment.mLoadListener;
    }

    static int getNavViewStatus(WebFragment fragment) {
        return fragment.mNavViewStatus;
    }

    /**
     * Works only when the nav view is missing or its state code is 3. The count is written into
     * the script after 6 seconds, so 4 becomes appCustomerServiceNum(4). Each call posts its own
     * runnable, and none is cancelled.
     */
    private void setCustomerServiceNum(int num) {
        WebNavView navView = mNavView;
        if (navView != null && navView.getStateCode() != 3) {
            return;
        }
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                CommonWebView htmlWebView = WebFragment.this.webView;
                if (htmlWebView != null) {
                    htmlWebView.loadUrl("javascript:appCustomerServiceNum(" + num + ")");
                }
            }
        }, 6000L);
    }

    static BackPressHost getWebActivity(WebFragment fragment) {
        return fragment.mWebActivity;
    }

    static UnRegisterble getUnregisterable(WebFragment fragment) {
        return fragment.unregisterable;
    }

    static WebNavView getNavViewOf(WebFragment fragment) {
        return fragment.mNavView;
    }

    static void setAccountsChangeJs(WebFragment fragment, String accountsChangeJs) {
        fragment.accountsChangeJsName = accountsChangeJs;
    }

    /**
     * Fades the progress bar's alpha from 1 to 0 over 450 ms. It does not hide the bar or reset
     * its progress; onPageStarted and onProgressChanged set the alpha back to 1.
     */
    private void resetLoadingState() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha", new float[]{1.0F, 0.0F}).setDuration(450L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    static void setCameraJs(WebFragment fragment, String cameraJs) {
        fragment.cameraJsName = cameraJs;
    }

    static void setScrollState(WebFragment fragment, int scrollState) {
        fragment.mScrollState = scrollState;
    }

    static void setPendingResume(WebFragment fragment) {
        fragment.mPendingResume = true;
    }

    static void setAccountJs(WebFragment fragment, String accountJs) {
        fragment.accountJsName = accountJs;
    }

    private static boolean isNativeImmersiveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (TextUtils.isEmpty(url) ? false : url.contains("titleStyle=nativeImmersive")) {
            return true;
        }
        HashMap<String, String> map = sImmersiveTitleStyles;
        return !map.isEmpty() && !TextUtils.isEmpty(map.get(StringUtils2.removeUrlParams(url)));
    }

    static void setImeiJs(WebFragment fragment, String imeiJs) {
        fragment.imeiJsName = imeiJs;
    }

    static void setHasAccountListener(WebFragment fragment) {
        fragment.mHasAccountListener = true;
    }

    /**
     * Sends {"locationOpen": value} to jsName. A JSON or script failure is only logged.
     */
    private void notifyLocationService(String jsName, Boolean open) {
        if (webView == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("locationOpen", open);
            webView.callJs(jsName, null, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.error(TAG, "locationServiceCallBack failed");
        }
    }

    static void setBackRestored(WebFragment fragment) {
        fragment.mIsBackRestored = true;
    }

    static void setLandscape(WebFragment fragment, boolean landscape) {
        fragment.mIsLandscape = landscape;
    }

    static void setLocationHelper(WebFragment fragment, LocationInfoHelper helper) {
        fragment.locationHelper = helper;
    }

    static void setLocationServiceJs(WebFragment fragment, String jsName) {
        fragment.mPendingLocationCallback = jsName;
    }

    /**
     * Stores the raw JSON under the url without its parameters, then resets the nav state as a
     * load (from 1). When titleColor is given, the status bar colour is chosen 300 ms later from
     * the scroll position. Any failure, including a missing web view, is logged.
     */
    public static void setNativeImmersiveTitleStyle(WebFragment fragment, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String url = JsonParserUtil2.getStringOrDefault("url", jsonObject, null);
            LogUtils.debug(TAG, "javaHandler setNativeImmersiveTitleStyle and url = " + url);
            String titleColor = JsonParserUtil2.getStringOrDefault("titleColor", jsonObject, null);
            sImmersiveTitleStyles.put(StringUtils2.removeUrlParams(url), jsonStr);
            fragment.resetNavViewState(1, url);
            if (!TextUtils.isEmpty(titleColor)) {
                fragment.webView.postDelayed(() -> applyTitleColor(fragment, titleColor), 300L);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "setNativeImmersiveTitleStyle error! ", e);
        }
    }

    public static void setNavTitleStyle(WebFragment fragment, Integer style) {
        fragment.mNavView.setTitleStyle(style);
    }

    static void setLoadingDialog(WebFragment fragment, com.torviria.widget.dialog.u_2 dialog) {
        fragment.loadingDialog = dialog;
    }

    private void restrictResetNavViewState(int from, String url) {
        ConcatLogger.log("restrictResetNavViewState and url = ", url, TAG);
        if (isNativeImmersiveUrl(url)) {
            if (!mIsPageLoading) {
                String pageUrl = mPageUrl;
                boolean equals;
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pageUrl)) {
                    try {
                        equals = StringUtils2.removeUrlParams(pageUrl).equals(StringUtils2.removeUrlParams(url));
                    } catch (Exception e) {
                        LogUtils.error(TAG, "compareUrl is error");
                        equals = false;
                    }
                } else {
                    equals = false;
                }
                if (equals && !CachePreferences.getInstance().getBoolean("space_cc_h5_page_finish_native_immersive_nav", false)) {
                    return;
                }
            }
            resetNavViewState(from, url);
        } else {
            resetNavViewState(from, url);
        }
    }

    /**
     * The nav alpha is scrollY/228, capped at 1, and 0 when scrollY is negative. Example: scrollY
     * 114 gives 0.5, above 0.3, so "black" is used. scrollY 50 gives about 0.22, so titleColor is
     * used. The switch happens at about 68 px.
     */
    public static void applyTitleColor(WebFragment fragment, String titleColor) {
        int scrollY = fragment.mScrollY;
        float y = scrollY;
        // Nav alpha grows from 0 to 1 over the first 228 pixels of scrolling
        if ((!(y >= 228.0F) ? scrollY < 0 ? 0.0F : 1.0F - (228.0F - y) / 228.0F : 1.0F) > 0.3F) {
            fragment.setStatusBarColor2("black");
        } else {
            fragment.setStatusBarColor2(titleColor);
        }
    }

    /**
     * Passes the app, maximum and system font scale ratios from the client's font model as
     * strings. Each is "" when there is no model, and all three are "" when there is no client.
     * Called before each network load, on override, on a login change and on refresh.
     */
    protected final void setCookies(String url) {
        ConcatLogger.log("setCookies url=", url, TAG);
        HtmlWebViewClient client = this.webViewClient;
        String empty = "";
        if (client != null) {
            Context context = this.context;
            String appScale = client.getFontMultipleModel() != null
                    ? String.valueOf(client.getFontMultipleModel().getAppFontScaleRatio()) : "";
            HtmlWebViewClient client1 = this.webViewClient;
            String maxScale = client1.getFontMultipleModel() != null
                    ? String.valueOf(client1.getFontMultipleModel().getMaxFontScaleRatio()) : "";
            HtmlWebViewClient client2 = this.webViewClient;
            SpaceCommonUtil.setCookies(context, url, appScale, maxScale,
                    client2.getFontMultipleModel() != null
                            ? String.valueOf(client2.getFontMultipleModel().getSysFontScaleRatio()) : empty);
        } else {
            SpaceCommonUtil.setCookies(this.context, url, "", "", "");
        }
    }

    /**
     * Makes adaptStatusBar do nothing for the rest of the fragment's life. Nothing turns it back
     * on.
     */
    public final void disableStatusBarAdjust() {
        mIsStatusBarAdjust = false;
    }

    /**
     * Also remembered in mNavRemoveShadow for shop urls that shouldHandleUrl opens later.
     */
    public final void setNavViewTransparent(boolean hide) {
        mNavRemoveShadow = hide;
        WebNavView navView = mNavView;
        if (navView != null) {
            navView.setCompactMode(hide);
        }
    }

    public void onReload() {
        refreshPage();
    }

    public final void setLocked(boolean locked) {
        mIsLocked = locked;
    }

    public final void setFinishOnBack(boolean finishOnBack) {
        mIsFinishOnBack = finishOnBack;
    }

    /**
     * Each of these codes also goes through onPermissionsDenied when permissions are refused; this
     * method is the cancel path.
     */
    @Override
    public final void onRequestHandled(int requestCode) {
        androidx.constraintlayout.widget.b_2.b(requestCode, "onCancel requestCode=", TAG);
        // Codes 701 and 702 end the face verification (the page's pending file chooser gets no
        // file), and 703 tells the page the camera is denied. The setting dialog is dismissed for
        // every code.
        if (requestCode != 701 && requestCode != 702) {
            if (703 == requestCode) {
                LogUtils.debug(TAG, "onCancel requestCode=PERMISSION_REQUEST_CODE_CAMERA_NATIVE");
                notifyCameraPermission(false);
            }
        } else {
            FileChooserHandler.getInstance().cancelFileChooser();
        }
        permissionManager.dismissSettingDialog();
    }

    public final void setNeedInjectScript(boolean needInjectScript) {
        mNeedInjectScript = needInjectScript;
    }

    /**
     * For FAILED, the message callback chooses a network error for code 0 and a server error for
     * any other code. The load state itself is set right after, whatever the callback does.
     */
    public final void setLoadingState(LoadState loadState) {
        LogUtils.debug(TAG, "setLoadingState state = " + loadState);
        if (loadState == LoadState.FAILED) {
            FileIoUtil.showNetExceptionMessage(new ErrorListener() {
                @Override
                public final void onError(int code, String msg) {
                    SmartLoadView view = WebFragment.this.loadingView;
                    if (view != null) {
                        if (code == 0) {
                            view.showNetworkError(R.string.space_web_load_fail, msg);
                        } else {
                            view.showServerError(R.string.space_web_load_fail, msg);
                        }
                    }
                }
            });
        }
        SmartLoadView view = this.loadingView;
        if (view != null) {
            view.setLoadState(loadState);
        }
    }

    @SuppressLint("JavascriptInterface")
    public final void addJavascriptBridges(BaseJsInterface jsBridge) {
        HashMap<String, BaseJsInterface> map = new HashMap<>();
        map.put("vivospace", jsBridge);
        map.put("AppWebClient", jsBridge);
        addJavascriptBridgesInternal(map);
    }

    public final void setLoadListener(LoadFinishListener loadListener) {
        mLoadListener = loadListener;
    }

    /**
     * Binding also hides the view at once.
     */
    public final void bindLoadingView(SmartLoadView loadingView) {
        this.loadingView = loadingView;
        setLoadingState(LoadState.HIDE);
    }

    /**
     * The nav view resolves the status from the url together with both static style maps.
     */
    public final int createNavViewStatus2(String requestUrl) {
        ConcatLogger.log("createNavViewStatus() requestUrl = ", requestUrl, TAG);
        return mNavView.resolveItem(requestUrl, sTitleStyleFlags, sImmersiveTitleStyles);
    }

    /**
     * Ignored when there is no nav view or the status is already locked. fromLoadUrl is passed on
     * to the nav layout, and navStatusLock decides whether this value becomes final.
     */
    public final void setNavViewStatus(int navViewStatus, boolean navStatusLock, boolean fromLoadUrl) {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG,
                android.support.v4.media.a_2.a(navViewStatus, "setNavViewStatus = ", "   mIsNavViewStatusLock="),
                mNavStatusLocked);
        WebNavView navView = mNavView;
        if (navView != null && !mNavStatusLocked) {
            navView.updateLayout(navViewStatus, fromLoadUrl, false, mIsImmersionStatusBar);
            mNavViewStatus = navViewStatus;
            mNavStatusLocked = navStatusLock;
        }
    }

    /**
     * Also disables the nav view's own actions.
     */
    public final void disableNativeOpen() {
        mIsNativeOpenEnabled = false;
        WebNavView navView = mNavView;
        if (navView != null) {
            navView.disableNav();
        }
    }

    public final void disableLoadingProgress() {
        mShowLoadingProgress = false;
    }

    public final void resetWebContainer() {
        webViewContainer.resetState();
    }

    public final void setForumTabFragment(ForumTabWebFragment forumTabFragment) {
        this.forumTabFragment = forumTabFragment;
    }

    public final void onWebFaceVerifyGranted() {
        CommonChromeClient chromeClient = this.webChromeClient;
        if (chromeClient == null) {
            return;
        }
        chromeClient.enterOldFaceVerify();
    }

    /**
     * In night mode on a whitelisted url, bit 0x2000 of the decor view's system UI visibility is
     * set for dark mode and cleared otherwise, but only while the fragment is added. Otherwise
     * StatusBarUtils is used, and only with an immersive status bar. requireContext throws when
     * the fragment is detached; that is caught and logged.
     */
    public final void setStatusBarDarkMode(boolean isDarkMode) {
        try {
            if (LibExtendHelper.isContextNightMode(requireContext()) && LibExtendHelper.isWhitelistedUrl(mCurrentUrl)) {
                if (isAdded()) {
                    int systemUiVisibility = requireActivity().getWindow().getDecorView().getSystemUiVisibility();
                    int mode = isDarkMode ? systemUiVisibility | 0x2000 : systemUiVisibility & ~0x2000;
                    requireActivity().getWindow().getDecorView().setSystemUiVisibility(mode);
                }
            } else if (mIsImmersionStatusBar) {
                StatusBarUtils.setImmersionStatusBar2((Activity) context, isDarkMode);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "requireContext() is exception");
        }
    }

    public final void setPageHostActivity(WebActivity activity) {
        mWebActivity = activity;
    }

    public final void onFaceVerifyGranted() {
        CommonChromeClient chromeClient = this.webChromeClient;
        if (chromeClient == null) {
            return;
        }
        chromeClient.enterTrtcFaceVerify();
    }

    public final void setNeedSmartLoad() {
        mNeedSmartLoad = true;
    }

    public final int getScrollState() {
        return mScrollState;
    }

    public final void setActivity(WebActivity activity) {
        hostActivity = activity;
    }

    public final String getCurrentUrl() {
        return mCurrentUrl;
    }

    public final void setWebCallBack() {
        CommonWebView htmlWebView = this.webView;
        if (htmlWebView != null) {
            htmlWebView.setWebCallBack(this);
        }
    }

    public final WebNavView getNavView() {
        return mNavView;
    }

    /**
     * The third argument to setWebViewNightMode is true when the url is not whitelisted.
     */
    protected final void adaptStatusBar(String url) {
        if (!mIsStatusBarAdjust) {
            return;
        }
        SpaceCommonUtil.setWebViewNightMode(getContext(), webView, !LibExtendHelper.isWhitelistedUrl(url));
    }

    /**
     * Code 14 always shows the phone-state setting dialog and tells the page false. Codes 701, 702
     * and 703 show the setting dialog with their code, and code 2 shows the middle dialog, in each
     * case only when the first permission is still not granted. Other codes are ignored.
     */
    @Override
    public final void onPermissionsDenied(ArrayList<String> permissions, int requestCode) {
        if (requestCode == 14) {
            ArrayList<String> notGranted = permissionManager.getNotGrantedPermissions(
                    new String[]{"android.permission.READ_PHONE_STATE"});
            permissionManager.showSettingDialogMiddle(notGranted, requestCode, false);
            notifyImeiPermission(false);
        } else if (requestCode == 701) {
            if (ContextCompat.checkSelfPermission(getContext(), permissions.get(0)) != 0) {
                permissionManager.showSettingDialogWithCode(permissions, requestCode, requestCode);
            }
        } else if (requestCode == 702) {
            if (ContextCompat.checkSelfPermission(getContext(), permissions.get(0)) != 0) {
                permissionManager.showSettingDialogWithCode(permissions, requestCode, requestCode);
            }
        } else if (requestCode == 2) {
            if (ContextCompat.checkSelfPermission(getContext(), permissions.get(0)) != 0) {
                permissionManager.showSettingDialogMiddle(permissions, requestCode, false);
            }
        } else if (requestCode == 703 && ContextCompat.checkSelfPermission(getContext(), permissions.get(0)) != 0) {
            permissionManager.showSettingDialogWithCode(permissions, requestCode, requestCode);
        }
    }

    public final HtmlWebView getWebView() {
        return webView;
    }

    /**
     * A page shown below the status bar (no immersive status bar) lays out with no status bar
     * height.
     */
    public final boolean shouldIgnoreStatusBar() {
        return !mIsImmersionStatusBar;
    }

    /**
     * Hands a progress value from the page's script to the nav view.
     */
    public static void setNavProgress(WebFragment fragment, Integer progress) {
        if (progress != null && fragment.mNavView != null) {
            fragment.mNavView.setProgress(progress);
        }
    }

    /**
     * Does nothing until initHelper has created the helper.
     */
    public final void releaseHelper() {
        WebDialogFixer helper = mPageHelper;
        if (helper != null) {
            helper.detach(getActivity());
        }
    }

    /**
     * Called after the shop activation dialog completes. mIsForceLoad stays true, so this and all
     * later loads skip the activation gate.
     */
    @Override
    public void onActivated() {
        mIsForceLoad = true;
        loadUrl(mCurrentUrl);
    }

    /**
     * Only urls whose host ends in this domain suffix are reported. Other hosts and unparsable
     * urls are dropped.
     */
    public final void reportJsBridgeError() {
        String host = StringUtils2.getUrlHost(mCurrentUrl);
        if (!TextUtils.isEmpty(host) && host.endsWith(".portal.example")) {
            BaseReporter.reportBasicFunctionData(new BasicFunctionReportParams("js_bridge_error", mCurrentUrl));
        }
    }

    public final void callJsFunction(String function) {
        if (!TextUtils.isEmpty(function)) {
            // This calls the web view's loadUrl directly, so mCurrentUrl and the per-load steps
            // (blank monitor reset, orientation, progress, cookies) are left untouched.
            webView.loadUrl("javascript:" + function + "()");
        }
    }

    /**
     * Order: action button, nav visibility (only for statuses 1, 2, 4 and 8), nav dark mode, nav
     * height, window full screen, then page notification. When the call does not come from script,
     * the page receives onFullScreen('open') or onFullScreen('close'). appStatusBarHeight is
     * called in both cases.
     */
    public final void setFullScreen(boolean isFullScreen, boolean isShowActionButton, boolean calledByJs) {
        mIsFullScreen = isFullScreen;
        if (isFullScreen) {
            if (isShowActionButton) {
                webViewContainer.showActionButton();
            }
            int status = mNavViewStatus;
            if (status == 1 || status == 2 || status == 4 || status == 8) {
                mNavView.setVisibility(View.GONE);
            }
        } else {
            if (isShowActionButton) {
                webViewContainer.hideActionButton();
            }
            int status = mNavViewStatus;
            if (status == 1 || status == 2 || status == 4 || status == 8) {
                mNavView.setVisibility(View.VISIBLE);
            }
        }
        mNavView.setDarkMode(isFullScreen);
        updateNavHeight(isFullScreen);
        SpaceCommonUtil.setFullScreen((Activity) context, isFullScreen, false);
        if (!calledByJs) {
            if (isFullScreen) {
                webView.loadUrl("javascript:onFullScreen('open')");
            } else {
                webView.loadUrl("javascript:onFullScreen('close')");
            }
        }
        webView.loadUrl("javascript:appStatusBarHeight()");
    }

    public final void onPermissionRequested(int requestCode) {
    }

    public final void setPageTitle(String title, String subtitle) {
        mNavView.setLoadingText(title);
    }

    @Override
    public final void onAllPermissionsGranted(int requestCode) {
        // A grant of several permissions at once is handled as a single grant under its code.
        onPermissionGranted(requestCode);
    }

    /**
     * Only code 2 does anything here: it saves the pending image url with the helper created in
     * installView2.
     */
    @Override
    public final void onPermissionGranted(int requestCode) {
        androidx.constraintlayout.widget.b_2.b(requestCode, "grantOnePermission requestCode = ", TAG);
        if (requestCode == 2) {
            mDownloadHelper.saveFromUrl(mPendingDownloadUrl);
        }
    }

    public final void setPageButton(String text, String icon) {
        mNavView.setTitleWithSubtitle(text, icon);
    }

    public final void setNavMenu(ShareInfoBean menuInfo) {
        mNavView.setMenuItems(menuInfo);
    }

    /**
     * Hides the loading view, then fades the progress bar.
     */
    public final void hideProgressThenFade() {
        setLoadingState(LoadState.HIDE);
        resetLoadingState();
    }

    @Override
    public final void catchNotCompatiblityByLocal(String url, Exception exception) {
        if (!isAdded()) {
            return;
        }
        reportJsBridgeError();
        reportJsHandlerError(url);
    }

    @Override
    public final void catchNotCompatiblityByWeb(String errorMsg, String approveMethod) {
        if (!isAdded()) {
            return;
        }
        callJsFunction(approveMethod);
    }

    @Override
    public void onScrolled(int x, int y) {
        int newScrollY = mScrollY + y;
        mScrollY = newScrollY;
        float shadowAlpha = 0.0F;
        float alpha;
        if (newScrollY < 60) {
            alpha = 0.0F;
        } else {
            alpha = (newScrollY - 60) / 60.0F;
        }
        int navStatus = mNavViewStatus;
        if (navStatus == 9) {
            float scrolled = newScrollY;
            if (scrolled >= 228.0F) {
                shadowAlpha = 1.0F;
            } else if (newScrollY >= 0) {
                shadowAlpha = 1.0F - (228.0F - scrolled) / 228.0F;
            }
            mNavView.setAlpha(shadowAlpha);
            mNavView.setToolbarVisible(shadowAlpha < 0.3F);
        } else if (navStatus != 1 && navStatus != 4 && navStatus != 5) {
            if (navStatus == 3) {
                // Landing exactly on 0 after a jump of more than 200 px applies the alpha 300 ms
                // later. The snapshot is 0 here because scrollY is below 60.
                if (newScrollY == 0 && Math.abs(y) > 200) {
                    final float snapshot = alpha;
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            WebFragment fragment = WebFragment.this;
                            if (!getNavViewOf(fragment).isToolbarShown()) {
                                getNavViewOf(fragment).setAlpha(snapshot);
                                if (getNavViewOf(fragment).getVisibility() != View.VISIBLE) {
                                    getNavViewOf(fragment).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 300L);
                } else if (!mNavView.isToolbarShown()) {
                    mNavView.setAlpha(alpha);
                    if (mNavView.getVisibility() != View.VISIBLE) {
                        mNavView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (navStatus == 6) {
                // Status 6 sets the light setting on every scroll event.
                setStatusBarDarkMode(false);
            } else if (navStatus == 2 && mShowLineSwitch) {
                // The toolbar is locked while the page is scrolled below the top and unlocked at
                // the top.
                mNavView.setToolbarLocked(newScrollY > 0);
            }
        } else {
            if (mNavView.getVisibility() != View.VISIBLE) {
                mNavView.setVisibility(View.VISIBLE);
            }
            mNavView.setAlpha(alpha);
        }
        // The raw dy goes to the callback inherited from BaseFragment, if one is set.
        FloatBackListener listener = this.callback;
        if (listener != null) {
            listener.onStateChanged(y);
        }
    }

    /**
     * The order matters. The web view is obtained first, then the nav view, the clients and the
     * handlers are attached to it, and last the receivers, rebound and offscreen settings. Every
     * later step uses this.webView without a null check.
     */
    protected void installView2(View view) {
        if (getActivity() instanceof WebActivity) {
            mIsPerfEnabled = ((WebActivity) getActivity()).isFromNotify();
        }
        LogUtils.debug(TAG, "installView() mNavViewStatus=" + mNavViewStatus);
        mDownloadHelper = new ImageSaveHelper();
        mIsLoadFailed = true;
        rootLayout = (RelativeLayout) view.findViewById(R.id.scroll_wrapper);
        progressBar = (WebProgressBar) view.findViewById(R.id.loading_progress);
        webViewContainer = (WebViewContainer) view.findViewById(R.id.webview_container);
        WebTemplate template;
        if (getActivity() instanceof WebActivity) {
            FragmentActivity activity = getActivity();
            // Comparing simple names leaves subclasses of either class out, so only a plain
            // WebFragment in a plain WebActivity uses a template.
            if (activity != null && "WebActivity".equals(activity.getClass().getSimpleName())
                    && "WebFragment".equals(getClass().getSimpleName())) {
                LogUtils.debug(TAG, "canUseTemplate true");
                template = RenreNiaHelper.createTemplate(getActivity(), ((WebActivity) getActivity()).mRequestUrl);
            } else {
                LogUtils.debug(TAG, "canUseTemplate false");
                template = null;
            }
        } else {
            template = null;
        }
        webTemplate = template;
        HtmlWebView htmlWebView;
        if (template != null) {
            htmlWebView = (HtmlWebView) template.getWebView();
            if (htmlWebView != null) {
                htmlWebView.setActivity(getActivity());
            }
        } else {
            // A newly created web view registers the template manager's script handlers itself,
            // after checking that it runs on the main thread.
            htmlWebView = new HtmlWebView(getContext());
            htmlWebView.setActivity(getActivity());
            MainThreadChecker.checkMainThread();
            WebTemplateManager.getInstance().registerJsHandlers(htmlWebView);
        }
        this.webView = htmlWebView;
        if (htmlWebView != null) {
            LogUtils.debug(TAG, "installView and webview hashcode = " + this.webView.hashCode());
        }
        // The edge-to-edge adapter is set up only for fragments whose shouldAdaptNavBar is true,
        // and it is created once.
        boolean adapterNavBar = shouldAdaptNavBar();
        androidx.fragment.app.x_2.c("handleNavigationBarChange adapterNavBar = ", TAG, adapterNavBar);
        if (this.webView != null && adapterNavBar && getActivity() != null) {
            View contentView = getActivity().findViewById(android.R.id.content);
            if (mEdgeToEdgeAdapter == null) {
                mEdgeToEdgeAdapter = new WebEdgeToEdgeManager();
            }
            mEdgeToEdgeAdapter.adapterEdgeToEdge(contentView, this.webView, getActivity());
        }
        webViewContainer.setWebView(this.webView);
        LogUtils.debug(TAG, "can autoPlay");
        WebSettings settings = this.webView.getSettings();
        // Media may start without a user gesture, and the kyc suffixes are appended to the
        // existing user agent.
        settings.setMediaPlaybackRequiresUserGesture(false);
        String userAgent = this.webView.getSettings().getUserAgentString();
        this.webView.getSettings().setUserAgentString(userAgent + ";kyc/h5face;kyc/2.0");
        if (this.webView.getWebView() != null) {
            // Records the touch point on down (0) and move (2). Returning false lets the web view
            // handle the touch as usual.
            this.webView.getWebView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == 0 || action == 2) {
                        WebFragment fragment = WebFragment.this;
                        fragment.mTouchX = event.getRawX();
                        fragment.mTouchY = event.getRawY();
                    }
                    return false;
                }
            });
            this.webView.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    // The popup is skipped in the long-text and share activities and on the
                    // appeal, footprint and favorite pages. In those cases, and on non-image hits,
                    // false keeps the default long-press behaviour.
                    WebFragment fragment = WebFragment.this;
                    if (!(fragment.getActivity() instanceof PostLongTextActivity)
                            && !(fragment.getActivity() instanceof ShareMomentAndTextActivity)) {
                        String url = fragment.webView.getUrl();
                        if (TextUtils.isEmpty(url) ? true : !url.startsWith("https://bbs.portal.example/wap/appeal")) {
                            String currentUrl = fragment.webView.getUrl();
                            if (TextUtils.isEmpty(currentUrl)
                                    || !currentUrl.startsWith("https://www.portal.example/wap/user/footprint")
                                    && !currentUrl.startsWith("https://www.portal.example/wap/user/favorite")) {
                                WebView.HitTestResult result = fragment.webView.getHitTestResult();
                                // Only image hits open the save popup
                                if (result.getType() != 5 && result.getType() != 8) {
                                    return false;
                                }
                                View popupView = fragment.getLayoutInflater().inflate(R.layout.space_web_longclick_pup, null);
                                PopupWindow popup = new PopupWindow(popupView, -2, -2);
                                popup.setOutsideTouchable(true);
                                popup.setFocusable(true);
                                // The popup opens 120 px left of the last touch, at the same
                                // height.
                                popup.showAtLocation(fragment.webView, 0, (int) fragment.mTouchX - 120, (int) fragment.mTouchY);
                                ((TextView) popupView.findViewById(R.id.save_pics))
                                        .setOnClickListener(new LongClickPopupListener(fragment, popup, result));
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }
        // The restore hook needs SDK 28 or above, the back-stack switch (default true), a V5Loader
        // error code of 0, and a web view that is an IWebView.
        if (Build.VERSION.SDK_INT >= 28) {
            boolean supportBackTask = CachePreferences.getInstance().getBoolean("space_cc_forum_v5_core_back_stack", true);
            boolean loadFlag = V5Loader.getErrorCode() == 0;
            LogUtils.verbose("V5WebViewHelper",
                    "supportBackTaskByV5Core get getCoreVerCode flag :" + supportBackTask + " v5LoadFlag:" + loadFlag);
            if (supportBackTask && loadFlag && this.webView.getWebView() instanceof IWebView) {
                try {
                    IWebView iWebView = (IWebView) this.webView.getWebView();
                    if (iWebView.getExtension() != null && iWebView.getExtension().getWebViewEx() != null) {
                    // Pages restored from the V5 back-forward cache do not pass through onPageStarted/onPageFinished
                    iWebView.getExtension().getWebViewEx().setExtensionClient(new ExtensionClient() {
                        @Override
                        public final void onRestoreFromBackForwardCache(String url, String extra) {
                            WebFragment fragment = WebFragment.this;
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            try {
                                getNavViewOf(fragment).applyTitleState(url);
                                // Data urls containing "text/html" and javascript urls do not
                                // replace the current url. This is the same filter onPageStarted
                                // applies.
                                if (!TextUtils.isEmpty(url) && !url.contains("text/html") && !url.startsWith("javascript")) {
                                    fragment.mCurrentUrl = url;
                                    fragment.mPendingLoadUrl = url;
                                    setPageUrl(fragment, url);
                                    LogUtils.debug(TAG,
                                            "onRestoreFromBackForwardCache() write mCurrentUrl 1=" + fragment.mCurrentUrl);
                                }
                                // The same progress call onPageStarted makes. The steps from here
                                // to the end of the try mirror onPageFinished.
                                getNavViewOf(fragment).setProgress(getNavViewStatus(fragment));
                                fragment.setCookies(url);
                                LogUtils.debug(TAG, "installView and url = " + url);
                                fragment.resetNavViewState(1, url);
                                fragment.adaptStatusBar(url);
                                updateReboundUrl(fragment, url);
                                if (getNavViewStatus(fragment) == 2 || getNavViewStatus(fragment) == 1
                                        || getNavViewStatus(fragment) == 4 || getNavViewStatus(fragment) == 8) {
                                    CommonWebView htmlWebView = fragment.webView;
                                    if (htmlWebView != null) {
                                        htmlWebView.loadUrl("javascript:window.vivospace.showSource('<head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>');");
                                    }
                                    if (isFullScreen(fragment)) {
                                        getNavViewOf(fragment).setVisibility(View.GONE);
                                    } else {
                                        getNavViewOf(fragment).setVisibility(View.VISIBLE);
                                    }
                                }
                                if (getLoadListener(fragment) != null) {
                                    getLoadListener(fragment).onLoadFinished();
                                }
                                if (getNavViewStatus(fragment) == 3) {
                                    if (!isBackRestored(fragment)) {
                                        setBackRestored(fragment);
                                        UnreadMsgNumManager.getInstance().refreshCustomFromRemote();
                                    }
                                    postCustomerServiceNum(fragment, UnreadMsgNumManager.getInstance().getCustomUnreadNum());
                                }
                            } catch (Exception e) {
                                LogUtils.errorWithThrowable(TAG, "onRestoreFromBackForwardCache: ", e);
                            }
                        }
                    });
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "installView: ", e);
                }
            }
        }
        // The nav view is found only now. The earlier steps of this method must not use mNavView.
        mNavView = (WebNavView) view.findViewById(com.vivo.ic.dm.R.id.nav_view);
        headerView = mNavView;
        RelativeLayout topLayout = (RelativeLayout) view.findViewById(R.id.web_top_layout);
        // The same HtmlWebView is passed in both client slots, along with the script bridge
        // defined above.
        webViewClient = new CommonWebViewClient(getActivity(), this.webView, this.webView, mJsCallback);
        // Phones get font scaling and tablets do not. -1 leaves both ratios unset.
        webViewClient.setFontMultiple(!SystemInfoUtils.isTabletDevice(), -1.0F, -1.0F);
        webViewClient.addErrorTarget(new HttpErrorTarget() {
            @Override
            public final void setErrorStatus(String url) {
                LogUtils.error(TAG, "forum findHttpError!");
                // HTTP errors for the url returned by getUrl are reported to the forum tab as a
                // failed load. The tab fragment must implement LoadStateNotifier.
                WebFragment tabFragment = WebFragment.this.forumTabFragment;
                if (tabFragment != null) {
                    ((LoadStateNotifier) tabFragment).notifyParentLoadState(LoadState.FAILED);
                }
            }

            @Override
            public final String getUrl() {
                return "https://bbs.portal.example/newbbs/apppublish";
            }
        });
        // Later permission and face-verify results are sent to this chrome client.
        webChromeClient = new CommonChromeClient(getActivity(), this);
        this.webView.setWebChromeClient(webChromeClient);
        this.webView.setNotCompatiblityHandler(this);
        this.webView.setScrollListener(this);
        this.webView.setWebViewClient(webViewClient);
        // Profiling is on unless the setting holds a value other than 1.
        if (SettingPreferences.getInstance().getInt("com.vivo.space.spkey.IS_WEB_PROFILING_ENABLE", 1) == 1) {
            this.webView.setMonitor(mWebViewMonitor);
            HashMap<String, BaseJsInterface> jsMap = new HashMap<>();
            jsMap.put("android", mWebViewMonitor);
            addJavascriptBridgesInternal(jsMap);
        }
        webViewContainer.setNavigationBar(null);
        webViewContainer.setFragment(this);
        webViewContainer.setGreyMode();
        android.support.v4.media.a_2.b(new StringBuilder("initNavViewStatus = "), mNavViewStatus, TAG);
        mNavView.bindFragment(this);
        // Lays out with the current status, which is -1 unless setNavViewStatus ran before the
        // view was created.
        mNavView.updateLayout(mNavViewStatus, true, true, mIsImmersionStatusBar);
        mNavView.setActionCallback(new AppUpdateTabListener(this));
        // Only behind this preference: a layout with height below width marks the fragment
        // landscape. The first layout back in portrait clears the flag and the view's focus.
        if (CachePreferences.getInstance().getBoolean("space_cc_use_globallayout_listener_webview", false)) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    int height = view.getHeight();
                    int width = view.getWidth();
                    WebFragment fragment = WebFragment.this;
                    if (height < width) {
                        setLandscape(fragment, true);
                        return;
                    }
                    if (isLandscapeOf(fragment) && view.getHeight() > view.getWidth()) {
                        setLandscape(fragment, false);
                        view.clearFocus();
                    }
                }
            });
            LogUtils.verbose(TAG, "do addOnGlobalLayoutListener success");
        } else {
            LogUtils.verbose(TAG, "not to do addOnGlobalLayoutListener");
        }
        setWebCallBack();
        mNavView.recycleNav();
        // Each bind connects a named page handler to a callback object that holds this fragment.
        // Those callbacks write state such as script names, the location queue and flags back
        // through the static accessors.
        JsHandlerRegistry.registerHandlers(getActivity(), this.webView);
        JsHandlerRegistry.bindShowShareWeb(this.webView, new ShowShareWebCallback(this));
        HtmlWebView defaultHandlerView = this.webView;
        getActivity();
        JsHandlerRegistry.bindVcardUsing(defaultHandlerView);
        HtmlWebView activationView = this.webView;
        getActivity();
        JsHandlerRegistry.bindActivation(activationView, new EmptyActivationListener());
        JsHandlerRegistry.bindUnregister(getActivity(), this.webView);
        JsHandlerRegistry.bindShopDetailNavRateShow(this.webView, new ShopDetailNavRateCallback(this));
        JsHandlerRegistry.bindShopDetailNavShow(this.webView, new ShopDetailNavShowCallback(this));
        JsHandlerRegistry.bindShopDetailNavPageChange(this.webView, new ShopDetailNavPageCallback(this));
        JsHandlerRegistry.bindShopDetailNavMode(this.webView, new ShopDetailNavModeCallback(this));
        JsHandlerRegistry.bindPosterShare(this.webView, new PosterShareCallback(this));
        JsHandlerRegistry.bindPosterShareStatus(this.webView, new PosterShareStatusCallback(this));
        JsHandlerRegistry.bindShopCommodityType(this.webView, new ScrollStateCallback(this));
        JsHandlerRegistry.bindStatusBarHeight(this.webView, this);
        JsHandlerRegistry.bindLocation(this.webView, new GetLocationCallback(this));
        JsHandlerRegistry.bindOpenLocationService(this.webView, new LocationPermissionCallback(this));
        JsHandlerRegistry.bindContactPermission(this.webView, new ReadPhoneStatePermissionCallback(this));
        JsHandlerRegistry.bindCameraPermission(this.webView, new CameraPermissionCallback(this));
        LoginHelper.getInstance();
        mAccountManager = BBKAccountManager.getInstance(BaseApplication.getApplication());
        JsHandlerRegistry.bindAccountInfo(this.webView, new AccountInfoCallback(this));
        JsHandlerRegistry.bindLogout(this.webView, new LogoutAccountCallback(this));
        JsHandlerRegistry.bindRegisterAccountListener(this.webView, new AccountListenerRegisterCallback(this));
        JsHandlerRegistry.bindLoginNoJump(this.webView, new LoginCallback(this));
        JsHandlerRegistry.bindUploadPointSdkEvent(this.webView);
        JsHandlerRegistry.bindStatusBarColor(this.webView, new UiThreadUrlCallback(this));
        JsHandlerRegistry.bindTitleBarVisible(this.webView, new PageFlagCallback(this));
        this.webView.addJavaHandler("refreshTitle", new RefreshTitleJsHandler(new ForumWebTabCallback(this)));
        this.webView.addJavaHandler("setNativeImmersiveTitleStyle",
                new ImmersiveTitleStyleCallback(new ForumFragmentCallback(this)));
        CommonWebView visibleHandlerView = this.webView;
        ForumEventDelegate eventDelegate = new ForumEventDelegate(this);
        if (visibleHandlerView != null) {
            visibleHandlerView.addJavaHandler("setNativeImmersiveVisible", new ImmersiveVisibleCallBack(eventDelegate));
        }
        CommonWebView dividerHandlerView = this.webView;
        FlagPairCallback resultCallback = new FlagPairCallback(this);
        if (dividerHandlerView != null) {
            dividerHandlerView.addJavaHandler("adapterScrollDividerLine", new DividerLineHandler(resultCallback));
        }
        CommonWebView reboundHandlerView = this.webView;
        StringCallback stringCallback = new StringCallback(this);
        if (reboundHandlerView != null) {
            reboundHandlerView.addJavaHandler("setReboundLayout", new SetH5ReboundCallBack(stringCallback));
        }
        // Registration lasts until onDestroy, not onDestroyView, so events can arrive while no
        // view exists. Each handler checks webView first.
        if (!mIsEventRegistered) {
            EventBus.getDefault().register(this);
            mIsEventRegistered = true;
        }
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");
            // On SDK 33 and above, registration goes through ReceiverRegistrar; older versions
            // call registerReceiver directly.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverRegistrar.registerReceiver(context, mNetworkReceiver, intentFilter);
            } else {
                context.registerReceiver(mNetworkReceiver, intentFilter);
            }
            receiverRegistered = true;
        }
        // The loading view is bound only if setNeedSmartLoad ran before onCreateView.
        if (mNeedSmartLoad) {
            loadingView = (SmartLoadView) view.findViewById(R.id.space_lib_loadmore_view);
        }
        if (CachePreferences.getInstance().getBoolean("space_cc_h5_rebound_switch", true)) {
            reboundLayout = (ReboundLayout) view.findViewById(R.id.rebound_layout);
            this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            reboundLayout.setReboundView(this.webView);
            reboundLayout.setReboundMode(0);
            String domainString = CachePreferences.getInstance().getString("space_cc_h5_rebound_white_domain", "");
            if (!TextUtils.isEmpty(domainString)) {
                mReboundWhiteList = Arrays.asList(domainString.split(";"));
            }
        }
        // Example: blacklist "29, 30" on SDK 30 keeps pre-raster off. Blank or non-numeric entries
        // are skipped. With the switch off, nothing is set.
        boolean handlerOk = CachePreferences.getInstance().getBoolean("space_cc_webview_offscreen_render_switch", true);
        if (handlerOk) {
            // Offscreen pre-raster stays off on SDK versions listed in the remote black list
            String blackList = CachePreferences.getInstance().getString("space_cc_webview_offscreen_render_blacklist", "");
            if (!TextUtils.isEmpty(blackList)) {
                String[] blackListEntries = blackList.split(",");
                int androidVersion = Build.VERSION.SDK_INT;
                for (String entry : blackListEntries) {
                    entry = entry.trim();
                    if (!TextUtils.isEmpty(entry)) {
                        try {
                            if (androidVersion == Integer.parseInt(entry)) {
                                LogUtils.debug(TAG, "Current version " + androidVersion + " matches blacklist entry: " + entry);
                                handlerOk = false;
                                break;
                            }
                        } catch (NumberFormatException e) {
                            j1_2.a("Invalid blacklist version number '", entry, "', skipping...", TAG);
                        }
                    }
                }
            }
            if (handlerOk) {
                this.webView.getSettings().setOffscreenPreRaster(true);
            }
        }
        // Every fragment that is not a RecommendH5Fragment marks the recommend floors as sorted.
        if (!(this instanceof RecommendH5Fragment)) {
            LogUtils.debug(TAG, "this is not RecommendH5Fragment");
            RecommendFloorInfoUtils.getInstance().markRecFloorSorted();
        } else {
            LogUtils.debug(TAG, "this is RecommendH5Fragment");
        }
    }

    /**
     * Subclasses can override this. The shopping dialog fragment never adapts to the nav bar.
     */
    protected boolean shouldAdaptNavBar() {
        return !(this instanceof ShoppingDialogWebFragment);
    }

    public final boolean isLocked() {
        return mIsLocked;
    }

    public final boolean isFullScreenState() {
        return mIsFullScreen;
    }

    public final boolean isFinishOnBack() {
        return mIsFinishOnBack;
    }

    /**
     * Camera permission (code 1) is granted: the chrome client opens the camera for the pending
     * file chooser.
     */
    public final void onChromeLocation() {
        CommonChromeClient chromeClient = this.webChromeClient;
        if (chromeClient == null) {
            return;
        }
        chromeClient.startCameraCapture();
    }

    /**
     * Ends a pending file chooser through the chrome client.
     */
    public final void resetChromeState() {
        CommonChromeClient chromeClient = this.webChromeClient;
        if (chromeClient == null) {
            return;
        }
        chromeClient.cancelFileChooser();
    }

    /**
     * The turbo values only take effect if this load is the one that activates the template.
     */
    public final void loadWithTurboData(long timestamp, String url, String turboKey, String turboData) {
        mTurboKey = turboKey;
        mTurboData = turboData;
        mTurboTimestamp = timestamp;
        loadUrl(url);
    }

    /**
     * Returns mIsLoadFailed: false once a network load has begun, true when offline. It also
     * returns false when the activation dialog blocks the load, and by then mCurrentUrl has
     * already been replaced.
     */
    public final boolean loadUrl(String url) {
        BlankScreenMonitor.clearData();
        mHasMonitorDetected = Boolean.FALSE;
        BlankScreenMonitor.setLoadStartTime(System.currentTimeMillis());
        // Recomputed on every load, so the divider line switch only holds for a url that carries
        // showLineSwitch=1.
        mShowLineSwitch = !TextUtils.isEmpty(url) && url.contains("showLineSwitch=1");
        // A url with hide_loading_progress=0 turns the progress bar off for the rest of the
        // fragment's life; no load turns it back on.
        if (TextUtils.isEmpty(url) ? false : url.contains("hide_loading_progress=0")) {
            mShowLoadingProgress = false;
        }
        LogUtils.debug(TAG, "load() url=" + url);
        Activity activity = getActivity();
        mCurrentUrl = url;
        androidx.constraintlayout.widget.a_2.e(new StringBuilder("load() write mCurrentUrl 2="), mCurrentUrl, TAG);
        // A shop url without completed activation shows the dialog and stops before anything
        // loads. onActivated then reloads mCurrentUrl with the gate skipped.
        if (!mIsForceLoad) {
            ShopActivationHelper activationHelper = ShopActivationHelper.getInstance();
            if (!UrlUtils.isShopUrl(url) ? false : !activationHelper.getSettingValue()) {
                ShopActivationHelper.getInstance().showActivationDialog(getActivity(), this);
                return false;
            }
        }
        // On phones only: "orientation=set" allows free rotation (-1), and any other url forces
        // portrait (1) unless the host is a live stream or share activity.
        if (activity != null && !SystemInfoUtils.isTabletDevice()) {
            if (!TextUtils.isEmpty(url) && url.contains("orientation=set")) {
                activity.setRequestedOrientation(-1);
            } else if (!(activity instanceof LiveStreamActivity) && !(activity instanceof ShareMomentAndTextActivity)) {
                activity.setRequestedOrientation(1);
            }
        }
        updateNavHeight(mIsFullScreen);
        CommonChromeClient chromeClient = (CommonChromeClient) webView.getWebChromeClient();
        boolean isVideoShowing = chromeClient != null ? chromeClient.hasCustomView() : false;
        mNavView.applyScrollState(mNavViewStatus, mIsFullScreen, isVideoShowing);
        String currentUrl = mCurrentUrl;
        // The pattern comes from a remote preference and falls back to the built-in default.
        // Matching shop detail-style urls load without the progress bar.
        if (TextUtils.isEmpty(currentUrl) ? false
                : Pattern.matches(CachePreferences.getInstance()
                        .getString("com.vivo.space.spkey.SHOP_DETAIL_REGULAR_STRING",
                                "^http(s|):\\/\\/\\w+.portal.example(:\\d+|)\\/wap\\/([a-zA-Z0-9\\/]*(product|groupon)\\/\\d{1,}|search|order\\/quick\\/confirm|my|app\\/).*"),
                        currentUrl)) {
            mShowProgressBar = false;
        } else {
            mShowProgressBar = true;
        }
        if (!mShowProgressBar) {
            resetLoadingState();
        }
        // With progress on, the loading view is hidden and the bar is used. Otherwise the bar is
        // gone and the loading view shows LOADING.
        if (mShowLoadingProgress) {
            setLoadingState(LoadState.HIDE);
        } else {
            progressBar.setVisibility(View.GONE);
            setLoadingState(LoadState.LOADING);
        }
        // Cleared before the network check, so only the offline branch below sets it again.
        mIsLoadFailed = false;
        boolean noNetwork = NetConnectUtil.isNoNetwork(context);
        String empty = "";
        if (!noNetwork) {
            setCookies(url);
            // The url is mapped to its content url through the timer tags, falling back to the url
            // itself, before its click record is looked up.
            if (!StringsKt.isBlank(url)) {
                String contentUrl = MonitorRegistry.getTimerTags().get(url);
                if (contentUrl == null) {
                    contentUrl = url;
                }
                if (MonitorRegistry.getClickRecords().get(contentUrl) != null) {
                    // The click record ends when loading starts; its duration is the time from the
                    // click to startLoadUrl.
                    WebMonitorData timer = MonitorRegistry.getClickRecords().get(contentUrl);
                    if (timer != null) {
                        timer.setEndTime(System.currentTimeMillis());
                    }
                    WebMonitorData spendTimer = MonitorRegistry.getClickRecords().get(contentUrl);
                    Long spendTime;
                    if (spendTimer != null) {
                        spendTime = spendTimer.getDuration();
                    } else {
                        spendTime = null;
                    }
                    LogUtils.debug("WebMonitor", contentUrl + " spend time " + spendTime + " ms from click to startLoadUrl");
                    WebMonitorReporter.reportLoadUrl2(spendTime, url);
                }
            }
            StringBuilder builder = new StringBuilder("mTurboNsrData ");
            Object template = this.webTemplate;
            com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG,
                    builder.append(template == null ? "null" : template).append(" mIsNsrActived "), mIsTemplateActivated);
            // The template is activated once, with "" for a missing key or data and the timestamp
            // as a string. The blank check runs right after activation as well as on page finish.
            if (this.webTemplate != null && !mIsTemplateActivated) {
                ResHitRecordUtils.startRecord(webView, mCurrentUrl, true);
                this.webTemplate.activate(url, !TextUtils.isEmpty(mTurboKey) ? mTurboKey : "",
                        !TextUtils.isEmpty(mTurboData) ? mTurboData : empty, String.valueOf(mTurboTimestamp));
                checkBlankMonitor(url);
                mIsTemplateActivated = true;
                com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG,
                        new StringBuilder("active template with key ").append(mTurboKey).append(" data "),
                        !TextUtils.isEmpty(mTurboData));
            } else {
                ResHitRecordUtils.startRecord(webView, mCurrentUrl, false);
                webView.loadUrl(url);
            }
        } else {
            // Offline, empty HTML is shown and the load counts as failed, so refreshPage later
            // retries with a full loadUrl. The template is marked activated and will not be used
            // again.
            LogUtils.debug(TAG, "Web activity load, but net is invalid.");
            mIsLoadFailed = true;
            mIsTemplateActivated = true;
            webView.loadData("", "text/html", "UTF-8");
        }
        // Every call, offline ones included, queues an InetAddressTask on the shared pool.
        AppThreadPool.getInstance().execute(new InetAddressTask(this));
        return mIsLoadFailed;
    }

    public final boolean isNativeOpenEnabled() {
        return mIsNativeOpenEnabled;
    }

    @Override
    public final void onAccountInfoResult(String result) {
        mAccountManager.unRegistonAccountInfoRemouteResultListeners(this);
        if (!TextUtils.isEmpty(result)) {
            LogUtils.debug(TAG, "onAccountInfoResult received");
            JSONObject jsonObjectOut = new JSONObject();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String openid = JsonParserUtil2.getStringOrDefault("openid", jsonObject, null);
                String username = JsonParserUtil2.getStringOrDefault("username", jsonObject, null);
                String phone = JsonParserUtil2.getStringOrDefault("phonenum", jsonObject, null);
                String email = JsonParserUtil2.getStringOrDefault("email", jsonObject, null);
                int stat = JsonParserUtil2.getInt("stat", jsonObject);
                if (stat == 20002) {
                    LogUtils.debug(TAG, "account is login, but is invalid, now jump verify password");
                    jsonObjectOut.put("stat", stat);
                    unregisterable = LoginHelper.getInstance().registerLoginCallback((Activity) context, false,
                            new TokenVerifyListener() {
                                @Override
                                public final void onTokenVerified(int status, boolean isFromSdk) {
                                    // The login listener is removed as soon as the token is
                                    // verified, whatever the status.
                                    LoginHelper.getInstance().removeListener(getUnregisterable(WebFragment.this));
                                }
                            });
                } else {
                    jsonObjectOut.put("openid", openid);
                    jsonObjectOut.put("username", username);
                    jsonObjectOut.put("phonenum", phone);
                    jsonObjectOut.put("email", email);
                }
            } catch (JSONException e) {
                LogUtils.errorWithThrowable(TAG, "ex", e);
            } finally {
                if (WebSecUtils.isSecureDomain(mCurrentUrl)) {
                    webView.callJs(accountJsName, null, jsonObjectOut.toString());
                } else {
                    LogUtils.error(TAG, "onAccountInfoResult Js is Not SecurityLink " + mCurrentUrl);
                }
            }
        }
    }

    @Override
    public final void onAccountsChanged(String tag) {
        try {
            if (LoginHelper.getInstance().isAccountReady() && WebSecUtils.isSecureDomain(mCurrentUrl)
                    && !StringUtils2.isEmptyOrNull(accountsChangeJsName)) {
                webView.callJs(accountsChangeJsName, null, String.valueOf(true));
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "onAccountsChanged error", e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.debug(TAG, "onActivityCreated()");
        Context activity = getActivity();
        permissionManager = new PermissionManager(context);
        permissionManager.setListener(this);
        if (activity != null && activity.getClass() == WebActivity.class) {
            initHelper();
            if (!mIsObserverRegistered) {
                activity.getContentResolver().registerContentObserver(UserMessageRecord.contentUri, true, mContentObserver);
                mIsObserverRegistered = true;
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onBackToLastEmptyPage() {
        if (mIsFinishOnBack) {
            CommonStartHelper.jumpToMainPage(context, 0, false, false);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        HtmlWebViewClient client = this.webViewClient;
        if (client != null) {
            client.onConfigurationChanged();
        }
        int orientation = newConfig.orientation;
        boolean isVideoShowing = false;
        if (orientation == 2) {
            WebActivity activity = hostActivity;
            if (activity != null) {
                activity.setLandscapeMode(true);
            }
        } else if (orientation == 1) {
            WebActivity activity = hostActivity;
            if (activity != null) {
                activity.setLandscapeMode(false);
            }
        }
        WebNavView navView = mNavView;
        if (navView != null) {
            navView.resetNav();
            CommonChromeClient chromeClient = (CommonChromeClient) this.webView.getWebChromeClient();
            boolean showing = chromeClient != null ? chromeClient.hasCustomView() : isVideoShowing;
            mNavView.applyScrollState(mNavViewStatus, mIsFullScreen, showing);
            updateNavHeight(mIsFullScreen);
        }
        if (webView != null) {
            webView.evaluateJavascript("lotteryReload()", null);
        }
        adaptStatusBar(mCurrentUrl);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            mIsImmersionStatusBar = arguments.getBoolean("isEnableImmerStatusBar", true);
        }
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG,
                new StringBuilder("onCreateView() mIsEnableImmersionStatusBar = "), mIsImmersionStatusBar);
        View view = inflater.inflate(R.layout.space_web_layout, container, false);
        installView2(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIsEventRegistered) {
            mIsEventRegistered = false;
            EventBus.getDefault().unregister(this);
        }
        if (receiverRegistered) {
            context.unregisterReceiver(mNetworkReceiver);
            receiverRegistered = false;
        }
        releaseHelper();
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            app.ui.DialogUtils.dismissDialog2(this.loadingDialog);
        }
        LocationInfoHelper helper = this.locationHelper;
        if (helper != null) {
            helper.release();
        }
        if (mHasAccountListener) {
            try {
                mAccountManager.unRegistOnAccountsChangeListeners(this);
                mHasAccountListener = false;
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "onDestory unRegistOnAccountsChangeListeners error ", e);
            }
        }
        if (mIsObserverRegistered) {
            context.getContentResolver().unregisterContentObserver(mContentObserver);
            mIsObserverRegistered = false;
        }
        LoginHelper.getInstance().removeListener(unregisterable);
        // With the turbo switch on (default), the template helper is told the page is gone before
        // the web view is destroyed.
        if (CachePreferences.getInstance().getBoolean("web_turbo_enable", true)) {
            LogUtils.debug(TAG, "web turbo webPageDestory true");
            RenreNiaHelper.onPageDestroy(this.webView);
        }
        ViewGroup htmlWebView = this.webView;
        if (htmlWebView != null) {
            htmlWebView.removeAllViews();
            this.webView.destroy();
        }
        // A used template is rebuilt and dropped. Without one, a WebActivity host prepares a new
        // template for its request url.
        WebTemplate template = this.webTemplate;
        if (template != null) {
            template.rebuild();
            this.webTemplate = null;
        } else if (getActivity() instanceof WebActivity) {
            RenreNiaHelper.prepareTemplate(((WebActivity) getActivity()).mRequestUrl, WebTemplate.CreatFrom.WEB_CLOSE_REQUEST);
        }
        ImageSaveHelper downloadHelper = mDownloadHelper;
        if (downloadHelper != null) {
            downloadHelper.cancelTask();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View htmlWebView = this.webView;
        if (htmlWebView != null) {
            ViewGroup parent = (ViewGroup) htmlWebView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }
            this.webView.removeAllViews();
        }
        WebNavView navView = mNavView;
        if (navView != null) {
            navView.resetState();
        }
        BlankScreenMonitor.cancelDetect();
        checkReboundUrl(mCurrentUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventModel loginEventModel) {
        if (webView == null) {
            return;
        }
        LogUtils.debug(TAG, "onMessageEvent LoginEventModel=" + loginEventModel);
        LoginHelper.getInstance();
        if (!LoginHelper.isLoggedIn()) {
            return;
        }
        if (loginEventModel.getLoginStateChange() && webView != null && !TextUtils.isEmpty(mCurrentUrl)) {
            setCookies(mCurrentUrl);
            if (mCurrentUrl.contains("https://member.portal.example/wap/index")) {
                webView.loadUrl("javascript:var newscript = document.body.style.display = 'none'");
            }
            LogUtils.debug(TAG, "onMessageEvent WebView.reload obj=" + this);
            webView.reload();
        }
    }

    @Override
    public void onPageFinished(String url) {
        try {
            if (mIsPerfEnabled && !mIsPageLoadReported && mPageStartTime > 0L && !TextUtils.isEmpty(url)
                    && url.contains(mCurrentUrl)) {
                long loadTime = (mPageFinishTime = System.currentTimeMillis()) - mPageStartTime;
                LogUtils.debug(TAG,
                        "onPageFinished and mPageFinishedTime = " + mPageFinishTime + " mPageStartedTime = " + mPageStartTime);
                LogUtils.debug(TAG, "loadTime = " + loadTime);
                if (loadTime > 0L) {
                    mIsPageLoadReported = true;
                    BasicFunctionReportParams params = new BasicFunctionReportParams("web_view", "page_load");
                    params.setExceptionCode("0");
                    params.setExceptionId(mCurrentUrl + "-onPageFinished");
                    params.setExtraMessage(mCurrentUrl + "-loadTime=" + loadTime);
                    BaseReporter.reportBasicFunctionData(params);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "reportException onPageStarted-----error = ", e);
        }
        checkBlankMonitor(url);
        // Example: after an override to B, a finish for A returns here. Only B's finish, or any
        // finish once onPageStarted has cleared the field, goes on.
        if (!TextUtils.isEmpty(mPendingLoadUrl) && !mPendingLoadUrl.equals(url)) {
            return;
        }
        WebNavView navView = mNavView;
        if (navView == null) {
            return;
        }
        navView.setExtraText("");
        int gestureHeight = 0;
        if (mIsLoadFailed) {
            setLoadingState(LoadState.FAILED);
            resetLoadingState();
        } else {
            // The progress fades 500 ms after finish when progress is shown, otherwise 200 ms
            // after.
            long delay = mShowLoadingProgress ? 500L : 200L;
            if (mNeedInjectScript) {
                this.webView.loadUrl("javascript:var newscript = document.createElement(\"script\");newscript.src=\"https://bbs.portal.example/api/app/html5.js\";newscript.onload=function(){removeHtml();};document.body.appendChild(newscript);");
            }
            int status = mNavViewStatus;
            if (status == 2 || status == 1 || status == 4 || status == 8) {
                this.webView.loadUrl("javascript:window.vivospace.showSource('<head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>');");
                if (mIsFullScreen) {
                    mNavView.setVisibility(View.GONE);
                } else {
                    mNavView.setVisibility(View.VISIBLE);
                }
            }
            progressBar.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    WebFragment.this.hideProgressThenFade();
                }
            }, delay);
        }
        LoadFinishListener listener = mLoadListener;
        if (listener != null) {
            listener.onLoadFinished();
        }
        // The nav reset is restricted, so a finished immersive page with the same path keeps its
        // state.
        restrictResetNavViewState(1, url);
        if (mNavViewStatus == 3) {
            if (!mIsBackRestored) {
                mIsBackRestored = true;
                UnreadMsgNumManager.getInstance().refreshCustomFromRemote();
            }
            setCustomerServiceNum(UnreadMsgNumManager.getInstance().getCustomUnreadNum());
        }
        adaptStatusBar(url);
        checkReboundUrl(url);
        mIsPageLoading = false;
        if (mEdgeToEdgeAdapter != null) {
            FragmentActivity activity = getActivity();
            HtmlWebView htmlWebView = this.webView;
            boolean adapterNavBar = shouldAdaptNavBar();
            if (activity != null && htmlWebView != null && adapterNavBar) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    int gestureType = NavigationUtils.getNavigationBarGestureStatus(activity);
                    boolean indicatorAllowed;
                    // Under immersive v2, the indicator is allowed except on a foldable's main
                    // screen with the task bar shown. Without v2 it is never allowed, and the
                    // height stays 0.
                    if (NavigationUtils.isImmersiveV2Supported()) {
                        indicatorAllowed = !(SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(activity))
                                || !NavigationUtils.isFoldTaskBarShown(activity);
                    } else {
                        indicatorAllowed = false;
                    }
                    if (indicatorAllowed && NavigationUtils.isShowHomeIndicator(htmlWebView.getContext())
                            && !SystemInfoUtils.isInFreeFormByTaskInfo(activity)) {
                        gestureHeight = NavigationUtils.getNavigationBarGestureHeight(activity);
                    }
                    jsonObject.put("navigationBarHeight", gestureHeight);
                    jsonObject.put("navigationBarType", gestureType);
                    LogUtils.debug("WebEdgeToEdgeManager",
                            "notifyWebEdgeToEdge gestureHeight = " + gestureHeight + " gestureStatus = " + gestureType);
                    // The script first checks that the page defines notifyNavigationBarStatus. The
                    // callback receives the height and type JSON.
                    htmlWebView.evaluateJavascript("javascript:notifyNavigationBarStatus!==undefined",
                            new NavigationBarStatusCallback(jsonObject, htmlWebView));
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("notifyWebEdgeToEdge ex = "), "WebEdgeToEdgeManager");
                }
            } else {
                LogUtils.error("WebEdgeToEdgeManager", "notifyWebEdgeToEdge null");
            }
        }
    }

    @Override
    public void onPageStarted(String url) {
        if (mIsPerfEnabled && !mIsPageLoadReported) {
            try {
                mPageStartTime = System.currentTimeMillis();
                LogUtils.debug(TAG, "onPageStarted and mPageStartedTime = " + mPageStartTime);
                BasicFunctionReportParams params = new BasicFunctionReportParams("web_view", "page_load");
                params.setExceptionCode("0");
                params.setExceptionId(mCurrentUrl + "-onPageStarted");
                BaseReporter.reportBasicFunctionData(params);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "reportException onPageStarted-----error = ", e);
            }
        }
        if (mNavView == null) {
            return;
        }
        // Clearing the pending url lets onPageFinished accept the finish of this page.
        mPendingLoadUrl = "";
        ConcatLogger.log("onPageStarted = ", url, TAG);
        progressBar.setAlpha(1.0F);
        mNavView.applyTitleState(url);
        if (!TextUtils.isEmpty(url) && !url.contains("text/html") && !url.startsWith("javascript")) {
            mCurrentUrl = url;
            mPageUrl = url;
            androidx.constraintlayout.widget.a_2.e(new StringBuilder("onPageStarted() write mCurrentUrl 3="), mCurrentUrl, TAG);
        }
        HtmlWebViewClient client = this.webViewClient;
        if (client != null) {
            client.setFontMultiple(!SystemInfoUtils.isTabletDevice(), -1.0F, -1.0F);
        }
        mNavView.setProgress(mNavViewStatus);
        mIsPageLoading = true;
        if (mEdgeToEdgeAdapter != null) {
            getActivity();
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        if (webView == null) {
            return;
        }
        if (mShowLoadingProgress && mShowProgressBar) {
            progressBar.setAlpha(1.0F);
            progressBar.setProgress(progress);
        } else {
            resetLoadingState();
        }
        if (progress < 100) {
            if (mShowLoadingProgress && mShowProgressBar) {
                progressBar.setAlpha(1.0F);
            }
        } else {
            if (!mIsLoadFailed) {
                WebBackForwardList list = webView.copyBackForwardList();
                mBackStackIndex = list != null ? list.getCurrentIndex() : -1;
            }
            resetLoadingState();
        }
    }

    @Override
    public final void onReceivedTitle(String title) {
        if (webView == null) {
            return;
        }
        LogUtils.debug(TAG,
                androidx.activity.result.c_2.a("onReceivedTitle = ", title, " webview.getTitle = ").append(webView.getTitle())
                        .append(" url=").append(webView.getUrl()).toString());
        String setTitle = !TextUtils.isEmpty(webView.getUrl())
                && webView.getUrl().startsWith("https://bbs.portal.example/newbbs/thread/")
                ? context.getResources().getString(R.string.space_forum_detail) : title;
        mNavView.setExtraText(setTitle);
    }

    @Override
    public final void onReceiverdError(String failingUrl) {
        if (webView == null) {
            return;
        }
        k1_2.c("onReceiverdError failingUrl:", failingUrl, TAG);
        webView.stopLoading();
        webView.loadData("", "text/html", "UTF-8");
        mIsLoadFailed = true;
        mCurrentUrl = failingUrl;
        androidx.constraintlayout.widget.a_2.e(new StringBuilder("onReceiverdError() write mCurrentUrl 4="), mCurrentUrl, TAG);
        if (mShowLoadingProgress && mShowProgressBar) {
            progressBar.setAlpha(1.0F);
            progressBar.setProgress(100);
        } else {
            resetLoadingState();
        }
        Context context = this.context;
        if (context != null && !NetConnectUtil.isNoNetwork(context)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "-1");
            hashMap.put("url", failingUrl);
            VivoDataReportUtils.reportImmediateEvent("00165|077", hashMap);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (webView == null) {
            return;
        }
        if (LibPreferences.getInstance().isBrowseStyleEnabledForVendor()) {
            return;
        }
        CommonChromeClient chromeClient = this.webChromeClient;
        if (chromeClient != null && requestCode == 13) {
            chromeClient.handlePermissionResult(requestCode, permissions, grantResults);
        }
        if (requestCode == 5) {
            if (locationHelper != null) {
                LocationAuthorityHelper.getInstance();
                FragmentActivity activity = getActivity();
                // With location services closed, the next queued handler gets empty coordinates at
                // once.
                if (!LocationAuthorityHelper.isLocationOpen2(activity)) {
                    onLocationResult(null);
                }
                if (permissions != null && permissions.length > 0) {
                    locationHelper.onRequestPermissionsResult2(requestCode, permissions, grantResults);
                } else {
                    locationHelper.stopPermissionRequest();
                }
            }
        } else if (requestCode == 14) {
            if (permissions != null && permissions.length > 0) {
                ArrayList<String> notGranted = this.permissionManager.getNotGrantedPermissions(permissions);
                if (notGranted.isEmpty()) {
                    this.permissionManager.dismissSettingDialog();
                    notifyImeiPermission(true);
                } else {
                    this.permissionManager.onRequestPermissionsResult(requestCode, notGranted, grantResults);
                }
            } else {
                notifyImeiPermission(true);
                this.permissionManager.dismissSettingDialog();
            }
        } else if (requestCode == 701) {
            if (permissions != null && permissions.length > 0) {
                ArrayList<String> notGranted = this.permissionManager.getNotGrantedPermissions(permissions);
                if (notGranted.isEmpty()) {
                    this.permissionManager.dismissSettingDialog();
                    onFaceVerifyGranted();
                } else {
                    this.permissionManager.onRequestPermissionsResult(requestCode, notGranted, grantResults);
                }
            }
        } else if (requestCode == 702) {
            if (permissions != null && permissions.length > 0) {
                ArrayList<String> notGranted = this.permissionManager.getNotGrantedPermissions(permissions);
                if (notGranted.isEmpty()) {
                    this.permissionManager.dismissSettingDialog();
                    onWebFaceVerifyGranted();
                } else {
                    this.permissionManager.onRequestPermissionsResult(requestCode, notGranted, grantResults);
                }
            }
        } else if (requestCode == 2) {
            if (permissions != null && permissions.length > 0) {
                PermissionManager manager = this.permissionManager;
                if (manager != null) {
                    ArrayList<String> notGranted = manager.getNotGrantedPermissions(permissions);
                    if (notGranted.isEmpty()) {
                        this.permissionManager.dismissSettingDialog();
                    }
                    // For code 2, the manager is called even when all permissions are granted,
                    // with an empty list.
                    this.permissionManager.onRequestPermissionsResult(requestCode, notGranted, grantResults);
                }
            } else {
                this.permissionManager.dismissSettingDialog();
            }
        } else if (permissions != null && requestCode == 703) {
            // An empty permissions array counts as granted, and the page is told true.
            if (permissions.length > 0) {
                ArrayList<String> notGranted = this.permissionManager.getNotGrantedPermissions(permissions);
                if (notGranted.isEmpty()) {
                    this.permissionManager.dismissSettingDialog();
                    notifyCameraPermission(true);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        "android.permission.CAMERA")) {
                    // Denied without a rationale to show: the manager handles it. Denied with one:
                    // the page is told false.
                    this.permissionManager.onRequestPermissionsResult(requestCode, notGranted, grantResults);
                } else {
                    notifyCameraPermission(false);
                }
            } else {
                notifyCameraPermission(true);
                this.permissionManager.dismissSettingDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 29 && mAdaptStatusBarOnResume) {
            adaptStatusBar(mCurrentUrl);
        }
        if (mPendingResume) {
            mPendingResume = false;
            boolean locationEnabled = LocationAuthorityHelper.isLocationServiceEnabled(context);
            notifyLocationService(mPendingLocationCallback, locationEnabled);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (Build.VERSION.SDK_INT < 35) {
                LogUtils.verbose(TAG, "dealTooLargeException return -1 ");
            } else if (!CachePreferences.getInstance().getBoolean("space_cc_too_large_exception_report", true)) {
                LogUtils.verbose(TAG, "dealTooLargeException return -2 ");
            } else {
                int bundleSize = BundleSizeUtils.getBundleSize(outState);
                LogUtils.verbose(TAG, "dealTooLargeException bundleSize:" + bundleSize);
                if (bundleSize >= 450 * 1024) {
                    LogUtils.error(TAG, "dealTooLargeException clear bundle");
                    outState.clear();
                } else {
                    LogUtils.verbose(TAG, "dealTooLargeException return -3");
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "dealTooLargeException error ", e);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        WebNavView navView = mNavView;
        if (navView != null) {
            navView.showLoading();
        }
    }

    /**
     * Returns true when the web view handled the back press. After a failed load, and only with
     * the back-stack switch and V5Loader conditions, it goes straight back when possible.
     * Otherwise a negative scroll offset is used as a history step count, and then mBackStackIndex
     * is used.
     */
    public final boolean onBackPressed() {
        LogUtils.debug(TAG, "onBackPressed()");
        if (webView == null) {
            mIsLoadFailed = false;
            return false;
        }
        if (mIsLoadFailed) {
            mIsLoadFailed = false;
            // The data url check detects the empty error page loaded by onReceiverdError.
            boolean jumpTail = webView.getUrl() != null && !this.webView.getUrl().contains("data:text/html");
            if (Build.VERSION.SDK_INT >= 28) {
                boolean supportBackTask = CachePreferences.getInstance().getBoolean("space_cc_forum_v5_core_back_stack", true);
                boolean loadFlag = V5Loader.getErrorCode() == 0;
                LogUtils.verbose("V5WebViewHelper",
                        "supportBackTaskByV5Core get getCoreVerCode flag :" + supportBackTask + " v5LoadFlag:" + loadFlag);
                if (supportBackTask && loadFlag && jumpTail) {
                    if (this.webView.canGoBack()) {
                        this.webView.goBack();
                        return true;
                    }
                    return false;
                }
            }
        }
        mIsLoadFailed = false;
        int steps = this.webView.getScrollOffset();
        if (steps < 0 && this.webView.canGoBackOrForward(steps)) {
            this.webView.goBackOrForward(steps);
            setLoadingState(LoadState.HIDE);
            this.webView.resetScrollOffset();
            return true;
        }
        boolean result;
        if (this.webView != null && mBackStackIndex >= 0) {
            WebBackForwardList list = this.webView.copyBackForwardList();
            int size;
            int backSteps;
            if (list != null) {
                size = list.getSize();
                int currentIndex = list.getCurrentIndex();
                // Example: mBackStackIndex 3 and current index 5 give -2, so
                // goBackToCorrectPage(-2) jumps two entries back.
                backSteps = mBackStackIndex - currentIndex;
                if (currentIndex > 0) {
                    try {
                        // The previous entry's nav state is applied ahead of time, with from 0, so
                        // it does not count as a load.
                        restrictResetNavViewState(0, list.getItemAtIndex(currentIndex - 1).getUrl());
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable(TAG, "getItemAtIndex error", e);
                    }
                }
            } else {
                size = 0;
                backSteps = 0;
            }
            boolean canGoBack = this.webView.canGoBack();
            boolean canGoBackOrForward = this.webView.canGoBackOrForward(backSteps);
            result = this.webView.goBackToCorrectPage(backSteps);
            LogUtils.debug(TAG, "canGoBack:" + canGoBack + " size:" + size + " steps:" + backSteps + "  result:" + result
                    + " canGoBackOrForward:" + canGoBackOrForward);
            LogUtils.debug(TAG, "goBackToCorrectPage, back steps = " + backSteps);
        } else {
            result = false;
        }
        if (result) {
            setLoadingState(LoadState.HIDE);
            return true;
        }
        return false;
    }

    public final void setCurrentUrlNav(String url) {
        mNavView.setPageTitle(url);
    }

    /**
     * Removing the click record means the reload reports no click-to-load time, and the cookie is
     * set to "vvc_appclick=0". A failed page gets a full loadUrl. Otherwise cookies are refreshed
     * for the web view's url and the page reloads.
     */
    public final void refreshPage() {
        String monitorUrl = mCurrentUrl;
        if (!TextUtils.isEmpty(monitorUrl)) {
            String contentUrl = MonitorRegistry.getTimerTags().get(monitorUrl);
            if (contentUrl == null) {
                contentUrl = monitorUrl;
            }
            if (MonitorRegistry.getClickRecords().get(contentUrl) != null) {
                MonitorRegistry.getClickRecords().remove(contentUrl);
                CookieManager.getInstance().setCookie(monitorUrl, "vvc_appclick=0");
            }
        }
        if (mIsLoadFailed) {
            loadUrl(mCurrentUrl);
        } else if (webView != null) {
            setCookies(webView.getUrl());
            webView.reload();
        } else {
            LogUtils.error(TAG, "refresh error");
        }
    }

    /**
     * The helper is created once and attached to the current activity on every call.
     */
    public final void initHelper() {
        if (mPageHelper == null) {
            mPageHelper = new WebDialogFixer(this);
            mPageHelper.setWebFragment(this);
        }
        mPageHelper.attach(getActivity());
    }

    @Override
    public boolean shouldHandleUrl(String url) {
        if (!androidx.multidex.a_2.b("shouldHandleUrl:", url, TAG, url) && url.startsWith("space://")
                && "/openUpgrade".equals(Uri.parse(url).getPath())) {
            UpgradeManager.checkUpgradeSync(1, getActivity());
            return true;
        }
        if (!URLUtil.isValidUrl(url)) {
            return false;
        }
        if (CommonStartHelper.parseUrl2(context, url, false)) {
            return true;
        }
        if (mIsNativeOpenEnabled && CommonStartHelper.openShopUrl(context, url, mNavRemoveShadow)) {
            return true;
        }
        if (!mShowLoadingProgress && getActivity() != null && !(getActivity() instanceof LiveStreamActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("com.vivo.space.ikey.WEB_URL", url);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(getActivity(), WebActivity.class);
            getActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        androidx.constraintlayout.widget.a_2.e(androidx.activity.result.c_2.a("shouldOverrideUrlLoading = ", url,
                " title = "), view != null ? view.getTitle() : "unknown", TAG);
        mPendingLoadUrl = url;
        mHasMonitorDetected = Boolean.FALSE;
        setCookies(url);
        // The nav is not reset while the current page is native immersive, unless the preference
        // says otherwise. A current page url carrying vivoSpaceTitleNoJump=1 also keeps the nav.
        if (!isNativeImmersiveUrl(mPageUrl)
                || CachePreferences.getInstance().getBoolean("space_cc_h5_override_native_immersive_nav", false)) {
            j1_2.a("shouldOverrideUrlLoading = ", url, " and resetNavViewState", TAG);
            if (TextUtils.isEmpty(mPageUrl)) {
                resetNavViewState(1, url);
            } else if (!mPageUrl.contains("vivoSpaceTitleNoJump=1")) {
                resetNavViewState(1, url);
            }
        }
        adaptStatusBar(url);
        checkReboundUrl(url);
        return false;
    }

    @Override
    public void onLazyLoad() {
        CommonWebView htmlWebView = this.webView;
        if (htmlWebView != null) {
            htmlWebView.smoothscrollToTop();
        }
    }

    public final void reportJsHandlerError(String jsHandler) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("url", webView == null ? "" : webView.getUrl());
        hashMap.put("javaHandler", TextUtils.isEmpty(jsHandler) ? "" : jsHandler);
        VivoDataReportUtils.reportImmediateEvent("00163|077", hashMap);
    }

    public final void setChromeFlag(boolean changeFlag) {
        CommonChromeClient chromeClient = this.webChromeClient;
        if (chromeClient != null) {
            chromeClient.ensureCameraPermission(changeFlag);
        }
    }

    public final void hideCustomView() {
        CommonChromeClient chromeClient = this.webChromeClient;
        if (chromeClient == null) {
            return;
        }
        chromeClient.hideCustomView();
    }

    /**
     * Only urls matching the client's accepted scheme pattern change anything. A from value other
     * than 0 counts as a load, and the layout is re-requested after 200 ms.
     */
    public final void resetNavViewState(int from, String url) {
        if (webView == null) {
            return;
        }
        LogUtils.debug(TAG, "resetNavViewState()");
        if (HtmlWebViewClient.ACCEPTED_URI_SCHEMA.matcher(url).find()) {
            LogUtils.debug(TAG, "resetNavViewState from = " + from);
            setNavViewStatus(createNavViewStatus2(url), false, from != 0);
            updateNavHeight(mIsFullScreen);
            CommonChromeClient chromeClient = (CommonChromeClient) webView.getWebChromeClient();
            boolean isVideoShowing = chromeClient != null ? chromeClient.hasCustomView() : false;
            mNavView.applyScrollState(mNavViewStatus, mIsFullScreen, isVideoShowing);
            mUiHandler.postDelayed(new RequestLayoutTask(this), 200L);
        }
    }

    @Override
    public final void onLocationResult(VLocation location) {
        ArrayDeque<String> queue = this.mLocationQueue;
        String locationJsHandler;
        if (!queue.isEmpty()) {
            locationJsHandler = queue.pop();
        } else {
            locationJsHandler = "";
        }
        LogUtils.debug(TAG, "getLocation onLocationGet locationJsHandler = " + locationJsHandler);
        if (!StringUtils2.isEmptyOrNull(locationJsHandler) && webView != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("latitude",
                    String.valueOf(location == null ? "" : (Object) Double.valueOf(location.getLatitude())));
            jsonObject.addProperty("longitude",
                    String.valueOf(location != null ? (Object) Double.valueOf(location.getLongitude()) : ""));
            jsonObject.addProperty("isCache", Boolean.FALSE);
            if (!WebSecUtils.isSecureDomain(mCurrentUrl)) {
                return;
            }
            LogUtils.debug(TAG, "getLocation js onLocationGet isCache false");
            webView.callJs(locationJsHandler, null, jsonObject.toString());
        }
    }

    /**
     * Outside legacy storage, the image is saved at once when a url is pending. With legacy
     * storage, a held write permission runs the code 2 grant path, and a missing one is requested
     * under code 2.
     */
    public final void saveImageWithPermission() {
        if (!PermissionUtils.MediaPermissions.isLegacyStorageOnly()) {
            if (!TextUtils.isEmpty(mPendingDownloadUrl)) {
                mDownloadHelper.saveFromUrl(mPendingDownloadUrl);
            }
        } else if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            ArrayList<String> list = new ArrayList<>();
            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
            onPermissionGranted(2);
        } else {
            permissionManager.requestSinglePermission("android.permission.WRITE_EXTERNAL_STORAGE", 2, null);
        }
    }

    /**
     * Sends {"hasCameraPermisson": value} to the name stored through setCameraJs. Nothing is sent
     * while no name is stored, and any exception is dropped.
     */
    void notifyCameraPermission(boolean hasCameraPermission) {
        try {
            if (webView != null && !TextUtils.isEmpty(cameraJsName)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hasCameraPermisson", hasCameraPermission);
                webView.callJs(cameraJsName, null, jsonObject.toString());
            }
        } catch (Exception ex) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        if (webView == null) {
            return;
        }
        if (WebSecUtils.isSecureDomain(mCurrentUrl) && !StringUtils2.isEmptyOrNull(accountsChangeJsName)) {
            webView.callJs(accountsChangeJsName, null, String.valueOf(false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadCounter counter) {
        if (webView == null) {
            return;
        }
        if (counter == null) {
            return;
        }
        setCustomerServiceNum(counter.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageCloseEvent pageCloseEvent) {
        CommonWebView htmlWebView = this.webView;
        if (htmlWebView == null) {
            return;
        }
        if (pageCloseEvent == null) {
            return;
        }
        htmlWebView.loadUrl("javascript:appUpdateTabStatus(2)");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareKey evt) {
        if (webView == null) {
            return;
        }
        if (evt == null) {
            return;
        }
        if (!(getActivity() instanceof WebActivity)) {
            LogUtils.debug(TAG, "ShareBannerClickEvent not WebActivity,  don't load this share url");
            return;
        }
        if (!(getParentFragment() instanceof ForumFragment) && !(this instanceof MemberFragment)) {
            if (!TextUtils.isEmpty(evt.getKey()) && WebSecUtils.isSecureDomain(evt.getKey())) {
                loadUrl(evt.getKey());
                resetNavViewState(1, evt.getKey());
            }
            return;
        }
        LogUtils.error(TAG, "this fragment is forumfragment, dont load this share url");
    }

    @Override
    public final void onGoBack() {
    }

    @Override
    public final boolean onVideoStart(String videoUrl) {
        return false;
    }

    /**
     * Called from onPageFinished (only for the expected url) and from a back-forward cache
     * restore.
     */
    public interface LoadFinishListener {
        void onLoadFinished();
    }

    /**
     * Declares no members. getWebActivity returns this type, and the script bridge casts it to
     * WebActivity.
     */
    public interface BackPressHost {
    }

    // For this class's listeners and helpers in its package.

    static String getPendingLocationCallback(WebFragment owner) {
        // Reads the same field as getLocationServiceJs.
        return owner.mPendingLocationCallback;
    }

    static void setPendingLocationCallback(WebFragment owner, String value) {
        // Writes the same field as setLocationServiceJs.
        owner.mPendingLocationCallback = value;
    }
}
