package net.landevex;

import com.vivo.network.okhttp3.t_2;

public final class UrlUtils {

    /**
     * Path /a with query x=1 gives /a?x=1; a null query gives just /a.
     */
    public static String toRequestUrl(t_2 url) {
        // 请求路径
        String path = url.d();
        // 查询参数query
        String query = url.f();
        // 有查询参数时拼接为 path?query，否则只返回path
        return query != null ? path + '?' + query : path;
    }

}
