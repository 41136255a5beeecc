/*
 * Singleton that shows one web page at a time in a full-screen PopupWindow over a PopWin's anchor
 * view. prepare inflates the WebView layout on the main thread. presentDelayed and presentPopWin
 * validate the anchor and URL, load the page and arm a 5 second timeout; the web view client's
 * onPageFinished then shows the window, and the page's onAction bridge calls reach onCallBack.
 * currentPopWin, loadingPopWinId, popupWindow and viewsReady are shared by all these paths. Every
 * dismissal (timeout, the window's own dismissal, page action or dismissCurrentPopWin) funnels
 * into dismissPopWin.
 */
package app.notify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebViewClient;
import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.R;
import com.vivo.pointsdk.bean.PopWinActionBean;
import com.vivo.ic.space.Wave;

import java.util.HashMap;
import java.util.Map;

import account.PointManager;
import app.lifecycle2.SnackbarEventListener;
import point.sdk.CommUtils;
import point.sdk.DataReporter;
import point.sdk.DeviceUtils;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;
import point.sdk.TaskExecutor;

// 负责popwin的生命周期管理
public final class PopWinManager implements CallBack {
    /**
     * Created lazily by getInstance with a double-checked lock.
     */
    private static PopWinManager instance;
    /**
     * Becomes true only after prepare inflated both the pop view and the WebView; presentDelayed
     * and dismissCurrentPopWin do nothing until then.
     */
    private static boolean prepared;

    private PopWinManager() {
    }

    public static PopWinManager getInstance() {
        if (instance == null) {
            synchronized (PopWinManager.class) {
                if (instance == null) {
                    instance = new PopWinManager();
                }
            }
        }

        return instance;
    }

    /**
     * Main-thread handler used only to post and remove loadTimeoutTask.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // cookie manager instance
    private CookieManager cookieManager;

    private CommonWebView webView;

    private View popView;

    /**
     * Alert id of the page now loading, or empty when idle. A non-empty value blocks new loads in
     * presentPopWin, and onPageFinished requires it before showing the window.
     */
    private String loadingPopWinId = "";

    // 当前正在处理的PopWin
    private PopWin currentPopWin = null;

    private PopupWindow popupWindow;

    /**
     * Set once setupPopWindow has built the PopupWindow; onRenderProcessGone resets it so the
     * window is rebuilt around a fresh WebView.
     */
    private boolean viewsReady = false;

    // webview加载超时任务
    private final SafeRunnable2 loadTimeoutTask = new SafeRunnable2() {
        @Override
        public void execute() {
            LogUtils.warn("PopWinManager", "loading url timeout!!");
            // Runs 5 s after a load starts unless a page finish or load error removed it first. If
            // the load is still pending, it dismisses the current popwin (the window is not yet
            // showing, so dismissPopWin blanks the WebView and notifies the popwin), then stops
            // any remaining load.
            if (!TextUtils.isEmpty(loadingPopWinId)) {
                dismissPopWin(currentPopWin);
                loadingPopWinId = "";
            }
            if (null != webView) {
                webView.stopLoading();
            }
        }
    };

    private final SnackbarEventListener alertListener = new SnackbarEventListener() {
        @Override
        public void onShown(int alertType, String alertId) {
        }

        @Override
        public void onStateChanged(int alertType, int previousState, String alertId) {
        }

        @Override
        public void onDismissed(int alertType, String alertId) {
            // Only alert type 3, the type this class uses for popwin exposure and click reports,
            // clears currentPopWin. A later dismissPopWin(currentPopWin) from the window's
            // listener then does nothing.
            if (alertType == 3) {
                currentPopWin = null;
                LogUtils.debug("PopWinManager", "onAlertDismissed, clear handling popwin, alertId: " + alertId);
            }
        }

        @Override
        public void onRemoved(String alertId) {
        }
    };

    /**
     * Ends one popwin. When the window is showing, dismiss() runs the OnDismissListener, which
     * calls back in here with currentPopWin while the window is now hidden; that inner call does
     * the cleanup, so the outer call returns if it was given the current popwin. Given any other
     * popwin, or with no window showing, it blanks the WebView and sends notifyClicked(0) followed
     * by notifyDismissed. A null argument does nothing.
     */
    void dismissPopWin(PopWin pointPopWin) {
        if (pointPopWin == null) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            boolean isCurrent = pointPopWin == currentPopWin;
            popupWindow.dismiss();
            if (isCurrent) {
                // The dismiss listener has already cleared and notified this popwin.
                return;
            }
        }
        // 清除弹窗信息
        if (null != webView) {
            // Replaces the old page with about:blank and empty data; onPageFinished skips these
            // non-http URLs, so they never open the window.
            try {
                webView.clearHistory();
                webView.loadUrl("about:blank");
                webView.loadData("", "text/html", null);
                webView.clearView();
            } catch (Throwable throwable) {
                LogUtils.errorWithException("PopWinManager", "clear popwin webview exception found!", throwable);
            }
        }

