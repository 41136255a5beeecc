/*
 * Wraps one web view as a reusable page template and tracks its lifecycle as INIT, PREPARE, READY,
 * ACTIVE or DROP in an atomic reference. markPreparing, markReady, activate and drop move it
 * between these states, and loadSource, showView and hideView act on the wrapped web view.
 * Timestamps taken at prepare and ready drive a five-second prepare timeout and a one-day expiry.
 * Only the status is atomic; the url, key and time fields are plain fields.
 */
package com.vivo.turbo.core.template;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;

import java.util.concurrent.atomic.AtomicReference;

import app.util3.H5Logger;

import turbo.cache.TurboCache;
import turbo.cache.TurboData;

import pelvazo.TurboJsBridge;

import app.lifecycle.ActivityStack;

/**
 * WebTemplate 将WebView容器进行封装，业务上增加了模版模块相关的字段
 *   保存于TemplateCache
 */
public final class WebTemplate<T extends CommonWebView> extends TurboJsBridge<T> {

    /**
     * Starts at INIT; the constructor sets INIT again and logs it.
     */
    private final AtomicReference<TemplateStatus> status = new AtomicReference<>(TemplateStatus.INIT);
    /**
     * Stays zero until markPreparing runs; isPrepareTimeout and the ready log measure against it.
     */
    private long prepareTime = 0;
    /**
     * Set by markReady and read by isExpired.
     */
    private long readyTime = 0;
    private CreatFrom createFrom = CreatFrom.DEFAULT;
    /**
     * Empty until setUrl is called; drop resets it to empty.
     */
    private @NonNull String url = "";
    private @NonNull String sourceUrl;
    private @NonNull String templateType;
    private String activeKey = "";
    private @Nullable String backupKey = "";

    protected WebTemplate(@NonNull T webView, @NonNull String url, @NonNull String templateType, CreatFrom createFrom) {
        super(webView);
        this.sourceUrl = url;
        this.templateType = templateType;
        this.createFrom = createFrom;
        status.set(TemplateStatus.INIT);
        H5Logger.logDebug("WebTemplateData", "template " + hashCode() + " status [" + TemplateStatus.INIT + "]");
    }

    /**
     * 激活该WebTemplate
     */
    public final void activate(String url, String activeKey, String backupKey, String activeTime) {
        H5Logger.logDebug("WebTemplateData", "templete " + hashCode() + " status [" + TemplateStatus.ACTIVE + "]  activekey = " + activeKey);
        // A ready template goes through the manager, with the active key if its cache entry exists
        // and is valid, and with the backup key otherwise. A template that is not ready loads the
        // url directly. In both cases the status then becomes ACTIVE.
        if (isReady()) {
            TurboData data = TurboCache.getInstance().get(activeKey);
            if (data != null && data.isValid()) {
                WebTemplateManager.getInstance().activateTemplate(this, url, activeKey, null, activeTime);
            } else {
                WebTemplateManager.getInstance().activateTemplate(this, url, null, backupKey, activeTime);
            }
        } else {
            H5Logger.logDebug("WebTemplateData", "templete " + hashCode() + " loadurl");
            this.webView.loadUrl(url);
        }
        status.set(TemplateStatus.ACTIVE);
    }

    // 从现有页面中分离
    protected final void drop() {
        // Clearing the url means a load callback arriving later takes its non-activating branch.
        url = "";
        backupKey = "";
        WebTemplateManager.getInstance().detachTemplate("destoryView", WebTemplate.this);
        this.webView.destroy();
        status.set(TemplateStatus.DROP);
        H5Logger.logDebug("WebTemplateData", "template " + hashCode() + " status [" + TemplateStatus.DROP + "] " + sourceUrl);
    }

    @Nullable
    public final String getBackupKey() {
        return backupKey;
    }

    public final String getActiveKey() {
        return activeKey;
    }

    @NonNull
    public final String getUrl() {
        return url;
    }

    public final CreatFrom getCreateFrom() {
        return createFrom;
    }

    protected final TemplateStatus getStatus() {
        return status.get();
    }

    @NonNull
    public final String getTemplateType() {
        return templateType;
    }

