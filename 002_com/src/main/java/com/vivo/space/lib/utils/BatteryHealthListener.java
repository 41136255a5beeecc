package com.vivo.space.lib.utils;

/**
 * Battery listener interface
 */
public interface BatteryHealthListener {
}
