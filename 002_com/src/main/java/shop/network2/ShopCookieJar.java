/*
 * Builds the cookies for each shop request from the stored native cookies plus fresh account
 * openid, account checksum and signature cookies. Cookies from responses are merged back into the
 * native cookie manager. Both directions pass the list through
 * NetConnectClient.removeInvalidCookies. The openid and checksum are read from UserInfoManager on
 * every request, so a change of account shows up on the next call.
 */
package shop.network2;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import account2.UserInfoManager;

import app.obveto.NetConnectClient;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import shop.cookie.ShopNativeCookieManager;

final class ShopCookieJar implements CookieJar {
    @Override
    public final List<Cookie> loadForRequest(HttpUrl url) {
        LogUtils.info("ShopRetrofitManager", "loadForRequest host:" + url.host());
        ArrayList<Cookie> cookies = new ArrayList<>();
        cookies.addAll(ShopNativeCookieManager.getInstance().getCookies());
        String openid = UserInfoManager.getInstance().getOpenId();
        String checksum = UserInfoManager.getInstance().getAccountCheckSum();
        // Trimming is on unless the cached preference turns it off, so whitespace around the
        // stored account values is dropped by default.
        if (CachePreferences.getInstance().getBoolean("space_cc_cookie_trim", true)) {
            if (openid != null) {
                openid = openid.trim();
            }
            if (checksum != null) {
                checksum = checksum.trim();
            }
        }
        // A null openid or checksum becomes an empty value, so the cookie is still built and sent.
        Cookie cookieOpenid = androidx.collection.f_2.b(url, new Cookie.Builder(), "vivo_account_cookie_iqoo_openid")
                .value(openid == null ? "" : openid)
                .build();
        Cookie cookieCheckSum = androidx.collection.f_2.b(url, new Cookie.Builder(), "vivo_account_cookie_iqoo_checksum")
                .value(checksum == null ? "" : checksum)
                .build();
        Cookie cookieBuild = androidx.collection.f_2.b(url, new Cookie.Builder(), "vvc_signature")
                .value(ShopRetrofit.getUserAgentFlag())
                .build();
        // The signature cookie carries the "1" or "0" flag from ShopRetrofit and is appended
        // without checking for a stored cookie of the same name.
        cookies.add(cookieBuild);
        // Stored account cookies are replaced in place by the current ones, otherwise appended
        int indexOpenid = -1;
        int indexCheckSum = -1;
        // If several stored cookies share an account cookie name, only one index is kept, so only
        // that entry is replaced and the others stay in the list.
        Iterator<Cookie> cookieIterator = cookies.iterator();
        while (cookieIterator.hasNext()) {
            Cookie cookie = cookieIterator.next();
            if (cookie != null) {
                String cookieKey = cookie.name();
                if ("vivo_account_cookie_iqoo_openid".equals(cookieKey)) {
                    indexOpenid = cookies.indexOf(cookie);
                }
                if ("vivo_account_cookie_iqoo_checksum".equals(cookieKey)) {
                    indexCheckSum = cookies.indexOf(cookie);
                }
            }
        }
        if (indexOpenid != -1) {
            cookies.set(indexOpenid, cookieOpenid);
        } else {
            cookies.add(cookieOpenid);
        }
        if (indexCheckSum != -1) {
            cookies.set(indexCheckSum, cookieCheckSum);
        } else {
            cookies.add(cookieCheckSum);
        }
        NetConnectClient.removeInvalidCookies(cookies);
        return cookies;
    }

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        LogUtils.info("ShopRetrofitManager", "saveFromResponse host:" + url.host());
        // A null list is ignored, so nothing is merged for that response.
        if (cookies == null) {
            return;
        }
        NetConnectClient.removeInvalidCookies(cookies);
        ShopNativeCookieManager.getInstance().mergeCookies(cookies);
    }
}
