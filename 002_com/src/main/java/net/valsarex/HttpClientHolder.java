/*
 * Owns one WeConfig and exposes the object its g() returns, plus a shared main-looper Handler for
 * posting work to the UI thread.
 */
package net.valsarex;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.okhttp3.v_2;
import com.tencent.cloud.huiyansdkface.wehttp2.WeConfig;

public final class HttpClientHolder {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private WeConfig config;

    public static void postToMain(Runnable run) {
        mainHandler.post(run);
    }

    public HttpClientHolder() {
        config = new WeConfig();
    }

    public final void refresh() {
        config.g().i().d();
    }

    public final v_2 getClient() {
        return config.g();
    }

    public final WeConfig getConfig() {
        // Recreates a WeConfig lazily if config is null; the constructor normally sets it first.
        if (config == null) {
            config = new WeConfig();
        }
        return config;
    }


}
