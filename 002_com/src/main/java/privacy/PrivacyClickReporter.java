/*
 * Runnable that passes an identifier value to the analytics report's setIdentifiers. The value is
 * 32 when browse style is enabled or the boot EW switch is closed, and 48 otherwise. Any exception
 * is logged, so run never throws.
 */
package privacy;

import com.vivo.analytics.VivoDataReport;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.LogUtils;
import app.device.SystemInfoUtils;

public final class PrivacyClickReporter implements Runnable {
    public PrivacyClickReporter() {
    }

    @Override
    public final void run() {
        try {
            int i = (LibPreferences.getInstance().isBrowseStyleEnabled() || !SystemInfoUtils.isBootEwSwitchOpened()) ? 32 : 48;
            VivoDataReport.getInstance().setIdentifiers(i);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("PrivacyReporter", "reportPrivacyClick exp", e);
        }
    }

}
