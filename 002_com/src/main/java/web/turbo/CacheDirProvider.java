/*
 * Supplies the engine's token as the device OAID cached by SystemInfoUtils, read again on every
 * getToken call.
 */
package web.turbo;

import app.device.SystemInfoUtils;

import pelvazo.RenreNiaConfig;

final class CacheDirProvider implements RenreNiaConfig.TokenProvider {
    @Override
    public String getToken() {
        return SystemInfoUtils.getOaidCached();
    }
}
