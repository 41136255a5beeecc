/*
 * Runs one check by passing a fresh error entity to a WLAN test, then posting the named check with
 * whatever result that test returns.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.space.fenlalin.utils.WLanUtil;
import com.vivo.space.alsavex.data.DetectErrorEntity;

public final class AsyncCheckDetectErrorHandler extends AsyncCheckHandler {
    @Override
    public final void runCheck(String checkName) {
        getPlayer().postCheckEvent(checkName, WLanUtil.wlanTest2(new DetectErrorEntity()));
    }
}
