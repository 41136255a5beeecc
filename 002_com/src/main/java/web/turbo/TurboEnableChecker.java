package web.turbo;

import pelvazo.RenreNiaConfig;

import app.device.SystemInfoUtils;

/**
 * Turbo is disabled on tablets and enabled on every other device.
 */
final class TurboEnableChecker implements RenreNiaConfig.EnableChecker {
    @Override
    public boolean check() {
        return !SystemInfoUtils.isTabletDevice();
    }
}
