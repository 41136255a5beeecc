/*
 * Builds cookie data for a url the engine loads. The cookie map starts from
 * SpaceCommonUtil.buildCookieMap and is overlaid with the user's JS web cookies; a list holds the
 * url and its cookie domain. Both go into one CookieData.
 */
package web.turbo;

import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.SpaceCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import account2.UserInfoManager;

import logging.ConcatLogger;

import pelvazo.CookieData;
import pelvazo.RenreNiaConfig;

final class TurboCookieProvider implements RenreNiaConfig.CookieProvider {
    @Override
    public CookieData getCookie(String url) {
        HashMap<String, String> cookies = SpaceCommonUtil.buildCookieMap(BaseApplication.getInstance(), "");
        java.util.List<String> arr = UserInfoManager.getInstance().getJsWebCookies();
        // Each cookie string splits at its first =, so a=b=c gives key a and value b=c. Later
        // entries overwrite earlier ones and base cookies with the same key. Null entries, entries
        // without = and entries with an empty key such as =x are skipped, and a failure on one
        // entry is logged without stopping the loop.
        for (String cookie : arr) {
            try {
                if (cookie == null) {
                    continue;
                }
                if (cookie.contains("=")) {
                    int idx = cookie.indexOf("=");
                    String key = cookie.substring(0, idx);
                    if (TextUtils.isEmpty(key)) continue;
                    cookies.put(key, cookie.substring(idx + 1));
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("RenreNiaEngine", "getCookie error = ", e);
            }
        }
        ArrayList<String> list = new ArrayList<>();
        // For an empty url the list stays empty. The domain is added only when getCookieDomain
        // returns a non-empty value.
        if (!TextUtils.isEmpty(url)) {
            list.add(url);
            String dealUrl = SpaceCommonUtil.getCookieDomain(url);
            if (!TextUtils.isEmpty(dealUrl)) {
                list.add(dealUrl);
            }
            ConcatLogger.logConcatenated("getCookie  loadUrl = ", url, " dealUrl = ", dealUrl, "RenreNiaEngine");
        }
        return new CookieData(cookies, list);
    }
}
