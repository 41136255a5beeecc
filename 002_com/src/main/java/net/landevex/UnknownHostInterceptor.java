/*
 * Fails every request it sees with an IOException naming UnknownHostException, without calling the
 * rest of the chain.
 */
package net.landevex;

import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.u_2;

import java.io.IOException;

public final class UnknownHostInterceptor implements u_2 {

    //始终抛出无法解析主机的异常
    @Override
    public c0_2 intercept(u_2.a_2 chain) throws IOException {
        throw new IOException("java.net.UnknownHostException: Unable to resolve host");
    }

}