    @NonNull
    public final String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * 隐藏WebView
     */
    protected final void hideView() {
        View v = this.webView;
        // Returns early when the view is already invisible, so repeated calls leave it untouched.
        if (v.getVisibility() == View.INVISIBLE){
            return;
        }
        v.setVisibility(View.INVISIBLE);
    }

    public final boolean isReady() {
        return status.get().equals(TemplateStatus.READY);
    }

    /**
     * 加载WebView
     */
    protected final void loadSource() {
        // An empty source url leaves the view unloaded and the status unchanged.
        if (TextUtils.isEmpty(sourceUrl)) {
            return;
        }
        this.webView.loadUrl(sourceUrl);
    }

    protected final void markPreparing() {
        this.prepareTime = System.currentTimeMillis();
        status.set(TemplateStatus.PREPARE);
        H5Logger.logDebug("WebTemplateData", "template " + hashCode() + " status [" + TemplateStatus.PREPARE + "]");
    }

    protected final boolean isPrepareTimeout() {
        // While preparing, the template times out after more than 5000 ms; for example, prepared
        // at 10000 and checked at 15001 gives 5001, which is a timeout. In any other state it
        // counts as timed out unless READY, so INIT, ACTIVE and DROP all return true.
        if (status.get().equals(TemplateStatus.PREPARE)) {
            // Math.abs keeps a clock that moved backwards from producing a negative interval.
            long interval = Math.abs(System.currentTimeMillis() - prepareTime);
            if (interval > 5 * 1000L) {
                return true;
            }
        } else {
            return (!isReady());
        }
        return false;
    }

    /**
     * Asks the manager for a fresh template of the same source url on the current top activity,
     * tagged TEMPLATE_REBUILD. This object is not changed.
     */
    public final void rebuild(){
        H5Logger.logDebug("WebTemplateData", "template prepare request on template reBuild");
        WebTemplateManager.getInstance().prepareTemplate(ActivityStack.getInstance().getCurrentActivity(), sourceUrl, "", "", false, CreatFrom.TEMPLATE_REBUILD);
    }

    protected final void markReady() {
        readyTime = System.currentTimeMillis();
        status.set(TemplateStatus.READY);
        // The logged duration is readyTime minus prepareTime, which equals the full current time
        // if markPreparing never ran.
        H5Logger.logDebug("WebTemplateData", "template " + hashCode() + " status [" + TemplateStatus.READY + "] use " + (readyTime - prepareTime) + "ms");
    }

    protected final boolean isExpired() {
        // Only a READY template can expire, after more than 86400000 ms (24 hours) since
        // markReady. An ACTIVE template never counts as expired here.
        if (isReady()) {
            long interval = Math.abs(System.currentTimeMillis() - readyTime);
            if (interval > 24 * 60 * 60 * 1000L) {
                return true;
            }
        }
        return false;
    }

    protected final void setBackupKey(@Nullable String backupKey) {
        this.backupKey = backupKey;
    }

    public final void setActiveKey(String activeKey) {
        this.activeKey = activeKey;
    }

    public final void setUrl(@NonNull String url) {
        this.url = url;
    }

    /**
     * 显示WebView
     */
    protected final void showView() {
        View v = this.webView;
        if (v.getVisibility() == View.VISIBLE) {
            return;
        }
        v.setVisibility(View.VISIBLE);
    }

    /**
     * WebView 的不同状态
     */
    enum TemplateStatus{
        //初始态
        INIT,
        //准备中
        PREPARE,
        //已就绪
        READY,
        //已激活
        ACTIVE,
        //已销毁
        DROP
    }

    /**
     * Each source carries a digit string that WebTemplateTimeRecord stores as the from part of a
     * record.
     */
    public enum CreatFrom{
        //无定义创建
        DEFAULT("0"),
        //启动触发
        START_AUTO("1"),
        //模版重建
        TEMPLATE_REBUILD("2"),
        //推送触发
        PUSH_REQUEST("3"),
        //H5页面触发
        H5_REQUEST("4"),
        //应用请求
        APP_REQUEST("5"),
        //Web 关闭时触发
        WEB_CLOSE_REQUEST("6");

        private final String value;

        CreatFrom(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
