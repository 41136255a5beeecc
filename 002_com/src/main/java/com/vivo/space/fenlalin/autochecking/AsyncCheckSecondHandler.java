/*
 * Reports a named check as passed when at least one SIM slot has a card inserted, and failed when
 * both are empty.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.space.fenlalin.utils.SimUtil;

public final class AsyncCheckSecondHandler extends AsyncCheckHandler {
    @Override
    public final void runCheck(String checkName) {
        SimUtil.SimInsertBean simInsert2 = SimUtil.simInsert2();
        if (!simInsert2.isSimOneInsert() && !simInsert2.isSimTwoInsert()) {
            getPlayer().postCheckEvent(checkName, false);
            return;
        }
        getPlayer().postCheckEvent(checkName, true);
    }
}
