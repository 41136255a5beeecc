/*
 * Pulls shop cookies out of the webkit cookie store and rebuilds them as okhttp Cookie objects
 * held by a lazily created singleton. refreshCookies fills the list and getCookies returns it, so
 * a refresh must run first; until a refresh has added a cookie, getCookies returns null.
 */
package shop.cookie;

import android.text.TextUtils;

import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.v5.webkit.CookieManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;

public final class ShopCookieHelper {
    /**
     * create builds the instance whenever the lazy holder needs a value.
     */
    private static final ResettableLazy<ShopCookieHelper> sInstance = new ResettableLazy() {
        @Override
        protected final Object create() {
            return new ShopCookieHelper();
        }
    };
    private ArrayList cookies;
    public HashMap cookieMap = new HashMap();

    private ShopCookieHelper() {
    }

    public static ShopCookieHelper getInstance() {
        return sInstance.get();
    }

    public final ArrayList getCookies() {
        return this.cookies;
    }

    // Copies the shop session and view-history cookies from the web view into native cookies.
    public final void refreshCookies() {
        ArrayList arrayList = this.cookies;
        // Clearing first stops cookies from an earlier refresh piling up; if nothing matches this
        // time, the list ends up empty.
        if (arrayList != null) {
            arrayList.clear();
        }
        String cookie = CookieManager.getInstance().getCookie("https://shop.example/wap/index.html?source=app_ly");
        // The parsing below runs only when this helper call returns false.
        if (!androidx.multidex.a_2.b("shop getCookie is:", cookie, "CookieHelper", cookie)) {
            String str = "";
            // group(0) is the whole match with the name included, and the value stops at the first
            // ';' or '.', so "shop_suuid=ab.c" yields "shop_suuid=ab".
            Matcher matcher = Pattern.compile("shop_suuid=([^;.]+)").matcher(cookie);
            if (matcher.find()) {
                str = "" + matcher.group(0);
            }
            Matcher matcher2 = Pattern.compile("shop_view_history=([^;.]+)").matcher(cookie);
            if (matcher2.find()) {
                // A ';' separator is added only when a session entry came first, so the string
                // never starts with one.
                if (!TextUtils.isEmpty(str)) {
                    str = androidx.appcompat.app.d_2.b(str, ";");
                }
                str = androidx.constraintlayout.core.a_2.b(str).append(matcher2.group(0)).toString();
            }
            if (!TextUtils.isEmpty(str)) {
                String[] splitStrict = str.split(";");
                if (splitStrict != null && splitStrict.length > 0) {
                    for (String split : splitStrict) {
                        // A value holding '=' splits into more than two parts and keeps only the
                        // text before the second '='; entries with no '=' are skipped.
                        String[] splitStrict2 = split.split("=");
                        if (splitStrict2 != null && splitStrict2.length >= 2) {
                            // The domain is fixed and no path is set, so each built cookie gets
                            // okhttp's default path "/".
                            Cookie build = new Cookie.Builder().name(splitStrict2[0]).value(splitStrict2[1]).domain("shop.example").build();
                            if (this.cookies == null) {
                                this.cookies = new ArrayList();
                            }
                            this.cookies.add(build);
                        }
                    }
                }
            }
        }
    }
}
