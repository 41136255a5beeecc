/*
 * Lazily builds one shared Cronet engine with Brotli, HTTP/2, QUIC and a 10 MB disk cache under
 * the app's external cache directory, and tells callers whether a URL's host is in a configured
 * QUIC host list. init must run before getEngine, which returns null until a context is set. The
 * host list is read only when the engine is built, so setQuicHosts has to come before the first
 * getEngine call for its hints to apply. isQuicHost answers false until getEngine has built the
 * engine.
 */
package cronet;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import org.chromium.net.CronetEngine;

public final class CronetManager {
    private Context context;
    private CronetEngine engine;
    private List<String> quicHosts;
    private boolean initialized = false;
    private static CronetManager instance;

    private CronetManager() {

    }

    public static CronetManager getInstance() {
        if (instance == null) {
            synchronized (CronetManager.class) {
                if (instance == null) {
                    instance = new CronetManager();
                }
            }
        }
        return instance;
    }

    private void buildEngine() {
        // The cache lives in a "cronet" subfolder, and mkdir creates only that last level.
        File cacheDir = new File(context.getExternalCacheDir(), "cronet");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // The disk cache size is 10 * 1024 * 1024 = 10,485,760 bytes.
        CronetEngine.Builder builder = new CronetEngine.Builder(context)
                .enableBrotli(true)
                .enableHttp2(true)
                .enableQuic(true)
                .setStoragePath(cacheDir.getAbsolutePath())
                .enableHttpCache(CronetEngine.Builder.HTTP_CACHE_DISK, 10 * 1024 * 1024);
        if (quicHosts != null && quicHosts.size() > 0) {
            for (int index = 0; index < quicHosts.size(); index++) {
                String host = quicHosts.get(index);
                // Null or empty entries are skipped, so a partly filled list still yields hints
                // for the valid hosts.
                if (TextUtils.isEmpty(host)) continue;
                // Each host is hinted with 443 as both its port and its alternate QUIC port.
                builder.addQuicHint(host, 443, 443);
            }
        }
        engine = builder.build();
    }

    public final synchronized CronetEngine getEngine() {
        if (context == null) return null;
        // The engine is built at most once, on the first call after init, and later calls return
        // the same instance.
        if (engine == null) {
            buildEngine();
        }
        return engine;
    }

    public final void init(Context context) {
        this.context = context.getApplicationContext();
        initialized = true;
    }

    public final synchronized void setQuicHosts(List<String> hosts) {
        this.quicHosts = hosts;
    }

    public final synchronized boolean isQuicHost(String url) {
        // Checking engine here ties the answer to an engine that actually exists, since hints only
        // take effect inside it.
        if (quicHosts == null || quicHosts.isEmpty() || engine == null) {
            return false;
        }
        String host = "";
        try {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
        } catch (Exception e) {
            // an unparsable url leaves the host empty
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        } else {
            // The match is an exact string comparison of the parsed host with the list entries, so
            // "cdn.host.net" does not match an entry "host.net".
            return quicHosts.contains(host);
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }
}
