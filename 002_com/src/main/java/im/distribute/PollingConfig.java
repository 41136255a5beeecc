/*
 * Holds lazily created singleton access for room polling. Class initialization builds two request
 * configs for the polling path: both silent and cached, and the second also uses a short timeout.
 */
package im.distribute;

import com.vivo.live.baselibrary.netlibrary.RequestConfig;

public final class PollingConfig {
    private static PollingConfig instance;

    static {
        RequestConfig requestConfig = new RequestConfig("/platform/room/polling");
        requestConfig.enableSilent();
        requestConfig.enableCache();
        requestConfig.buildUrl();
        RequestConfig requestConfig2 = new RequestConfig("/platform/room/polling");
        requestConfig2.useShortTimeout();
        requestConfig2.enableSilent();
        requestConfig2.enableCache();
        requestConfig2.buildUrl();
    }

    /**
     * Lazy double-checked creation; the first call also triggers the static initializer if it has
     * not run yet.
     */
    public static PollingConfig getInstance() {
        if (instance == null) {
            synchronized (PollingConfig.class) {
                if (instance == null) {
                    instance = new PollingConfig();
                }
            }
        }
        return instance;
    }
}
