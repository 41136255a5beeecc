package com.vivo.space.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Image addresses of the forum screens: avatars by user id and size, and attachment paths made
 * absolute against the forum host.
 */
public final class ImageUrlUtils {

    private static final String AVATAR_URL = "https://files.app.example/avatar.php";

    private ImageUrlUtils() {
    }

    /**
     * The avatar of the user in the given size ("small", "middle" or "big").
     */
    public static String getAvatarUrl(String uid, String size) {
        return Uri.parse(AVATAR_URL).buildUpon().appendQueryParameter("uid", uid)
                .appendQueryParameter("size", size).build().toString();
    }

    public static String buildAvatarUrl(String uid, String size) {
        return getAvatarUrl(uid, size);
    }

    /**
     * The avatar address with its size parameter set to size.
     */
    public static String getSizedUrl(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.matches(".*[?&]size=[^&]*.*")) {
            return url.replaceAll("([?&]size=)[^&]*", "$1" + size);
        }
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }

    /**
     * The address of an image the forum gives: absolute as given, a path against the forum host.
     */
    public static String getImageUrl(Context context, String url, Object caller) {
        return formatUrl(url);
    }

    public static String resolveUrl(Context context, String url, Object caller) {
        return formatUrl(url);
    }

    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return UrlConstants.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setStatusBarColor(activity, color);
    }

    public static void hideSoftInput(Context context, View view) {
        StatusBarUtils.hideSoftInput(context, view);
    }

    /**
     * Whether a picked media can't be used: its file is missing or empty, or it is a video
     * (media type 2) while the picker serves a web page, which takes images only. mimeType is the
     * media's MIME type; a type that is neither image nor video is refused too.
     */
    public static boolean isBlocked(Activity activity, String path, boolean fromWebView, int mediaType, String mimeType) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        java.io.File file = new java.io.File(path);
        if (!file.exists() || file.length() <= 0) {
            return true;
        }
        if (fromWebView && mediaType == 2) {
            return true;
        }
        return !TextUtils.isEmpty(mimeType) && !mimeType.startsWith("image/") && !mimeType.startsWith("video/");
    }

    /**
     * Whether a picked or shared media file can't be sent: a missing or empty file, a video where
     * the web page takes none, or an image larger than the upload limit (a toast says so).
     */
    public static boolean checkMediaOverLimit(Context context, String path, boolean fromWebView, int mediaType, long size) {
        if (TextUtils.isEmpty(path) || size <= 0 || !new java.io.File(path).exists()) {
            return true;
        }
        if (fromWebView && mediaType == 2) {
            return true;
        }
        if (mediaType != 2 && size > com.vivo.space.jsonparser.data.UploadRestrict.IMAGE_LIMIE_SIZE) {
            android.widget.Toast.makeText(context, context.getString(com.vivo.space.R.string.vivospace_upload_image_beyond_tip,
                    com.vivo.space.jsonparser.data.UploadRestrict.IMAGE_LIMIE_SIZE / 1024 / 1024), android.widget.Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Asks the service config for one setting (key) and hands its value, a String, to the
     * listener (null when the answer holds none). The running request is returned, so the screen
     * can cancel it when it closes.
     */
    public static app.obveto.NetConnectTask listenConfig(Context context, final String key,
            app.obveto.NetConnectTask.ResultListener listener) {
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        params.put("configKey", key);
        app.obveto.NetConnectTask task = new app.obveto.NetConnectTask(context, listener, new app.json.DataParser() {
            @Override
            public Object parseData(String data) {
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                try {
                    org.json.JSONObject json = new org.json.JSONObject(data);
                    org.json.JSONObject body = json.optJSONObject("data");
                    return body != null && body.has(key) ? body.optString(key) : null;
                } catch (org.json.JSONException e) {
                    return null;
                }
            }
        }, UrlConstants.CTS_CONFIG_URL, params);
        task.execute();
        return task;
    }

    /** Whether url is a page of the shop site, whose product and order pages the service chat opens. */
    public static boolean isShopUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("shop.example/");
    }
}
