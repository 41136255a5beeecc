/*
 * Weex component that shows a captcha page in a WebView, loaded by default from the app's assets.
 * The sdkParams, sdkUrl, sdkOptions and sdkEvents props are only stored in fields. The page reads
 * them through a VmixCaptchaBridge registered under a fixed JavaScript name and posts events back
 * through it. The page is reloaded when the view turns visible and swapped for a blank document
 * when hidden or destroyed, and reload runs a script inside it.
 */
package com.vivo.vmix.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import com.vivo.space.lib.utils.LogUtils;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class VmixCaptcha extends WXComponent<WebView> {
    public static final String COMPONENT_NAME = "captcha";
    private static final String BRIDGE_NAME = "__WEEX_CAPTCHA_BRIDGE";
    private static final String TAG = "VmixCaptcha";

    /**
     * Loaded at creation and again whenever the view turns visible; setSrc replaces it only for a
     * non-empty url while the host view exists.
     */
    private String mBaseUrl = "file:///android_asset/captcha/vmix_captcha.html";

    String mSdkParams;
    String mSdkUrl;
    String mSdkOptions;
    String mSdkEvents;
    /**
     * Set only by setSdkOptions, which never clears it.
     */
    boolean mDivAlignBottom = false;

    public VmixCaptcha(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    private void initWebView(WebView mWebView) {
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the page to reach the bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true); // 启用html5应用缓存机制
        settings.setUseWideViewPort(true); // 使得html5具有viewPort支持
        settings.setDomStorageEnabled(false);
        settings.setSupportZoom(false); // 禁用webView缩放功能
        settings.setBuiltInZoomControls(false);
        
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Added before loadUrl so the bridge is injected into the first page the view loads.
        mWebView.addJavascriptInterface(new VmixCaptchaBridge(this), BRIDGE_NAME);
        mWebView.loadUrl(mBaseUrl);
    }

    @Override
    protected WebView initComponentHostView(@NonNull Context context) {
        WebView mWebView = new WebView(context);
        mWebView.setBackgroundColor(0x00000000);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        
        initWebView(mWebView);
        return mWebView;
    }

    @Override
    public void destroy() {
        super.destroy();
        WebView mWebView = getHostView();

        if (mWebView != null) {
            // A tiny blank document replaces the captcha page before the WebView is destroyed; the
            // null check covers a host view that is already gone.
            mWebView.loadData("<a></a>", "text/html", "utf-8");
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
    
    @JSMethod
    public void reload(String code) {
        // Empty code falls back to the script vc.reload(); the script runs in the current page
        // through a javascript: URL.
        if (TextUtils.isEmpty(code)) {
            code = "vc.reload()";
        }

        WebView mWebView = getHostView();
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + code);
        }
    }

    @WXComponentProp(name = "sdkParams")
    public void setSdkParams(String sdkParams) {
        mSdkParams = sdkParams;
    }

    @WXComponentProp(name = "sdkUrl")
    public void setSdkUrl(String sdkUrl) {
        mSdkUrl = sdkUrl;
    }

    @WXComponentProp(name = "sdkOptions")
    public void setSdkOptions(JSONObject sdkOptions) {
        try {
            sdkOptions.remove("element");
            String style = sdkOptions.getString("style");
            String inlineFloatPosition = sdkOptions.getString("inlineFloatPosition");
            
            // Example: style inline with inlineFloatPosition up, or with no position, sets the
            // flag; inline with down, or any other style, leaves it unchanged. Any failure, such
            // as null options, is only logged and keeps the previous mSdkOptions.
            if ("inline".equals(style) && !"down".equals(inlineFloatPosition)) {
                mDivAlignBottom = true;
            }
            
            mSdkOptions = sdkOptions.toString();
        } catch (Exception ex) {
            LogUtils.error(TAG, "setSdkOptions error", ex);
        }
    }

    @WXComponentProp(name = "sdkEvents")
    public void setSdkEvents(String sdkEvents) {
        mSdkEvents = sdkEvents;
    }

    @WXComponentProp(name = "src")
    public void setSrc(String url) {
        WebView mWebView = getHostView();
        if (!TextUtils.isEmpty(url) && mWebView != null) {
            this.mBaseUrl = url;
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void setVisibility(String visibility) {
        WebView mWebView = getHostView();
        if (mWebView != null) {
            // Both checks read the current visibility before super.setVisibility changes it. So
            // only a change from not visible to visible reloads mBaseUrl, and only a change from
            // visible to hidden blanks the page.
            if (TextUtils.equals(visibility, "visible") && mWebView.getVisibility() != View.VISIBLE) {
                mWebView.loadUrl(mBaseUrl);
            } else if (TextUtils.equals(visibility, "hidden") && mWebView.getVisibility() == View.VISIBLE) {
                mWebView.loadData("<a></a>", "text/html", "utf-8");
            }
        }
        super.setVisibility(visibility);
    }
}
