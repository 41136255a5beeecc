/*
 * Helpers that read query values from URL strings and add query parameters to them. The readers
 * parse with android.net.Uri and return the value, null or "" depending on the method, and several
 * log and swallow parse failures. The appenders share one pattern: skip when the url is empty or
 * already contains the parameter name, add "&name=value" at the end, then turn the first "&" into
 * "?" if the result has no "?". Device identifiers are added only for hosts on a comma-separated
 * list kept in CachePreferences.
 */
package app.url;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.e_2;
import android.text.TextUtils;

import com.google.android.exoplayer2.k1_2;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.cashier.ErrorLogUtil;
import app.obveto.NetRequestUtils;
import com.vivo.space.lib.base.BaseApplication;
import app.device.DeviceIdProvider;
import app.device.SystemInfoUtils;
import payment.bean.ExceptionLogger;

public final class UrlUtils {

    public static String getNativeType(String url) {
        // Empty input gives "", but a url without nativeType gives null from getQueryParameter.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            return Uri.parse(url).getQueryParameter("nativeType");
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getNativeType ex:"), "UrlUtils");
            return "";
        }
    }

    public static String getQueryValue(String url, String key) {
        // Unlike getNativeType this does not catch. getQueryParameter throws
        // UnsupportedOperationException for an opaque uri such as "mailto:x", which parseFlag
        // catches.
        return TextUtils.isEmpty(url) ? "" : Uri.parse(url).getQueryParameter(key);
    }

    public static String getUriParam(Uri uri) {
        Matcher matcher;
        if (uri != null && (matcher = Pattern.compile("uri=(.+)").matcher(uri.toString())).find()) {
            return matcher.group(1);
        }
        return null;
    }

    public static String getVideoId(String url, String key) {
        try {
            // Parse failures, for example a null url, are logged and give null, as does a missing
            // key.
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            k1_2.c("getVideoId err:", url, "UrlUtils");
            return null;
        }
    }

    public static String getParamIgnoreCase(String url, String param) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    if (queryParameterNames != null) {
                        for (String name : queryParameterNames) {
                            // Only the uri's parameter names are lowercased, so param must already
                            // be lowercase: "Id" never matches, while "id" matches a name "ID".
                            if (!TextUtils.isEmpty(name) && TextUtils.equals(param, name.toLowerCase())) {
                                return uri.getQueryParameter(name);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.log(e, new StringBuilder("params exception:"), "UrlUtils");
            }
        }
        return null;
    }

    public static boolean isWhiteUrl(String url) {
        // Below API level 29 every url counts as listed, even an empty one.
        if (Build.VERSION.SDK_INT < 29) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String whiteList = CachePreferences.getInstance().getString("com.vivo.space.spkey.WHITE_URL_IDENTIFIER", "");
        if (TextUtils.isEmpty(whiteList)) {
            return false;
        }
        ArrayList identifiers = new ArrayList();
        // Entries are not trimmed, so "a.com, b.com" leaves " b.com", which matches no host.
        for (String identifier : whiteList.split(",")) {
            identifiers.add(identifier);
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        Iterator iterator = identifiers.iterator();
        while (iterator.hasNext()) {
            String identifier = (String) iterator.next();
            // Matches the exact host or any subdomain: "m.example.com" matches "example.com", but
            // "myexample.com" does not.
            if (host.equals(identifier) || host.endsWith("." + identifier)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShopUrl(String url) {
        // Plain substring test anywhere in the url, including path and query.
        return !TextUtils.isEmpty(url) && (url.contains("mall.example") || url.contains("mall-activity.example"));
    }

    public static String appendElapsedTime(String url) {
        String appended = url;
        // contains is a substring test, so a url with "elapsedtime" anywhere, even in its path, is
        // left unchanged.
        if (!TextUtils.isEmpty(appended) && !appended.contains("elapsedtime")) {
            // The value is milliseconds since boot, from SystemClock.elapsedRealtime.
            appended = e_2.a(appended, "&elapsedtime=").append(SystemClock.elapsedRealtime()).toString();
            if (!appended.contains("?")) {
                appended = appended.replaceFirst("&", "?");
            }
        }
        return appended;
    }

    public static String appendDeviceIds(android.content.Context context, String url) {
        String appended = url;
        // Below API level 29 isWhiteUrl passes even an empty url, so only the isEmpty check stops
        // it.
        if (isWhiteUrl(appended) && !TextUtils.isEmpty(appended)) {
            if (!appended.contains("imei=")) {
                appended = e_2.a(appended, "&imei=").append(DeviceIdProvider.getDeviceId(context)).toString();
            }
            if (!appended.contains("oaid=")) {
                appended = e_2.a(appended, "&oaid=").append(SystemInfoUtils.getDirectOaid()).toString();
            }
            if (!appended.contains("vaid=")) {
                appended = e_2.a(appended, "&vaid=").append(SystemInfoUtils.getDirectVaid()).toString();
            }
            if (!appended.contains("aaid=")) {
                appended = e_2.a(appended, "&aaid=").append(SystemInfoUtils.getAaid()).toString();
            }
            if (!appended.contains("?")) {
                appended = appended.replaceFirst("&", "?");
            }
        }
        return appended;
    }

    public static String appendPushId(long id, String url) {
        String appended = url;
        // An id of 0 adds nothing.
        if (!TextUtils.isEmpty(appended) && !appended.contains("push_id=") && id != 0) {
            appended = appended + "&push_id=" + id;
            if (!appended.contains("?")) {
                appended = appended.replaceFirst("&", "?");
            }
        }
        return appended;
    }

    public static String appendShowTitle(String url) {
        String appended = url;
        if (!TextUtils.isEmpty(appended) && !appended.contains("show_title")) {
            // The show_title value is always 1.
            appended = appended.concat("&show_title=1");
            if (!appended.contains("?")) {
                appended = appended.replaceFirst("&", "?");
            }
        }
        return appended;
    }

    public static String appendTimestampForShop(String url) {
        String appended = url;
        if (!TextUtils.isEmpty(appended) && !appended.contains("timestamp=")) {
            // Only urls containing the mall host string get a timestamp, and only while the
            // preference is on; it defaults to on when unset.
            if (!appended.contains("mall.example")) {
                LogUtils.debug("UrlUtils", "urlAppendTimeForShop() not shop url");
                return appended;
            } else if (!CachePreferences.getInstance().getBoolean("space_cc_shop_h5_url_timestamp", true)) {
                return appended;
            } else {
                appended = e_2.a(appended, "&timestamp=").append(System.currentTimeMillis()).toString();
                if (!appended.contains("?")) {
                    appended = appended.replaceFirst("&", "?");
                }
            }
        }
        return appended;
    }

    /**
     * url with the common request parameters (device, app and account) appended to its query, as
     * the service and e-warranty pages read them.
     */
    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return NetRequestUtils.buildUrlWithParams(url, NetRequestUtils.getCommonParams(BaseApplication.getApplication()));
    }

    /**
     * A link as the server gives it, made absolute: "//host/path" and "host/path" get https.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        return trimmed.contains("://") ? trimmed : "https://" + trimmed;
    }

    /**
     * The "flag" query parameter of a jump url, "" when it has none or can't be parsed.
     */
    public static String parseFlag(String url) {
        try {
            String flag = getQueryValue(url, "flag");
            // A missing flag is turned into "", the same result as a failure.
            return flag == null ? "" : flag;
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("parseFlag ex:"), "UrlUtils");
            return "";
        }
    }
}
