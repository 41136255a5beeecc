/*
 * Checks web URLs before loading. isNotSecureHttps flags addresses to block based on scheme, a
 * remote switch and a host whitelist. isSecureDomain uses isNotSecureHttps together with fixed
 * host suffixes and a cookie whitelist to decide whether a URL's host qualifies. Both read their
 * switches and lists from CachePreferences on each call. Every http address passed to
 * isNotSecureHttps, including through isSecureDomain, is first reported through reportHttpLoad.
 */
package security;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;

public final class WebSecUtils {
    /**
     * @param url 地址
     */
    public static boolean isNotSecureHttps(@NonNull String url, boolean isCookie) {
        // Any exception, including the NullPointerException from a null url, returns false, so an
        // error counts as not flagged.
        try {
            boolean result = false;
            if (url.startsWith("http://")) {
                LogUtils.debug("WebSecUtils", "isSecurityHttpsProtocol url: " + url);
                reportHttpLoad(url);// 只在请求是http请求时，上报
            }
            String productName;
            // The cookie switch and the plain load switch are separate, and both are off by
            // default.
            if (isCookie) {
                productName = "space_cc_intercept_load_http_cookie";
            } else {
                productName = "space_cc_intercept_load_http";
            }

            boolean open = CachePreferences.getInstance().getBoolean(productName, false);

            if (open) {
                // 总开关打开时拦截http请求
                LogUtils.debug("WebSecUtils", "space_cc_intercept_load_http: " + url);
                String whiteList = CachePreferences.getInstance().getString(
                        "space_cc_intercept_load_http_white_list",
                        "");
                if (!TextUtils.isEmpty(whiteList)) {
                    LogUtils.debug("WebSecUtils", "space_cc_intercept_load_http_white_list: "
                            + whiteList);
                    String splitFlag = ",";
                    // Keys are comma separated and compared with the host only, not with the path
                    // or port.
                    String[] separatedWhiteList = whiteList.split(splitFlag);
                    String urlHost = Uri.parse(url).getHost();
                    for (String szKey : separatedWhiteList) {
                        LogUtils.debug("WebSecUtils", "szKey: " + szKey);
                        // Example: key "c.d" matches hosts "c.d" and "a.c.d" but not "ac.d"; key
                        // ".c.d" matches only subdomains such as "a.c.d".
                        if (urlHost != null && (urlHost.equals(szKey)
                                || urlHost.endsWith(szKey.startsWith(".") ? szKey : "." + szKey))) {
                            // 在白名单中的不拦截
                            return false;
                        }
                    }
                }
                // With the switch on, every non-https address, whether http or another scheme, is
                // flagged unless its host was whitelisted above.
                return !url.startsWith("https://");
            } else {
                // With the switch off, http and https both pass, and only other schemes are
                // flagged.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    result = true;
                }
                return result;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("WebSecUtils", "isNotSecurityHttpsProtocol is error", e);
            return false;
        }
    }

    public static boolean isSecureDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (url.equals(".brand-one.example") || url.equals(".brand-two.example")) {
            return true;
        } else {
            String userInfo = Uri.parse(url).getUserInfo();
            // Any user info in the authority, as in "u@host", rejects the URL outright.
            if (userInfo != null) {
                return false;
            } else {
                // Called with isCookie false, so the plain load switch applies; with it off, http
                // URLs are not rejected here and go on to the host checks.
                boolean isNotSecure = isNotSecureHttps(url, false);
                if (isNotSecure) {
                    LogUtils.debug("WebSecUtils", "isSecurityHttpsProtocol is false: " + url);
                    return false;
                } else {
                    URL u;
                    try {
                        // java.net.URL throws for unknown schemes and bad syntax, and both cases
                        // return false.
                        u = new URL(url);
                    } catch (MalformedURLException e) {
                        LogUtils.error("WebSecUtils", "isSecurityLink error: " + e.getMessage());
                        u = null;
                    }

                    if (u == null) {
                        return false;
                    } else {
                        String host = u.getHost();
                        if (TextUtils.isEmpty(host)) {
                            return false;
                        } else {
                            boolean isSecurity = false;
                            // A suffix match needs the leading dot, so a host equal to a suffix
                            // without its dot, or one that merely ends in the same letters, does
                            // not match.
                            if (host.endsWith(".brand-one.example")
                                    || host.endsWith(".brand-two.example")
                                    || host.endsWith(".brand-three.example")
                                    || host.endsWith(".brand-four.example")) {
                                isSecurity = true;
                            }

                            if (!isSecurity) {
                                String whiteList = CachePreferences.getInstance().getString(
                                        "com.vivo.space.spkey.COOKIE_WHITE_LIST",
                                        "");
                                if (TextUtils.isEmpty(whiteList)) {
                                    return false;
                                }

                                // Entries are semicolon separated. An entry with a leading dot
                                // matches by suffix, and any other entry must equal the host, so
                                // ".c.d" accepts "a.c.d" but not "c.d". The loop stops at the
                                // first match.
                                String[] whiteDomainList = whiteList.split(";");

                                if (whiteDomainList != null && whiteDomainList.length > 0) {
                                    String[] domains = whiteDomainList;
                                    int count = whiteDomainList.length;

                                    for (int i = 0; i < count; ++i) {
                                        String whiteDomain = domains[i];
                                        if (whiteDomain != null) {
                                            if (whiteDomain.startsWith(".")) {
                                                isSecurity = host.endsWith(whiteDomain);
                                            } else {
                                                isSecurity = host.equals(whiteDomain);
                                            }

                                            if (isSecurity) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            return isSecurity;
                        }
                    }
                }
            }
        }
    }

    /**
     * @param loadUrl 加载地址
     */
    private static void reportHttpLoad(@NonNull String loadUrl) {
        try {
            LogUtils.debug("WebSecUtils", "loadHttpAlarm url: " + loadUrl);

            // 指标上报
            BasicFunctionReportParams reportParams =
                    new BasicFunctionReportParams(
                            "web_view",
                            "load_http_exception");

            String subName = "web_view_load_http";
            reportParams.setSubName(subName);
            // 设置详细信息
            reportParams.setExceptionCode(loadUrl);

            String elapsedtime = "elapsedtime";
            if (loadUrl.contains(elapsedtime)) {
                // split takes a regular expression, but the marker has no special characters, so
                // it splits on the literal text; example: "Xelapsedtime=5" gives exception id "X".
                String[] split = loadUrl.split(elapsedtime);

                // A URL that is only the marker splits into an empty array, which this check
                // skips.
                if (split.length > 0) {
                    reportParams.setExceptionId(split[0]);
                }
            }

            BaseReporter.reportBasicFunctionData(reportParams);
        } catch (Exception e) {
            // Reporting errors are logged and swallowed, so the caller's check carries on.
            LogUtils.errorWithThrowable("WebSecUtils", "loadHttpAlarm: error ", e);
        }
    }
}
