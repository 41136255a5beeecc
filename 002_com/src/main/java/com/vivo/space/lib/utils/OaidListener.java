/*
 * Receives device identifiers through the IIdentifierListener callback and stores the OAID and the
 * support flag in static fields that INSTANCE shares. Each callback with a supplier reports both
 * values at once as an immediate event. When a holder was set through setCallback, support is true
 * and the OAID is non-null, the OAID and the holder's payload go to its AdidHelper. setCallback
 * must run before OnSupport for that upload to happen.
 */
package com.vivo.space.lib.utils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class OaidListener implements IIdentifierListener {
    private static boolean supportThird;
    private static String oaid;

    private static OaidCallbackArgs sca;

    public static final OaidListener INSTANCE = new OaidListener();

    public static void setCallback(OaidCallbackArgs oaidCallbackArgs) {
        sca = oaidCallbackArgs;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier == null) {
            return;
        }
        oaid = supplier.getOAID();
        supplier.getVAID();
        supplier.getAAID();
        supportThird = isSupport;
        HashMap<String, String> map = new HashMap();
        // String.valueOf turns a null OAID into the text "null" in the report.
        map.put("ocpx", String.valueOf(oaid));
        map.put("isSupportThird", String.valueOf(supportThird));
        map.put("oppo", "1");
        VivoDataReportUtils.reportImmediateEvent("00014|077", map);
        OaidCallbackArgs oaidCallbackArgs = sca;
        if (oaidCallbackArgs != null) {
            if (supportThird && oaid != null) {
                AdidHelper ocpxUtil = oaidCallbackArgs.adHelper;
                ocpxUtil.sendOaidToService(oaid, oaidCallbackArgs.payload);
            }
        }
    }

}
