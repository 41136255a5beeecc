/*
 * Fallback cookie provider that ignores the URL and returns new, empty cookie and key collections
 * on every call, never null.
 */
package pelvazo;

import java.util.ArrayList;
import java.util.HashMap;

final class DefaultCookieProvider implements RenreNiaConfig.CookieProvider {
    @Override
    public final CookieData getCookie(String url) {
        CookieData data = new CookieData();
        data.cookies = new HashMap<>();
        data.keys = new ArrayList<>();
        return data;
    }
}
