/*
 * Fallback view cache provider: it returns a new empty map on each call, so
 * TurboJsBridge.addJavascriptInterface rejects every name.
 */
package pelvazo;

import java.util.HashMap;

final class DefaultViewCacheProvider implements RenreNiaConfig.ViewCacheProvider {
    // 获得空的map
    @Override
    public final HashMap<String, ValueCallback2> getViewCache() {
        return new HashMap<String, ValueCallback2>();
    }

    public DefaultViewCacheProvider() {
    }
}
