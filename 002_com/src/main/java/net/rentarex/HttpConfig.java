/*
 * Holds fixed HTTP settings built through the nested builder: a context, an enabled switch, a
 * retry count and a CronetEngine. Constructing a config with a non-null context also initialises
 * NetInfoHelper and HttpDnsConfig2 with that context, so every such construction calls both init
 * methods again. A builder can also be seeded from an existing config to derive a changed copy.
 */
package net.rentarex;

import android.content.Context;

import com.vivo.network.okhttp3.w_2;

import app.dns.HttpDnsConfig2;

import network3.NetInfoHelper;

import net.fenbevio.CronetBandwidthRegistrar;

import org.chromium.net.CronetEngine;

public class HttpConfig {
    final Context context;
    final boolean enabled;
    final CronetEngine engine;
    final int retryCount;

    /**
     * Reads the four settings straight from the builder's fields; the argument must be an
     * HttpConfigBuilder or the cast throws ClassCastException.
     */
    public HttpConfig(w_2.b_2 httpConfigBuilder) {
        this.context = ((HttpConfigBuilder) httpConfigBuilder).context;
        this.enabled = ((HttpConfigBuilder) httpConfigBuilder).enabled;
        this.retryCount = ((HttpConfigBuilder) httpConfigBuilder).retryCount;
        this.engine = ((HttpConfigBuilder) httpConfigBuilder).engine;
        // Without a context, neither helper is initialised.
        if (this.context != null) {
            NetInfoHelper.getInstance().init(this.context, this);
            HttpDnsConfig2.getInstance().init(this.context);
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final CronetEngine getEngine() {
        return this.engine;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public static class HttpConfigBuilder {
        Context context = null;
        boolean enabled = false;
        /**
         * Defaults until set: no context, disabled, retry count -1 and no engine.
         */
        int retryCount = -1;
        CronetEngine engine = null;

        public HttpConfigBuilder() {
        }

        public final w_2.b_2 setContext(Context context) {
            this.context = context;
            return (w_2.b_2) this;
        }

        public final w_2.b_2 setEnabled(boolean enabled) {
            this.enabled = enabled;
            return (w_2.b_2) this;
        }

        /**
         * Besides storing the engine, each call invokes CronetBandwidthRegistrar's register again.
         */
        public final void setEngine(CronetEngine engine) {
            this.engine = engine;
            CronetBandwidthRegistrar.getInstance().register();
        }

        public final void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        /**
         * Copies all four values from an existing config; the argument must be an HttpConfig.
         */
        public HttpConfigBuilder(w_2 config) {
            this.context = ((HttpConfig) config).context;
            this.enabled = ((HttpConfig) config).enabled;
            this.retryCount = ((HttpConfig) config).retryCount;
            this.engine = ((HttpConfig) config).engine;
        }
    }
}
