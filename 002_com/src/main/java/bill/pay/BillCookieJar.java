/*
 * Supplies the cookies for each request made by the bill payment client and stores the cookies its
 * responses set. loadForRequest merges the common cookies, the shared ShopNativeCookieManager
 * store, a device flag cookie and a device type cookie. It then adds the openid and checksum
 * account cookies, replacing a stored cookie of the same name. saveFromResponse merges response
 * cookies into that same store, so cookies a response sets are sent again on later requests.
 */
package bill.pay;

import androidx.collection.f_2;

import app.obveto.NetConnectClient;
import app.util7.StringUtils2;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.LogUtils;
import app.device.SystemInfoUtils;
import route.RouterHelper;
import shop.cookie.ShopNativeCookieManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

final class BillCookieJar implements CookieJar {
    public BillCookieJar() {
    }

    @Override // okhttp3.CookieJar
    public final List<Cookie> loadForRequest(HttpUrl httpUrl) {
        LogUtils.info("BillRetrofitManager", "loadForRequest host:" + httpUrl.host());
        RouterHelper.getInstance().getClass();
        // When the router returns no service, both account values stay the empty string and the
        // account cookies are still sent, with empty values.
        UserInfoRouterService userInfoRouterService = (UserInfoRouterService) RouterHelper.build("/component/user_info_manager").navigation();
        String str = "";
        String str2 = str;
        if (userInfoRouterService != null) {
            // The openid cookie carries getOpenId() and the checksum cookie carries
            // getUserId(), as assigned below.
            str = userInfoRouterService.getOpenId();
            str2 = userInfoRouterService.getUserId();
        } else {
            LogUtils.info("BillRetrofitManager", "userInfo is null");
        }
        ArrayList arrayList = new ArrayList();
        NetConnectClient.addCommonCookies(arrayList, httpUrl);
        arrayList.addAll(ShopNativeCookieManager.getInstance().getCookies());
        // Host-only cookies for the request host. They join the list only after the scan below, so
        // the scan finds only cookies from the common and stored sources.
        Cookie build = new Cookie.Builder().hostOnlyDomain(httpUrl.host()).name("vivo_account_cookie_iqoo_openid").value(str).build();
        Cookie build2 = new Cookie.Builder().hostOnlyDomain(httpUrl.host()).name("vivo_account_cookie_iqoo_checksum").value(str2).build();
        // The value is "1" or "0", fixed once when BillRetrofitManager loads.
        Cookie build3 = f_2.b(httpUrl, new Cookie.Builder(), "vvc_signature").value(BillRetrofitManager.getDeviceFlag()).build();
        Cookie build4 = f_2.b(httpUrl, new Cookie.Builder(), "deviceType").value(StringUtils2.urlEncode(SystemInfoUtils.getDeviceType())).build();
        arrayList.add(build3);
        arrayList.add(build4);
        int i = -1;
        int i2 = -1;
        // If several cookies share an account cookie name, i and i2 each end at a single index, so
        // only one such cookie per name is replaced and any others stay.
        for (Object item : arrayList) {
            Cookie cookie = (Cookie) item;
            if (cookie != null) {
                if ("vivo_account_cookie_iqoo_openid".equals(cookie.name())) {
                    i = arrayList.indexOf(cookie);
                }
                if ("vivo_account_cookie_iqoo_checksum".equals(cookie.name())) {
                    i2 = arrayList.indexOf(cookie);
                }
            }
        }
        if (i != -1) {
            arrayList.set(i, build);
        } else {
            arrayList.add(build);
        }
        if (i2 != -1) {
            arrayList.set(i2, build2);
        } else {
            arrayList.add(build2);
        }
        NetConnectClient.removeInvalidCookies(arrayList);
        return arrayList;
    }

    @Override // okhttp3.CookieJar
    public final void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        LogUtils.info("BillRetrofitManager", "saveFromResponse host:" + httpUrl.host());
        if (list == null) {
            return;
        }
        NetConnectClient.removeInvalidCookies(list);
        ShopNativeCookieManager.getInstance().mergeCookies(list);
    }
}
