/*
 * Keeps one process-wide, in-memory list of okhttp cookies. mergeCookies folds a new batch into
 * it, keyed by path, domain and name, and getCookies returns the stored list object itself, so
 * later merges show through a list that was already returned. Both methods lock the same instance.
 */
package shop.cookie;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;

public final class ShopNativeCookieManager {
    /**
     * Starts empty and is never reassigned, only changed in place.
     */
    private ArrayList cookies = new ArrayList();

    ShopNativeCookieManager() {
    }

    private static final class InstanceHolder {
        private static final ShopNativeCookieManager INSTANCE = new ShopNativeCookieManager();
    }

    /**
     * Identity of a stored cookie for merging; equals and hashCode must agree because instances
     * serve as HashMap keys.
     */
    private static final class CookieKey {
        private String domain;
        private String name;
        private String path;

        public CookieKey(@Nullable String path, @NonNull String domain, @NonNull String name) {
            this.path = path;
            this.domain = domain;
            this.name = name;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CookieKey) {
                CookieKey cookieKey = (CookieKey) obj;
                if (this.domain.equals(cookieKey.domain) && this.name.equals(cookieKey.name)) {
                    String str = this.path;
                    // A non-empty path must match exactly, while a null or empty path on this side
                    // matches only a null path on the other, so two keys whose paths are both ""
                    // are unequal.
                    if (!TextUtils.isEmpty(str)) {
                        return str.equals(cookieKey.path);
                    }
                    if (cookieKey.path == null) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computes (domain*31 + name)*31 + path, and leaves out the last step when path is
            // null.
            int hashCode = this.domain.hashCode() * 31;
            int hashCode2 = this.name.hashCode() + hashCode;
            String str = this.path;
            if (str != null) {
                return hashCode2 * 31 + str.hashCode();
            }
            return hashCode2;
        }
    }

    public static ShopNativeCookieManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized ArrayList getCookies() {
        StringBuilder sb = new StringBuilder();
        sb.append("getCookie in thread id:");
        Thread currentThread = Thread.currentThread();
        sb.append(currentThread.getId());
        LogUtils.verbose("ShopNativeCookieManager", sb.toString());
        return this.cookies;
    }

    // Replaces stored cookies with the same path, domain and name; appends the others.
    public synchronized void mergeCookies(@NonNull List<Cookie> list) {
        ArrayList arrayList = this.cookies;
        if (arrayList != null && !arrayList.isEmpty()) {
            // Maps each stored key to its index; if the list already holds two cookies with one
            // key, the later index wins.
            HashMap hashMap = new HashMap(this.cookies.size());
            for (int i = 0; i < this.cookies.size(); i++) {
                Cookie cookie = (Cookie) this.cookies.get(i);
                hashMap.put(new CookieKey(cookie.path(), cookie.domain(), cookie.name()), Integer.valueOf(i));
            }
            for (Cookie cookie : list) {
                CookieKey cookieKey = new CookieKey(cookie.path(), cookie.domain(), cookie.name());
                if (hashMap.containsKey(cookieKey)) {
                    // Replacement keeps the cookie's position in the list. Incoming cookies with a
                    // new key are appended but not added to the map, so two of them with the same
                    // key are both appended.
                    this.cookies.set(((Integer) hashMap.get(cookieKey)).intValue(), cookie);
                    continue;
                }
                this.cookies.add(cookie);
            }
        } else {
            // With nothing stored, the whole batch is appended without any key check, so
            // duplicates inside it stay.
            this.cookies.addAll(list);
        }
    }
}
