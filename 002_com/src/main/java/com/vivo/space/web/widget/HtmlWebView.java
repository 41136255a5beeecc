/*
 * A WebView that layers app behaviour over CommonWebView: a combined user agent, download
 * handling, the lifetime of a permission helper, scroll reporting and a slot for an error monitor.
 * init registers this view as its own download listener, so onDownloadStart hands each download
 * URL to an external browser and then closes the page or goes back, depending on downloadMode. A
 * NotifyRecallHelper, if set, is dismissed when it is replaced, when the view detaches, or when
 * onResume sees a positive permission check. execute sends URLs containing vivopayByUnifiedpayment
 * straight to the registered Java handler instead of the parent's bridge dispatch.
 */
package com.vivo.space.web.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.appcompat.view.menu.ListIndexHelper;

import com.vivo.ic.multiwebview.BridgeUtils;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.ic.webkit.DownloadListener;
import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ToolKitUtil;
import com.vivo.space.ui.RelativeLayoutRP;
import com.vivo.space.ui.recommend.tab.RecommendH5Fragment;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.monitor.WebViewMonitor;

import app.componentutil.ComponentCommonUtil;
import app.obveto.NetRequestUtils;
import app.notify2.NotifyRecallHelper;
import ui.toast.ToastUtils;
import webview.CommonWebViewHelper;

public class HtmlWebView extends CommonWebView implements DownloadListener {
    private NotifyRecallHelper permissionHelper;
    private ListIndexHelper menu;
    /**
     * Changed only through setScrollOffset and resetScrollOffset; this class does not update it
     * while scrolling.
     */
    private int scrollOffset = 0;
    private WebViewMonitor monitor;

    /**
     * Selects what onDownloadStart does after the browser hand-off; it starts at 0.
     */
    private int downloadMode = 0;

    private ScrollListener scrollListener;

    public HtmlWebView(Context context) {
        super(context);
    }

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final int getScrollOffset() {
        return scrollOffset;
    }

    public final WebViewMonitor getMonitor() {
        return monitor;
    }

    public final void resetScrollOffset() {
        scrollOffset = 0;
    }

    public final void setDownloadMode(int mode) {
        this.downloadMode = mode;
    }

    public final void setMenu(ListIndexHelper menu) {
        this.menu = menu;
    }

    public final void setPermissionHelper(NotifyRecallHelper permissionHelper) {
        // The previous helper is dismissed before it is replaced, so only one permission prompt
        // stays open. Passing null just clears the current one.
        if (this.permissionHelper != null) {
            this.permissionHelper.dismiss();
            this.permissionHelper = null;
            LogUtils.debug("HtmlWebView", "The old helper is released!");
        }
        this.permissionHelper = permissionHelper;
    }

    public final void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public final void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public final void setMonitor(WebViewMonitor monitor) {
        // Null is refused with an error log and the old monitor is kept, so once a monitor is set,
        // getMonitor never returns null.
        if (monitor == null) {
            LogUtils.error("HtmlWebView", "webviewmonitor can not be null");
        } else {
            this.monitor = monitor;
        }
    }

    @Override
    public final void execute(String url) {
        LogUtils.debug("HtmlWebView", "hashCode = " + this.hashCode()
                + " and execute url = " + url);
        // url must be non-null, since contains is called on it.
        if (!url.contains("vivopayByUnifiedpayment")) {
            super.execute(url);
        } else {
            String method = BridgeUtils.parseHandler(url);
            String callBack = BridgeUtils.getCallBack(url);
            String arg = CommonWebViewHelper.extractData(url);
            // mJavaHandlers.get returns null when no handler is registered under the parsed name,
            // and the call then throws, so the payment handler has to be added before such a URL
            // arrives.
            mJavaHandlers.get(method).onCallBack(arg, callBack);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        enableCookie(false);
        setDownloadListener(this);
        String useAgent = SpaceCommonUtil.appendAppInfo(context, NetRequestUtils.getUserAgent(true));
        // The app's agent string comes first and the WebView's default agent follows after one
        // space, as in "AppUA DefaultUA".
        getSettings().setUserAgentString(useAgent + " " + getSettings().getUserAgentString());
        // Remote debugging is enabled when either the log-control switch or the WebView debug-mode
        // flag is on.
        BaseWebView.setWebContentsDebuggingEnabled(ComponentCommonUtil.logControlEnabled || ToolKitUtil.isWebviewDebugMode());
    }

    @Override
    protected final void onDetachedFromWindowCompat() {
        super.onDetachedFromWindowCompat();
        // Dismissing on detach keeps the helper's prompt from outliving the view.
        if (permissionHelper != null) {
            permissionHelper.dismiss();
            permissionHelper = null;
            LogUtils.debug("HtmlWebView", "PermisRecallHelper is released");
        }
    }

    @Override
    public final void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        // An empty URL skips the browser hand-off, but the downloadMode step below still runs.
        if (!TextUtils.isEmpty(url)) {
            // The toast appears only when openInBrowser reports that the URL could not be opened.
            if (!CommonWebViewHelper.openInBrowser(getContext(), url)) {
                ToastUtils.makeToastFromResource(getContext(), R.string.web_min, 0).show();
            }
        }
        // Mode 1 finishes the hosting WebActivity. Mode 2 goes back in history, or finishes the
        // activity when there is no history. Any other mode, including the default 0, keeps the
        // page open.
        switch (downloadMode) {
            case 1:
                if (getContext() instanceof WebActivity) {
                    ((WebActivity) getContext()).finish();
                }
                break;
            case 2:
                if (canGoBack()) {
                    goBack();
                } else if (getContext() instanceof WebActivity) {
                    ((WebActivity) getContext()).finish();
                }
                break;
        }
    }

    @Override
    protected final void onOverScrolledCompat(int scrollX, int scrollY,
            boolean clampedX, boolean clampedY) {
        // Only when a menu is set: the view four parents up, if it is a RelativeLayoutRP, has its
        // interception enabled when the horizontal scroll was clamped at an edge, and disabled
        // otherwise.
        if (menu != null) {
            int topMargin = RecommendH5Fragment.deltaYRP;
            if (getParent() != null && getParent().getParent() != null
                    && getParent().getParent().getParent() != null) {
                ViewParent parentParent = getParent().getParent().getParent().getParent();
                if (parentParent instanceof RelativeLayoutRP) {
                    ((RelativeLayoutRP) parentParent).setInterceptEnabled(clampedX);
                }
            }
        }

        super.onOverScrolledCompat(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (permissionHelper != null) {
            // A result above zero releases the helper; zero or a negative result keeps it for the
            // next resume.
            int checkResult = permissionHelper.checkPermissionChanged();
            LogUtils.debug("HtmlWebView", "onResume checkPermission: " + checkResult);
            if (checkResult > 0) {
                permissionHelper.dismiss();
                permissionHelper = null;
            }
        }
    }

    @Override
    protected void onScrollChangedCompat(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            // The listener receives deltas, not positions: a scroll from (0,100) to (0,130)
            // reports (0,30).
            scrollListener.onScrolled(l - oldl, t - oldt);
        }

        super.onScrollChangedCompat(l, t, oldl, oldt);
    }

    public interface ScrollListener {
        void onScrolled(int off_x, int off_y);
    }
}
