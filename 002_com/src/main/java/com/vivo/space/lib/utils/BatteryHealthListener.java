package com.vivo.space.lib.utils;

/**
 * Battery listener interface
 */
public interface BatteryHealthListener {
    /**
     * The battery health the service replied, as text (e.g. "87.5"); "-1.0" and "-2.0" mean none.
     */
    void onHealthValue(String value);
}
