package com.vivo.space.jump;

import android.content.Context;

import com.vivo.space.utils.CommonStartHelper;

/**
 * Opens a product or web link from the home cards, through the app's own link handling.
 */
public final class JumpUtils {

    private JumpUtils() {
    }

    /**
     * Opens the link natively where the app has a page for it, else as a web page.
     */
    public static void jumpByLink(Context context, String link, boolean fromPush) {
        CommonStartHelper.startWebPageIfUrl(context, link, fromPush);
    }

    public static void jumpToWeb(Context context, String url, boolean fromPush) {
        jumpByLink(context, url, fromPush);
    }
}
