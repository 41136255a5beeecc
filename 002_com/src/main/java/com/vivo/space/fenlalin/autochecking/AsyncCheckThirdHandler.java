/*
 * Reports a named check as passed when the radio is on for at least one SIM slot, and failed when
 * both radios are off.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.space.fenlalin.utils.SimUtil;

public final class AsyncCheckThirdHandler extends AsyncCheckHandler {
    @Override
    public final void runCheck(String checkName) {
        SimUtil.SimRadioBean simRadioOn2 = SimUtil.simRadioOn2();
        if (!simRadioOn2.isSimOneRadioOn() && !simRadioOn2.isSimTwoRadioOn()) {
            getPlayer().postCheckEvent(checkName, false);
            return;
        }
        getPlayer().postCheckEvent(checkName, true);
    }
}
