package com.vivo.space.utils;

import android.content.Context;

/**
 * Opens links from the home cards through CommonStartHelper.
 */
public final class JumpRouter {

    private JumpRouter() {
    }

    /**
     * Opens the page a link names: its nativeForwardType when it has one, else the web page.
     */
    public static void openUrl(Context context, String url) {
        CommonStartHelper.startByUrl(context, url);
    }

    /**
     * Opens the page of the given forward type (1 a web page, 31 a native link, ...).
     */
    public static void openByType(Context context, int type, String url) {
        CommonStartHelper.startBannerByType(context, type, url);
    }

    public static void openWebPage(Context context, String url) {
        CommonStartHelper.startWebPage(context, url);
    }
}
