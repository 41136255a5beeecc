/*
 * Passes when SimUtil.simInsert2 reports a SIM card in slot one or slot two.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.fenlalin.utils.SimUtil;

/**
 * 通话需求
 *
 */
public final class VoiceCallChecker implements Checkable2 {
    @Override
    public boolean check() {
        SimUtil.SimInsertBean simInsertBean = SimUtil.simInsert2();
        return simInsertBean.isSimOneInsert() || simInsertBean.isSimTwoInsert();
    }
}