        pointPopWin.notifyClicked(0);
        pointPopWin.notifyDismissed();
    }

    /**
     * Validates in order, and each failure sends notifyCanceled: the anchor view exists and is
     * attached to a window, no window is already showing, the URL is http when the popwin is ready
     * (non-ready popwins skip this check), the WebView exists and no other page is loading. Only
     * then does it start the load; onPageFinished shows the window later.
     */
    private void presentPopWin(PopWin pointPopWin) {
        try {
            long presentBeginTimeAt = SystemClock.elapsedRealtime();

            View inView = pointPopWin.getView();
            if (inView != null) {
                IBinder windowToken = inView.getWindowToken();
                if (windowToken != null) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        LogUtils.warn("PopWinManager", "has PopWin showing currently, cancel showing the new one.");
                        pointPopWin.notifyCanceled();
                        return;
                    }

                    String url = pointPopWin.getPopWinUrl();
                    if (pointPopWin.isReady()) {
                        if (!CommUtils.isHttpUrl(url)) {
                            // 链接为无效链接，且非测试环境，不加载
                            LogUtils.warn("PopWinManager", "popwin present failed. wrong url was given: " + url);
                            pointPopWin.notifyCanceled();
                            return;
                        }
                    } else {
                        LogUtils.warn("PopWinManager", "popwin skip url validation. for debug usage only.");
                    }
                    // Builds the window on first use, or again after a renderer crash reset
                    // viewsReady.
                    setupPopWindow();
                    if (webView != null) {
                        String alertId = pointPopWin.getAlertId();
                        if (!TextUtils.isEmpty(loadingPopWinId)) {
                            LogUtils.warn("PopWinManager", "loading popwin url in progress, skip loading, alertId: " + alertId);
                            pointPopWin.notifyCanceled();
                            return;
                        }
                        // The CookieSyncManager is created once, before CookieManager is first
                        // fetched.
                        if (cookieManager == null) {
                            CookieSyncManager.createInstance(PointManager.getInstance().getContext());
                            cookieManager = CookieManager.getInstance();
                        }
                        // Wipes the process-wide WebView cookie store before each load, so no
                        // cookies from earlier pages or other WebViews in the app carry over.
                        cookieManager.removeAllCookie();
                        loadingPopWinId = alertId;
                        // loadingPopWinId and the 5000 ms timeout are set before loadUrl;
                        // onPageFinished and onReceivedError clear both.
                        handler.postDelayed(loadTimeoutTask, 5000L);
                        webView.loadUrl(url);
                        // currentPopWin is what onPageFinished, onCallBack, the timeout and the
                        // dismiss listener all act on.
                        currentPopWin = pointPopWin;
                    } else {
                        LogUtils.error("PopWinManager", "WebView load url failed. check WebView is null.");
                        pointPopWin.notifyCanceled();
                        return;
                    }
                } else {
                    LogUtils.warn("PopWinManager", "activity may already destroyed before try to show popwin.");
                    pointPopWin.notifyCanceled();
                    return;
                }
            } else {
                LogUtils.warn("PopWinManager", "popwin present failed. anchor view is null.");
                pointPopWin.notifyCanceled();
                return;
            }
            LogUtils.debug("PopWinManager", "doPresent cost: " + (SystemClock.elapsedRealtime() - presentBeginTimeAt));
        } catch (Throwable throwable) {
            LogUtils.errorWithException("PopWinManager", "error in show popwin", throwable);
            pointPopWin.notifyCanceled();
        }
    }

    /**
     * Errors are only logged, so popView and webView can stay null; prepare checks both
     * afterwards.
     */
    private void inflatePopView(Context context) {
        try {
            popView = LayoutInflater.from(context).inflate(R.layout.pointsdk_popwin_webview_layout, null);
            webView = popView.findViewById(R.id.wv_popwin);
            if (null != webView) {
                webView.setWebViewClient(new PopWinWebViewClient(context, webView));
            }
        } catch (Throwable e) {
            LogUtils.errorWithException("PopWinManager", "inflate pop webview error: ", e);
        }
    }

    /**
     * Must run on the main thread with an SDK context; otherwise it returns without setting
     * prepared, so a later call can retry. Once prepared, further calls only log, which also keeps
     * alertListener from being registered twice.
     */
    public static void prepare() {
        long prepareBeginTimeAt = SystemClock.elapsedRealtime();
        if (prepared) {
            LogUtils.debug("PopWinManager", "PopWinManager prepared: " + prepared + "; cost: " + (SystemClock.elapsedRealtime() - prepareBeginTimeAt));
            return;
        }
        LogUtils.debug("PopWinManager", "prepare PointPopWinManager start.");

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            LogUtils.warn("PopWinManager", "PointPopWinManager must init in main thread. current in sub-thread, skip inflate WebView.");
            return;
        }
        Context context = PointSdk.getInstance().getContext();
        if (context == null) {
            LogUtils.warn("PopWinManager", "PointPopWinManager init check context null, skip.");
            return;
        }

        PopWinManager instance =  PopWinManager.getInstance();
        instance.inflatePopView(context);
        LogUtils.debug("PopWinManager", "instantiation cost: " + (SystemClock.elapsedRealtime() - prepareBeginTimeAt));

        // A failed inflate leaves prepared false, so the manager stays inert and alertListener is
        // not registered.
        prepared = instance.webView != null && instance.popView != null;
        if (prepared) {
            PointManager.getInstance().addPointUiListener(instance.alertListener);
        } else {
            LogUtils.warn("PopWinManager", "prepare PointPopWinManager failed.");
        }

        LogUtils.debug("PopWinManager", "PopWinManager prepared: " + prepared + "; cost: " + (SystemClock.elapsedRealtime() - prepareBeginTimeAt));
    }

    /**
     * Configures the WebView (cookies, transparent background, wide viewport, and the "onAction"
     * JavaScript handler routed to onCallBack) and creates the full-screen, focusable PopupWindow
     * around popView. Runs once per viewsReady cycle, and re-inflates first if a renderer crash
     * left popView null.
     */
    private void setupPopWindow() {
        long setupBeginTimeAt = SystemClock.elapsedRealtime();
        if (viewsReady) {
            return;
        }

        Context context = PointSdk.getInstance().getContext();
        if (context == null) {
            return;
        }

        if (popView == null) {
            LogUtils.debug("PopWinManager", "prepare PointPopWinManager, check PopView is null. try inflate immediately.");
            inflatePopView(context);
        }
        if (webView != null) {
            webView.enableCookie(true);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.addJavaHandler("onAction", this);
        } else {
            LogUtils.warn("PopWinManager", "detect webview is null in prepare.");
        }

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Any dismissal of the window, including ones not started in this class, routes through
        // dismissPopWin with the popwin current at that moment.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopWin(currentPopWin);
            }
        });
        viewsReady = true;
        LogUtils.debug("PopWinManager", "prepare WebView & PopWin done. cost: " + (SystemClock.elapsedRealtime() - setupBeginTimeAt));
    }

    /**
     * Dismisses only when prepared, the window is showing and a popwin is current. Off the main
     * thread, dismissal of the popwin captured now is posted as a ClearPopWinTask; on the main
     * thread it happens at once.
     */
    public void dismissCurrentPopWin() {
        if (!prepared) {
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            if (currentPopWin != null) {
                LogUtils.debug("PopWinManager", "do dismiss all PointPopWin");
                PopWin pointPopWin = this.currentPopWin;
                if (null != pointPopWin) {
                    if (popupWindow.isShowing()) {
                        LogUtils.debug("PopWinManager", "dismissPointPopWin: dismiss point popwin");
                        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                            TaskExecutor.postTask(new ClearPopWinTask(this, pointPopWin), 0L);
                        } else {
                            dismissPopWin(pointPopWin);
                        }
                    }
                }
            }
        }
    }

    /**
     * dismissDuration is used as the delay before presenting, clamped to 0..5000 ms, so 8000
     * becomes 5000 and -1 becomes 0. A zero delay on the main thread presents at once; anything
     * else is posted.
     */
    public void presentDelayed(final PopWin pointPopWin, int dismissDuration) {
        if (!prepared) {
            return;
        }

        if (dismissDuration < 0) {
            dismissDuration = 0;
        }
        if (dismissDuration > 5000) {
            dismissDuration = 5000;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread() && dismissDuration <= 0) {
            presentPopWin(pointPopWin);
            return;
        }
        TaskExecutor.postTask(new SafeRunnable2() {
            @Override
            public void execute() {
                presentPopWin(pointPopWin);
            }
        }, dismissDuration);
    }

    /**
     * Receives the page's "onAction" calls with JSON data, and does nothing when no popwin is
     * current. The popwin is captured before dismissPopWin runs, so its dismissal notifications
     * come first. Then come notifyClicked with the mapped action, the click report and finally the
     * popwin's callback with the raw action type, URL type and jump URL.
     */
    @Override
    public void onCallBack(String data, String callbackName) {
        LogUtils.debug("PopWinManager", "receive webview callback: data: " + data + "; mCurrentHandlingPopWin: " + currentPopWin);
        if (null == currentPopWin) {
            return;
        }

        PopWin clickedPopWin = currentPopWin;
        dismissPopWin(clickedPopWin);

        String warningMessage;
        PopWinActionBean actionBean = new Gson().fromJson(data, PopWinActionBean.class);
        PopWin.PopWinCallback popWinCallback = clickedPopWin.getCallback();
        if (actionBean == null) {
            warningMessage = "cancel popwin callback. check action bean null.";
        } else {
            String jumpUrl = actionBean.getJumpUrl();
            // clickArea is 2 when the action carries a jump URL, else 1; action type 0 maps to
            // click code 2 and any other type to 1. An action of type 0 with a non-empty jump URL
            // reports area 2 and code 2; type 5 without a URL reports area 1 and code 1.
            int clickArea = 1;
            if (!TextUtils.isEmpty(jumpUrl)) {
                clickArea = 2;
            }
            LogUtils.debug("PopWinManager", "user popwin action: " + actionBean.getActionType());
            clickedPopWin.notifyClicked(actionBean.getActionType() == 0 ? 2 : 1);

            DataReporter.reportUiClicked(3, clickedPopWin.scene, clickArea, actionBean.getActionType() == 0 ? 2 : 1, clickedPopWin.getTaskName(), clickedPopWin.getTaskId());

            if (popWinCallback != null) {
                int buttonAction = actionBean.getActionType();
                jumpUrl = actionBean.getJumpUrl();
                popWinCallback.onButtonClick(buttonAction, actionBean.getUrlType(), jumpUrl);
                return;
            }
            warningMessage = "cancel popwin callback. check callback null.";
        }

        LogUtils.debug("PopWinManager", warningMessage);
    }

    /**
     * Supplies the account's login state, token and open id to HtmlWebViewClient, and handles page
     * finish, load errors and renderer crashes for the popwin WebView.
     */
    private final class PopWinWebViewClient extends HtmlWebViewClient {
        PopWinWebViewClient(Context context, CommonWebView commonWebView) {
            super(context, commonWebView.getBridge(), commonWebView);
        }

        @Override
        public boolean isLogin() {
            return PointManager.getInstance().getAccountManager().isLoggedIn();
        }

        @Override
        public String getToken() {
            return PointManager.getInstance().getAccountManager().getToken();
        }

        @Override
        public String getOpenId() {
            return PointManager.getInstance().getAccountManager().getOpenId();
        }

        @Override
        public String getUserName() {
            return "";
        }

        /**
         * The oaid, vaid, ufsid and imei getters only trigger DeviceUtils initialisation and
         * always return an empty string, as do getUserName and getAaid.
         */
        @Override
        public String getOaid() {
            DeviceUtils.initOaid();
            return "";
        }

        @Override
        public String getVaid() {
            DeviceUtils.initVaid();
            return "";
        }

        @Override
        public String getAaid() {
            return "";
        }

        @Override
        public String getUfsid() {
            DeviceUtils.initEmmcId();
            return "";
        }

        @Override
        public String getElapsedtime() {
            return String.valueOf(SystemClock.elapsedRealtime());
        }

        @Override
        public String getImei() {
            DeviceUtils.initImei();
            return "";
        }

        /**
         * Delegates to Wave with the SDK context and returns an empty string on any throwable.
         */
        @Override
        public String getValueForCookies(HashMap<String, String> cookieMap) {
            try {
                return Wave.getValueForCookies(PointSdk.getInstance().getContext(), cookieMap);
            } catch (Throwable throwable) {
                LogUtils.errorWithException("PopWinManager", "popwin webview getValueForCookies error.", throwable);
                return "";
            }
        }

        /**
         * Adds the night mode string and the SDK version name and code as cookies; the keys are
         * used exactly as written.
         */
        @Override
        protected Map<String, String> getExtraCookies() {
            HashMap<String, String> cookieMap = new HashMap<>();
            cookieMap.put("vvc_ notify_pattern", CommUtils.getNightModeString());
            cookieMap.put("vvc_pointsdk_vn", "1.3.6.0");
            cookieMap.put("vvc_pointsdk_vc", String.valueOf(1360));

            return cookieMap;
        }

        /**
         * Stops the load and cancels the current popwin. It also removes the timeout and clears
         * loadingPopWinId.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Does not call dismissPopWin or reset currentPopWin here.
            LogUtils.debug("PopWinManager", "point popwin webview client, on received error: " + errorCode + "; desc: " + description + "; failingUrl: " + failingUrl);
            try {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.stopLoading();
                handler.removeCallbacks(loadTimeoutTask);
                loadingPopWinId = "";
                PopWin popWin = currentPopWin;
                if (null != popWin) {
                    popWin.notifyCanceled();
                }
            } catch (Exception e) {
                LogUtils.errorWithException("PopWinManager", "point popwin webview client, on received error exception found.", e);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.debug("PopWinManager", "point popwin webview client, on page finished, url: " + url);
            String alertId = null;
            PopWin pointPopWin = currentPopWin;
            try {
                super.onPageFinished(view, url);

                String unexpectedMessage = null;
                if (TextUtils.isEmpty(url)) {
                    unexpectedMessage = "point popwin webview client, on page finished skipped. check url null";
                } else if (pointPopWin == null) {
                    unexpectedMessage = "point popwin webview client, on page finished skipped. check pointPopWin null";
                } else if (!CommUtils.isHttpUrl(url) && (pointPopWin.isReady() || !url.startsWith("file:///android_asset"))) {
                    unexpectedMessage = "point popwin webview client, on page finished skipped. url is not a business url. url: " + url;
                } else {
                    alertId = currentPopWin.getAlertId();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        unexpectedMessage = "point popwin webview client, on page finished skipped. check popwin already shown. id: " + alertId;
                    } else if (TextUtils.isEmpty(loadingPopWinId)) {
                        unexpectedMessage = "point popwin webview client, on page finished skipped. check mCurrentLoadingPopWinId null.";
                    }
                }

                if (!TextUtils.isEmpty(unexpectedMessage)) {
                    LogUtils.debug("PopWinManager", unexpectedMessage);
                    return;
                }

                if (popupWindow != null && !popupWindow.isShowing()) {
                    LogUtils.debug("PopWinManager", "web view page finished. url: " + url);
                    View inView = pointPopWin.getView();
                    // Shown at the bottom centre of the anchor's window; the timeout is cancelled
                    // and loadingPopWinId cleared only after a successful show.
                    if (null != inView && inView.getWindowToken() != null) {
                        popupWindow.showAtLocation(inView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        handler.removeCallbacks(loadTimeoutTask);
                        loadingPopWinId = "";
                        pointPopWin.notifyShown();
                        DataReporter.reportUiExposed(3, pointPopWin.scene, pointPopWin.sceneId, pointPopWin.getTaskName(), pointPopWin.getTaskId());
                        LogUtils.debug("PopWinManager", "show popwin snackbar. in view: " + inView + "; alertId: " + alertId);
                    } else {
                        // On this path the timeout and loadingPopWinId stay set, so
                        // loadTimeoutTask later dismisses the popwin and frees the loader.
                        LogUtils.warn("PopWinManager", "activity may already destroyed before try to show popwin.");
                        pointPopWin.notifyCanceled();
                    }
                    return;
                }
                LogUtils.warn("PopWinManager", "has PopWin showing currently, cancel showing the new one. alertId: " + alertId);
                pointPopWin.notifyCanceled();
            } catch (Throwable throwable) {
                LogUtils.errorWithException("PopWinManager", "error in show popwin snackbar, alertId: " + alertId, throwable);
                if (pointPopWin != null) {
                    pointPopWin.notifyCanceled();
                }
            }
        }

        /**
         * Handles a crashed WebView renderer; returning true tells WebView the app dealt with the
         * crash, so the app process is not killed.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            LogUtils.error("PopWinManager", "onRenderProcessGone, view=" + view + ", detail=" + detail);
            if (view != null) {
                try {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    view.setWebViewClient(null);
                    view.destroy();
                    PopWin pointPopWin = currentPopWin;
                    if (pointPopWin != null) {
                        pointPopWin.notifyCanceled();
                    }
                    // The dismiss listener is removed first so dismissing does not run
                    // dismissPopWin against the destroyed WebView.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.setOnDismissListener(null);
                        popupWindow.dismiss();
                    }
                    // Clearing these and viewsReady makes the next setupPopWindow build a new
                    // window around the WebView inflated below.
                    popView = null;
                    webView = null;
                    popupWindow = null;
                    viewsReady = false;

                    LogUtils.warn("PopWinManager", "current webview is crashed, re-init next time. re-inflate popview & webview immediately.");
                    inflatePopView(mContext);
                } catch (Throwable throwable) {
                    LogUtils.errorWithException("PopWinManager", "Fail to destroy or reinflate view", throwable);
                }

                return true;
            }
            return true;
        }
    }
}
