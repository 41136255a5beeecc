package com.vivo.ic.crashcollector.utils;

/** The device identifiers the app lets crash reports carry; "" for one it withholds. */
public interface Identifer {
    String getImei();

    String getSn();

    String getGuid();

    String getVaid();
}
