package shop.network;

import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.obveto.NetConnectClient;

import shop.cookie.ShopNativeCookieManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import route.RouterHelper;

/**
 * Sends the shop cookies stored by ShopNativeCookieManager. It adds or overwrites the two account
 * cookies on each request.
 */
final class AddressCookieJar implements CookieJar {
    @Override
    public final List<Cookie> loadForRequest(HttpUrl httpUrl) {
        UserInfoRouterService service = (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
        String avatarUrl = "";
        String userId = "";
        // If the user-info service is missing, both cookies are still sent, with empty values.
        if (service != null) {
            avatarUrl = service.getOpenId();
            userId = service.getUserId();
        } else {
            LogUtils.info("AddressRetrofitManager", "userInfo is null");
        }

        List<Cookie> cookies = new ArrayList<>();
        cookies.addAll(ShopNativeCookieManager.getInstance().getCookies());

        // A remote switch, on by default, that trims whitespace from both values before they go
        // into cookies.
        boolean b = CachePreferences.getInstance().getBoolean(
                "space_cc_cookie_trim", true);
        if (b) {
            if (avatarUrl != null) {
                avatarUrl = avatarUrl.trim();
            }
            if (userId != null) {
                userId = userId.trim();
            }
        }

        // 添加 openId 和 checksum
        Cookie openIdCookie = new Cookie.Builder()
                .domain(httpUrl.host())
                .name("vivo_account_cookie_iqoo_openid")
                .value(avatarUrl == null ? "" : avatarUrl)
                .build();

        // Null values become "" because the cookie builder needs a non-null value. The domain is
        // the request host, so each cookie matches only that host.
        Cookie checkSumCookie = new Cookie.Builder()
                .domain(httpUrl.host())
                .name("vivo_account_cookie_iqoo_checksum")
                .value(userId == null ? "" : userId)
                .build();

        if (cookies.isEmpty()) { //缓存为空添加新的
            cookies.add(openIdCookie);
            cookies.add(checkSumCookie);
        } else {
            // Each account cookie already in the store is replaced at its existing position. If it
            // is absent, it is appended.
            int destOpenId = -1;
            int destCheckSum = -1;
            for (Cookie cookie : cookies) {
                if (cookie != null) {
                    if ("vivo_account_cookie_iqoo_openid".equals(cookie.name())) {
                        destOpenId = cookies.indexOf(cookie);
                    }
                    if ("vivo_account_cookie_iqoo_checksum".equals(cookie.name())) {
                        destCheckSum = cookies.indexOf(cookie);
                    }
                }
            }

            if (destOpenId != -1) {
                cookies.set(destOpenId, openIdCookie);
            } else {
                cookies.add(openIdCookie);
            }

            if (destCheckSum != -1) {
                cookies.set(destCheckSum, checkSumCookie);
            } else {
                cookies.add(checkSumCookie);
            }
        }

        // The same filter runs on the outgoing list here and on incoming cookies in
        // saveFromResponse.
        NetConnectClient.removeInvalidCookies(cookies);
        return cookies;
    }

    @Override
    public final void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        if (cookies != null) {
            NetConnectClient.removeInvalidCookies(cookies);
            ShopNativeCookieManager.getInstance().mergeCookies(cookies);
        }
    }
}
