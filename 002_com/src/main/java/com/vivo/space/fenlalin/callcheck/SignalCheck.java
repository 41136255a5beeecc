/*
 * Passes when SimUtil reports the radio on for SIM slot one or slot two.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.fenlalin.utils.SimUtil;

public final class SignalCheck implements Checkable2 {
    @Override
    public boolean check() {
        SimUtil.SimRadioBean simRadioBean = SimUtil.simRadioOn2();
        return simRadioBean.isSimOneRadioOn() || simRadioBean.isSimTwoRadioOn();
    }
}
