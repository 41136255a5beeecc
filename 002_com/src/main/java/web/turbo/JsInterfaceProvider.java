/*
 * Builds a fresh map on every call, mapping each name to its own new TurboTemplateJsProxy for the
 * engine's cached views.
 */
package web.turbo;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.web.turbo.TurboTemplateJsProxy;

import java.util.HashMap;

import pelvazo.RenreNiaConfig;
import pelvazo.ValueCallback2;

final class JsInterfaceProvider implements RenreNiaConfig.ViewCacheProvider {
    @Override
    public HashMap<String, ValueCallback2> getViewCache() {
        HashMap<String, ValueCallback2> stringValueCallback2HashMap = new HashMap<>();
        stringValueCallback2HashMap.put("vivospace", new TurboTemplateJsProxy(BaseApplication.getInstance()));
        stringValueCallback2HashMap.put("AppWebClient", new TurboTemplateJsProxy(BaseApplication.getInstance()));
        // The android entry is added only when the stored setting equals 1. With no stored value,
        // the default of 1 adds it; any other value, such as 0, leaves just the first two entries.
        int profilingEnable = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.IS_WEB_PROFILING_ENABLE", 1);
        if (profilingEnable == 1) {
            stringValueCallback2HashMap.put("android", new TurboTemplateJsProxy(BaseApplication.getInstance()));
        }
        return stringValueCallback2HashMap;
    }
}
