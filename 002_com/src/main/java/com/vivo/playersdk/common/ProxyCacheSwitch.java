package com.vivo.playersdk.common;

import android.text.TextUtils;

import com.vivo.playersdk.model.PlayerParams;

/** Whether a play goes through the local proxy cache. */
public final class ProxyCacheSwitch {
    private ProxyCacheSwitch() {
    }

    /**
     * Only a network address the caller asked to cache, and didn't keep off the proxy, goes
     * through it.
     */
    public static boolean isEnabled(PlayerParams params) {
        if (params == null || params.isDisableProxy() || !params.isUseProxyCache()) {
            return false;
        }
        String url = params.getPlayUrl();
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }
}
