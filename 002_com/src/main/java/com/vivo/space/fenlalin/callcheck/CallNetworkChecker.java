/*
 * Passes when SimUtil reports mobile data on for SIM slot one or slot two, and counts a null
 * status bean as a failed check.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.fenlalin.utils.SimUtil;

public final class CallNetworkChecker implements Checkable2 {
    @Override
    public boolean check() {
        SimUtil.SimDataBean bean = SimUtil.simDataEnable2();
        return bean != null && (bean.isSimOneDataOn() || bean.isSimTwoDataOn());
    }
}
