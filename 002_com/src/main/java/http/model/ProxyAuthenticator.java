/*
 * Answers a proxy authentication challenge by repeating the failed request with a
 * Proxy-Authorization header that ProxyInfoManager gives for the URL set at construction.
 */
package http.model;

import com.vivo.mediabase.proxy.ProxyInfoManager;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

final class ProxyAuthenticator implements Authenticator {
    final String url;

    ProxyAuthenticator(String url){
        this.url = url;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        Request.Builder b = response.request().newBuilder();
        // header() replaces any existing Proxy-Authorization value instead of adding a second one.
        b.header("Proxy-Authorization", ProxyInfoManager.getInstance().getProxyAuthInfo(url));
        return b.build();
    }
}
