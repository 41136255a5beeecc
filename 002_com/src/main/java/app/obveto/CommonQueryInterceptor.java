/*
 * OkHttp interceptor that appends every entry from CommonNetParams.buildBaseParams to the query
 * string of each outgoing request, then passes the rewritten request down the chain.
 */
package app.obveto;

import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class CommonQueryInterceptor implements Interceptor {
    public CommonQueryInterceptor() {}

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();
        // The map is rebuilt for each request, so values such as elapsedtime and nt are current
        // for every call.
        HashMap<String, String> commonQueryMap = CommonNetParams.buildBaseParams();
        Set<Map.Entry<String, String>> entries = commonQueryMap.entrySet();
        for (Map.Entry entry : entries) {
            // Values are added as already encoded. A parameter with the same name already in the
            // URL is repeated, not replaced, and a null value is written as "null" by
            // String.valueOf.
            builder.addEncodedQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            LogUtils.debug("HttpClientManager", "encodedName=" + entry.getKey() + ",encodedValue=" + entry.getValue());
        }
        HttpUrl httpUrl = builder.build();
        return chain.proceed(request.newBuilder().url(httpUrl).build());
    }
}
