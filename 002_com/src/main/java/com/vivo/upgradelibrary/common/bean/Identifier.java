package com.vivo.upgradelibrary.common.bean;

/** The device ids the host app hands to the upgrade library for its query parameters. */
public interface Identifier {
    String getImei();

    String getGuid();

    String getGaid();

    boolean getGaidLimited();

    String getVaid();
}
