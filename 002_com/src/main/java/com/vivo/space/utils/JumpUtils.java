package com.vivo.space.utils;

import android.content.Context;
import android.os.Parcelable;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;

/**
 * Opens a link the way the home page does, through CommonStartHelper: a link that names a
 * nativeForwardType opens that page, a web link opens the web page.
 */
public final class JumpUtils {

    private JumpUtils() {
    }

    public static void jump(Context context, String url, WebIntentData data) {
        CommonStartHelper.startByForwardType(context, url, data != null ? data : new WebIntentData());
    }

    public static void jumpByUrl(Context context, String url) {
        jump(context, url, null);
    }

    public static void jumpByUrl(Context context, String url, WebIntentData data) {
        jump(context, url, data);
    }

    public static void jumpToUrl(Context context, String url) {
        jump(context, url, null);
    }

    public static void openUrl(Context context, String url) {
        jump(context, url, null);
    }

    /**
     * Web page data given as a WebIntentData is used; any other extra is not.
     */
    public static void openUrl(Context context, String url, Parcelable data) {
        jump(context, url, data instanceof WebIntentData ? (WebIntentData) data : null);
    }

    public static void openLink(Context context, String url) {
        jump(context, url, null);
    }

    /**
     * Opens the page of the given forward type (1 a web page, 2 a web link, 3 a board, ...).
     */
    public static void openJump(Context context, String link, int forwardType, boolean fromPush,
            BaseItem item, WebIntentData data) {
        CommonStartHelper.startBanner2(context, link, forwardType, fromPush, item, data);
    }

    public static void jumpByForwardType(Context context, int forwardType, String link) {
        CommonStartHelper.startBannerByType(context, forwardType, link);
    }

    /**
     * Opens the web page with the flags the caller set in data.
     */
    public static void jumpToWeb(Context context, String url, WebIntentData data) {
        CommonStartHelper.openWebActivity(context, url, data != null ? data : new WebIntentData(), -1);
    }

    public static void openWebPage(Context context, String url, WebIntentData data) {
        jumpToWeb(context, url, data);
    }

    public static void openWeb(Context context, String url, WebIntentData data) {
        jumpToWeb(context, url, data);
    }

    public static void openWebPage(Context context, String url) {
        jumpToWeb(context, url, null);
    }

    /**
     * Opens the main tab page on the given tab.
     */
    public static void jumpToMainTab(Context context, int tab, boolean backToRecommend) {
        CommonStartHelper.startHomePage2(context, tab, backToRecommend, false);
    }
}
