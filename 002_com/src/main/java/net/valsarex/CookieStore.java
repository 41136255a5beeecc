/*
 * Keeps cookies in a HashSet of holders that compare by value. a stores a batch and replaces equal
 * entries. b returns the cookies that match a URL and purges expired ones during the same scan.
 */
package net.valsarex;

import com.tencent.cloud.huiyansdkface.okhttp3.k_2;
import com.tencent.cloud.huiyansdkface.okhttp3.l_2;
import com.tencent.cloud.huiyansdkface.okhttp3.r_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 基础的Cookie存取类
 */
public final class CookieStore implements l_2, Iterable<k_2> {
	
	private HashSet<CookieHolder> cookies = new HashSet<CookieHolder>();
	
    @Override
    public final synchronized void a(List list) {
        // HashSet.add 不会替换相等的旧元素，所以先移除再加入新的 cookie
        for (CookieHolder holder : (ArrayList<CookieHolder>) CookieHolder.wrapAll(list)) {
            cookies.remove(holder);
            cookies.add(holder);
        }
    }
	
	@Override
	public final synchronized List<k_2> b(r_2 url) {
        // This local list shadows the field; iterator() below still walks the field's set.
        List<k_2> cookies = new ArrayList<k_2>();

        Iterator<k_2> it = iterator();
        while (it.hasNext()) {
            k_2 cookie = it.next();
            // 判断 cookie 是否过期
            if (cookie.e() < System.currentTimeMillis()) {
                // Removal goes through CookieIterator to the HashSet's own iterator, so the set
                // changes during the scan without a ConcurrentModificationException.
                it.remove();
                continue;
            }
            if (cookie.g(url)) cookies.add(cookie);
        }

        return cookies;
	}

	@Override
	public final Iterator<k_2> iterator() {
		return new CookieIterator(cookies.iterator());
	}

}
