/*
 * Carries a battery health reading as a good-or-not flag plus an integer health value; the two are
 * set separately and nothing here derives one from the other.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;

public class BatteryHealthBean implements Serializable {
    private static final long serialVersionUID = -156545569179241697L;
    private boolean mIsBatteryGood;
    private int     mBatteryHealthValue;

    public int getBatteryHealthValue() {
        return mBatteryHealthValue;
    }

    public boolean isBatteryGood() {
        return mIsBatteryGood;
    }

    public void setBatteryGood(boolean batteryGood) {
        mIsBatteryGood = batteryGood;
    }

    public void setBatteryHealthValue(int batteryHealthValue) {
        this.mBatteryHealthValue = batteryHealthValue;
    }
}
