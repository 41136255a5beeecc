/*
 * Holds a single flag saying whether the battery voltage was found faulty, kept serializable so
 * the result can be stored or passed as one object.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;

public class BatteryCellBean implements Serializable {
    private static final long serialVersionUID = 1048632497157498992L;
    private boolean mIsFaultBatteryVoltage;

    public boolean isFaultBatteryVoltage() {
        return mIsFaultBatteryVoltage;
    }

    public void setFaultBatteryVoltage(boolean faultBatteryVoltage) {
        mIsFaultBatteryVoltage = faultBatteryVoltage;
    }
}
