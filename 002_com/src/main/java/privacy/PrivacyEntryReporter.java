/*
 * Runnable that picks an identifier for the analytics report's setIdentifiers and logs any
 * exception instead of throwing. Starting at 32, the value drops to 0 when the device check fails.
 * Enabled browse style forces 32; otherwise an open boot EW switch gives 48. For example, an
 * unmatched device with browse style off and the switch closed sends 0.
 */
package privacy;

import com.vivo.analytics.VivoDataReport;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import app.device.SystemInfoUtils;

public final class PrivacyEntryReporter implements Runnable {
    public PrivacyEntryReporter() {
    }

    @Override
    public final void run() {
        try {
            int i = 32;
            if (!AppInfoUtils.isVivoPhone()) {
                i = 0;
            }
            if (!LibPreferences.getInstance().isBrowseStyleEnabled()) {
                i = SystemInfoUtils.isBootEwSwitchOpened() ? 48 : i;
            } else {
                i = 32;
            }
            VivoDataReport.getInstance().setIdentifiers(i);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("PrivacyReporter", "reportPrivacyEx exp", e);
        }
    }

}
