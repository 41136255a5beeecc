/*
 * Adds video, auto-login and SMS-fill bridge methods to ShopJs with empty bodies, so each one is a
 * no-op until a subclass overrides it.
 */
package com.vivo.space.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

public abstract class VideoJsInterface extends ShopJs {

    protected VideoJsInterface(Context context) {
        super(context);
    }

    @JavascriptInterface
    public void videoFullScreen(final String url) {
    }

    /**
     * JS 中正在播放的视频的所有信息，用 objectJson 来传递
     * @param url 需要播放视频的Url
     * @param objectJson 视频详情数据
     */
    @JavascriptInterface
    public void videoForFullScreen(final String url, final String objectJson) {
    }

    /**
     * Also empty here, so a page calling it has no effect without an override.
     */
    @JavascriptInterface
    public void autoLogin(final String name, final String psw) {
    }

    @JavascriptInterface
    public void smsFilling(final String phone) {}
}
