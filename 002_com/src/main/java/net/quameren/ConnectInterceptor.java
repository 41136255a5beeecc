/*
 * Opens the connection stage for each request: it collects the client's connection settings into
 * an address for the request URL's host and port, wraps it with the connection pool, call and
 * event listener in a new StreamAllocator, and passes that down the chain with the unchanged
 * request. TLS settings go into the address only for HTTPS URLs; for plain HTTP they are null. The
 * chain handed in must be a RealInterceptorChain.
 */
package net.quameren;

import app.capture.CaptureEventListener;

import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.e_2;
import com.vivo.network.okhttp3.g_2;
import com.vivo.network.okhttp3.j;
import com.vivo.network.okhttp3.t_2;
import com.vivo.network.okhttp3.u_2;
import com.vivo.network.okhttp3.w_2;
import com.vivo.network.okhttp3.z;

import net.connection.StreamAllocator;

import java.io.IOException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import net.landevex.RealInterceptorChain;

/**
 * 打开到目标服务器的连接。继续执行拦截器链中的下一个拦截器。
 */
public final class ConnectInterceptor implements u_2 {
    /**
     * Source of the pool and of every address setting; it is set once, so all requests through
     * this interceptor share the same client configuration.
     */
    private final w_2 client;

    public ConnectInterceptor(w_2 client) {
        this.client = client;
    }

    /**
     * 拦截器
     *
     * @param chain 拦截器链
     * @return 返回下一个拦截器的响应
     */
    @Override
    public c0_2 intercept(a_2 chain) throws IOException {

        // The cast throws ClassCastException for any other chain type, and proceedWith is only
        // reachable through it.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        z request = realChain.request();
        e_2 call = realChain.call();
        CaptureEventListener listener = realChain.listener();
        // These three stay null unless the URL is HTTPS, and the address is built with them either
        // way.
        SSLSocketFactory sslSocketFactory = null;
        HostnameVerifier hostnameVerifier = null;
        g_2 certificatePinner = null;
        j connectionPool = client.l();

        t_2 url = request.h();

        boolean https = url.i();
        if (https) {
            sslSocketFactory = client.Z();
            hostnameVerifier = client.A();
            certificatePinner = client.h();

        }
        String urlHost = url.h();
        int urlPort = url.o();
        // A fresh address is built on every call from the URL's host and port plus client values.
        com.vivo.network.okhttp3.a_2 addr =
                new com.vivo.network.okhttp3.a_2(urlHost, urlPort, client.x(), client.Y(),
                        sslSocketFactory, hostnameVerifier, certificatePinner, client.O(),
                        client.N(), client.K(), client.n(),
                        client.S());

        // A new allocator is created per intercept; its last argument is always null here.
        StreamAllocator connection = new StreamAllocator(connectionPool, addr, call, listener, null);
        // An IOException from the rest of the chain is passed on to the caller, as
        // RetryInterceptor expects.
        return realChain.proceedWith(request, connection);
    }

}
