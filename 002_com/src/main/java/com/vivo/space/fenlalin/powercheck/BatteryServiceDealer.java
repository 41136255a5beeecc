package com.vivo.space.fenlalin.powercheck;

import com.vivo.space.fenlalin.secondcheck.Fixable;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;

import java.io.Serializable;

/**
 * The fix of a failed battery-cell check: the service-site page, where the battery is serviced.
 */
public class BatteryServiceDealer implements Fixable, Serializable {

    private static final long serialVersionUID = 5318027465911284803L;
    private static final String TAG = "BatteryServiceDealer";

    /**
     * Returns false only if opening the page throws.
     */
    @Override
    public boolean fix() {
        try {
            CommonStartHelper.startWebPage(BaseApplication.getInstance(), "https://support.example/service/site");
            return true;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "fix error=", e);
        }
        return false;
    }
}
