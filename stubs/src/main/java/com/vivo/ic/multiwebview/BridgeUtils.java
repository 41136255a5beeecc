package com.vivo.ic.multiwebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the maker's web view SDK bridge url helpers (com.vivo.ic.multiwebview.BridgeUtils).
 * A page calls a native handler with vivobridge://HANDLER?callback=FUNC&amp;data=JSON.
 */
public class BridgeUtils {
    public static final String SCHEME = "vivobridge://";

    public static boolean isJsBridge(String url) {
        return url != null && url.startsWith(SCHEME);
    }

    public static String parseHandler(String url) {
        if (!isJsBridge(url)) {
            return null;
        }
        String rest = url.substring(SCHEME.length());
        int end = rest.length();
        for (char c : new char[] {'?', '/', '&'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end);
    }

    public static String getCallBack(String url) {
        return param(url, "callback");
    }

    public static String getData(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf("data=");
        return i < 0 ? null : url.substring(i + 5);
    }

    private static String param(String url, String name) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return null;
        }
        int dataAt = url.indexOf("data=", q);
        String query = dataAt < 0 ? url.substring(q + 1) : url.substring(q + 1, dataAt);
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** Opens the url in a browser; false when nothing can show it. */
    public static boolean startWeb(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
