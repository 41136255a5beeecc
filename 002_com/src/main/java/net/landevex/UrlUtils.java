/*
 * Builds a request target from a URL's encoded path and query, so path /a with query x=1 gives
 * /a?x=1.
 */
package net.landevex;

import okhttp3.HttpUrl;

public final class UrlUtils {

    public static String toRequestUrl(HttpUrl url) {
        // 请求路径
        String path = url.encodedPath();
        // 查询参数query
        String query = url.encodedQuery();
        // 有查询参数时拼接为 path?query，否则只返回path
        return query != null ? path + '?' + query : path;
    }

}
