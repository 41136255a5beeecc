/*
 * Second-stage WLAN check whose result is whatever WLanUtil.wlanTest2 returns for a freshly
 * created DetectErrorEntity. The entity is not kept after the call.
 */
package com.vivo.space.fenlalin.wlancheck;

import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.fenlalin.utils.WLanUtil;
import com.vivo.space.alsavex.data.DetectErrorEntity;

public final class WlanSecondCheck implements Checkable2 {
    @Override
    public final boolean check() {
        DetectErrorEntity errorEntity = new DetectErrorEntity();
        return WLanUtil.wlanTest2(errorEntity);
    }
}
