package http.model;

import com.vivo.mediabase.proxy.ProxyInfoManager;
import com.vivo.network.okhttp3.b_2;
import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.g0_2;
import com.vivo.network.okhttp3.z;

final class ProxyAuthenticator implements b_2 {
    final String url;

    ProxyAuthenticator(String url){
        this.url = url;
    }

    @Override
    public final z authenticate(g0_2 route, c0_2 response) {
        // Rebuilds the challenged request with Proxy-Authorization for the URL captured at
        // construction, not for the request's own URL.
        z.a_2 b = response.u().g();
        b.e("Proxy-Authorization", ProxyInfoManager.getInstance().getProxyAuthInfo(url));
        return b.b();
    }
}
