/*
 * A web view built on CommonWebView that adds the app's user agent, handles downloads itself,
 * reports scroll deltas and manages a permission helper. init turns off cookies, registers this
 * view as its own download listener and prefixes the user agent. A download URL goes to
 * BridgeUtils.startWeb, and the hosting WebActivity is closed afterwards when downloadFinishMode
 * is 1. The PermissionRecallHelper is released when replaced, when the view leaves the window, or
 * on resume once its permission check passes.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.vivo.ic.multiwebview.BridgeUtils;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.space.helper.SpaceHelper;
import com.vivo.space.lib.info.AppInfo;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.system.SystemPropertiesUtils;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.service.permission.PermissionRecallHelper;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.monitor.WebViewMonitor;

public class HtmlWebView extends CommonWebView implements DownloadListener {
    private static final String TAG = "HtmlWebView";
    /**
     * Receives scroll deltas from onScrollChanged; while null, scrolling is not reported.
     */
    private OnScrollListener listener;
    /**
     * 是否开启 WebView 调试，由系统属性 persist.sys.log.ctrl 控制
     */
    private static final boolean debugLogEnabled = TextUtils.equals("yes", SystemPropertiesUtils.get(
            "persist.sys.log.ctrl", "no"));

    /**
     * 下载完成后后续操作
     * 0：什么都不做
     * 1：finish WebActivity
     */
    private int downloadFinishMode = 0;

    /**
     * 刷新次数
     */
    private int refreshCount = 0;
    /**
     * Exposed to page scripts under the name android by setWebViewMonitor.
     */
    private WebViewMonitor mWebViewMonitor;

    /**
     * 权限回收帮助类对象
     */
    private PermissionRecallHelper permissionRecallHelper;

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public WebViewMonitor getWebViewMonitor() {
        return mWebViewMonitor;
    }

    public void resetRefreshCount() {
        refreshCount = 0;
    }

    public void setDownloadFinishMode(int mode) {
        downloadFinishMode = mode;
    }

    public void setPermissionRecallHelper(PermissionRecallHelper permissionRecallHelper) {
        // 释放已经持有的
        if (this.permissionRecallHelper != null) {
            this.permissionRecallHelper.release();
            this.permissionRecallHelper = null;
            LogUtils.debug(TAG, "The old helper is released!");
        }
        this.permissionRecallHelper = permissionRecallHelper;
    }

    public void setScrollListener(OnScrollListener onScrollListener) {
        listener = onScrollListener;
    }

    public void setRefreshCount(int count) {
        refreshCount = count;
    }

    /**
     * A null argument is logged and the previously set monitor stays, while the JavaScript
     * interface is registered again either way.
     */
    public void setWebViewMonitor(WebViewMonitor viewMonitor) {
        if (viewMonitor != null) {
            mWebViewMonitor = viewMonitor;
        } else {
            LogUtils.error(TAG, "webviewmonitor can not be null");
        }
        addJavascriptInterface(mWebViewMonitor, "android");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        enableCookie(false);
        setDownloadListener(this);
        String defaultUserAgent = SpaceHelper.buildUserAgent(context, AppInfo.getAppInfo(true), true);
        // The app's user agent goes first and the platform default is appended after a space, so
        // servers see both.
        getSettings().setUserAgentString(defaultUserAgent + " " + getSettings().getUserAgentString());
        if (debugLogEnabled) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 上层的权限对象控制器不再使用时，要释放其对象，释放对象是要调用其回收方法
        super.onDetachedFromWindow();
        if (permissionRecallHelper != null) {
            permissionRecallHelper.release();
            permissionRecallHelper = null;
            LogUtils.debug(TAG, "PermisRecallHelper is released");
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Empty URLs are skipped; a toast is shown only when startWeb reports it could not open
        // the URL.
        if (!TextUtils.isEmpty(url) && !BridgeUtils.startWeb(getContext(), url)) {
            SpaceToast.makeText(getContext(), 2131692062, 0).show();
        }
        if (downloadFinishMode == 1) {
            // Only a WebActivity host is finished; in any other context mode 1 has no effect.
            if (this.getContext() instanceof WebActivity) {
                ((WebActivity) (this.getContext())).finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionRecallHelper != null) {
            // Once the check passes the helper is released, so later resumes skip the check.
            boolean result = permissionRecallHelper.checkPermission();
            LogUtils.debug(TAG, "onResume checkPermission: " + result);
            if (result) {
                permissionRecallHelper.release();
                permissionRecallHelper = null;
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (listener != null) {
            // Deltas are new minus old, e.g. scrolling from y 100 to 160 reports (0, 60); the
            // listener is called before the superclass handles the change.
            listener.onScrolled(l - oldl, t - oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnScrollListener {
        void onScrolled(int xDistance, int yDistance);
    }
}
