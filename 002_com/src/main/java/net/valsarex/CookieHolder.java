/*
 * Gives cookie objects value equality so a HashSet can hold one per identity: equals compares
 * three values with equals and two boolean flags with ==, and hashCode mixes the same five values,
 * so equal holders always land in the same bucket.
 */
package net.valsarex;

import com.tencent.cloud.huiyansdkface.okhttp3.k_2;

import java.util.ArrayList;
import java.util.List;

public final class CookieHolder {

    private k_2 cookie;

    /**
     * Wraps each element in a new holder, in input order, into a list presized to the input; every
     * element must be a k_2 or the loop's cast throws ClassCastException.
     */
    static ArrayList wrapAll(List list) {
        ArrayList result = new ArrayList(list.size());
        for (k_2 cookie : (List<k_2>) list) {
            CookieHolder holder = new CookieHolder();
            holder.cookie = cookie;
            result.add(holder);
        }
        return result;
    }

    final k_2 getCookie() {
        return cookie;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CookieHolder)) return false;
        CookieHolder that = (CookieHolder) obj;
        return that.cookie.h().equals(this.cookie.h()) &&
                that.cookie.d().equals(this.cookie.d()) &&
                that.cookie.j().equals(this.cookie.j()) &&
                that.cookie.k() == this.cookie.k() &&
                that.cookie.f() == this.cookie.f();
    }

    @Override
    public final int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.h().hashCode();
        hash = 31 * hash + cookie.d().hashCode();
        hash = 31 * hash + cookie.j().hashCode();
        hash = 31 * hash + (cookie.k() ? 0 : 1);
        hash = 31 * hash + (cookie.f() ? 0 : 1);
        return hash;
    }

}
