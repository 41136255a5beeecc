/*
 * Receives JavaScript bridge calls and relays each one to the object last handed to accept,
 * provided that object implements the interface the call belongs to. Every bridge method follows
 * one pattern: check the target's type, log the method name, then call the same method on the
 * target cast to that interface. A call whose target is null or of the wrong type is dropped with
 * no error and no return value, so the page gets no sign that nothing ran. The Context given to
 * the constructor goes straight to the VideoJsInterface superclass.
 */
package com.vivo.space.web.turbo;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.js.HtmlJsInterface;
import com.vivo.space.web.js.InvokeHtmlJsInterface;
import com.vivo.space.web.js.ShopJsInterface;
import com.vivo.space.web.js.VideoJsInterface;
import com.vivo.space.web.js.WebViewMonitorJsInterface;
import com.vivo.space.web.monitor.WebViewMonitor;

import pelvazo.ValueCallback2;

/**
 * @descrition 本类是js方法的代理类，会把js调用分发到各个回调对象上
 **/
public class TurboTemplateJsProxy extends VideoJsInterface implements
        ShopJsInterface, HtmlJsInterface, InvokeHtmlJsInterface,
        WebViewMonitorJsInterface, ValueCallback2<Object> {
    /**
     * Single receiver for every relayed call. It is null until accept runs and is replaced on each
     * later accept, so only the latest target gets calls.
     */
    private Object mTarget;

    /**
     * @param target 回调接口的实现类
     */
    @Override
    public final void accept(Object target) {
        // Any object is stored without a type check; each bridge method later decides by
        // instanceof whether this target can serve it.
        mTarget = target;
    }

    @JavascriptInterface
    @Override
    public void autoLogin(String str_cusername, String str_cpassword) {
        // instanceof is false for null, so before accept, or after accept(null), this call and
        // every other relayed call is ignored.
        if (mTarget instanceof VideoJsInterface) {
            LogUtils.debug("TemplateJsProxy", "autoLogin");
            ((VideoJsInterface) mTarget).autoLogin(str_cusername, str_cpassword);
        }
    }

    @JavascriptInterface
    @Override
    public void checkupdate() {
        // Calls in the HtmlJsInterface group need the target to implement that interface. A target
        // that implements only VideoJsInterface receives none of them.
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "checkupdate");
            ((HtmlJsInterface) mTarget).checkupdate();
        }
    }

    @JavascriptInterface
    @Override
    public void doshare() {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "doshare");
            ((HtmlJsInterface) mTarget).doshare();
        }
    }

    @JavascriptInterface
    @Override
    public void enablePullRefresh(String json) {
        // The json string is passed through unparsed; any parsing happens in the target.
        if (mTarget instanceof InvokeHtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "enablePullRefresh");
            ((InvokeHtmlJsInterface) mTarget).enablePullRefresh(json);
        }
    }

    @JavascriptInterface
    @Override
    public void goBack() {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "goBack");
            ((HtmlJsInterface) mTarget).goBack();
        }
    }

    @JavascriptInterface
    @Override
    public void invokeLocal(String methodName, String json) {
        // methodName and json reach the target exactly as the page sent them, so any dispatch by
        // name is done by the target.
        if (mTarget instanceof InvokeHtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "invokeLocal");
            ((InvokeHtmlJsInterface) mTarget).invokeLocal(methodName, json);
        }
    }

    @JavascriptInterface
    @Override
    public void login(String callBack) {
        // callBack is forwarded unchanged for the target to use.
        if (mTarget instanceof ShopJsInterface) {
            LogUtils.debug("TemplateJsProxy", "login");
            ((ShopJsInterface) mTarget).login(callBack);
        }
    }

    @JavascriptInterface
    @Override
    public void pickContact(String callback) {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "pickContact");
            ((HtmlJsInterface) mTarget).pickContact(callback);
        }
    }

    @JavascriptInterface
    @Override
    public void sendError(String timing) {
        // Both monitor calls check for the WebViewMonitor class, so a target that implements
        // WebViewMonitorJsInterface without extending WebViewMonitor receives neither call. The
        // parameter named timing carries the error text that WebViewMonitor.sendError passes on to
        // reportError.
        if (mTarget instanceof WebViewMonitor) {
            LogUtils.debug("TemplateJsProxy", "sendError");
            ((WebViewMonitor) mTarget).sendError(timing);
        }
    }

    @JavascriptInterface
    @Override
    public void sendResource(String timing) {
        // On a WebViewMonitor target this ends in a debug log of the string, because
        // WebViewMonitor.sendResource only logs it.
        if (mTarget instanceof WebViewMonitor) {
            LogUtils.debug("TemplateJsProxy", "sendResource");
            ((WebViewMonitor) mTarget).sendResource(timing);
        }
    }

    @JavascriptInterface
    @Override
    public void setShareChannelData(String channel) {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "setShareChannelData");
            ((HtmlJsInterface) mTarget).setShareChannelData(channel);
        }
    }

    @JavascriptInterface
    @Override
    public void setShareStartCallBack(String callback) {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "setShareStartCallBack");
            ((HtmlJsInterface) mTarget).setShareStartCallBack(callback);
        }
    }

    @JavascriptInterface
    @Override
    public void setshareCallBack(String callback) {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "setshareCallBack");
            ((HtmlJsInterface) mTarget).setshareCallBack(callback);
        }
    }

    @JavascriptInterface
    @Override
    public void shopCartRefresh(int cartNum) {
        // cartNum is forwarded as received, with no range check.
        if (mTarget instanceof ShopJsInterface) {
            LogUtils.debug("TemplateJsProxy", "shopCartRefresh");
            ((ShopJsInterface) mTarget).shopCartRefresh(cartNum);
        }
    }

    @JavascriptInterface
    @Override
    public void shopLogin() {
        if (mTarget instanceof ShopJsInterface) {
            LogUtils.debug("TemplateJsProxy", "shopLogin");
            ((ShopJsInterface) mTarget).shopLogin();
        }
    }

    @JavascriptInterface
    @Override
    public void showLowVersionTips(String content) {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "showLowVersionTips");
            ((HtmlJsInterface) mTarget).showLowVersionTips(content);
        }
    }

    @JavascriptInterface
    @Override
    public void showSource(String html) {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "showSource");
            ((HtmlJsInterface) mTarget).showSource(html);
        }
    }

    @JavascriptInterface
    @Override
    public void smsFilling(String tip) {
        // smsFilling and the two full-screen video calls go to the VideoJsInterface side of the
        // target, as autoLogin does.
        if (mTarget instanceof VideoJsInterface) {
            LogUtils.debug("TemplateJsProxy", "smsFilling");
            ((VideoJsInterface) mTarget).smsFilling(tip);
        }
    }

    @JavascriptInterface
    @Override
    public void videoForFullScreen(String url, String img) {
        if (mTarget instanceof VideoJsInterface) {
            LogUtils.debug("TemplateJsProxy", "videoForFullScreen");
            ((VideoJsInterface) mTarget).videoForFullScreen(url, img);
        }
    }

    @JavascriptInterface
    @Override
    public void videoFullScreen(String url) {
        if (mTarget instanceof VideoJsInterface) {
            LogUtils.debug("TemplateJsProxy", "videoFullScreen");
            ((VideoJsInterface) mTarget).videoFullScreen(url);
        }
    }

    /**
     * Overload that also carries removeAnchor. It logs its own message, so the two
     * setShareChannelData overloads can be told apart in logs.
     */
    @JavascriptInterface
    @Override
    public void setShareChannelData(String channelData, boolean removeAnchor) {
        if (mTarget instanceof HtmlJsInterface) {
            LogUtils.debug("TemplateJsProxy", "setShareChannelData removeAnchor");
            ((HtmlJsInterface) mTarget).setShareChannelData(channelData, removeAnchor);
        }
    }

    /**
     * mTarget stays null until accept is called, so every bridge call made before then is dropped.
     */
    public TurboTemplateJsProxy(Context context) {
        super(context);
    }
}
