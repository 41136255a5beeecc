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

    /**
     * -1 leaves the template page's font scale unbounded, as WebFragment sets it for its pages.
     */
    @Override
    public float getMinFontMultiple() {
        return -1.0F;
    }

    @Override
    public float getMaxFontMultiple() {
        return -1.0F;
    }
}
