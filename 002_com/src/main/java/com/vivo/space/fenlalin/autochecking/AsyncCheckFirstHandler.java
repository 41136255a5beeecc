/*
 * Reports a named check as passed when either SIM slot has mobile data on, and as failed
 * otherwise.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.space.fenlalin.utils.SimUtil;

public final class AsyncCheckFirstHandler extends AsyncCheckHandler {
    @Override
    public final void runCheck(String checkName) {
        SimUtil.SimDataBean simDataEnable2 = SimUtil.simDataEnable2();
        // A null reading counts as a failure, not an error, so a result is still posted.
        if (simDataEnable2 != null) {
            if (simDataEnable2.isSimOneDataOn() || simDataEnable2.isSimTwoDataOn()) {
                getPlayer().postCheckEvent(checkName, true);
                return;
            } else {
                getPlayer().postCheckEvent(checkName, false);
                return;
            }
        }
        getPlayer().postCheckEvent(checkName, false);
    }
}
