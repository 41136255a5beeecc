/*
 * Plugs ProxyCacheStreamer into the proxy session; each createWriter call returns a fresh
 * streamer, so writers never share cancel state.
 */
package app.cache5;

import com.vivo.popcorn.proxy.ResponseSession;
import com.vivo.popcorn.proxy.ResponseWriter;

public final class ThirdPartyProxyCacheFactory extends ResponseSession {
    @Override
    protected final ResponseWriter createWriter() {
        return new ProxyCacheStreamer();
    }
}
