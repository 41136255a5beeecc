/*
 * Serializable holder for one Wi-Fi entry's signal level, connection text and network name. It is
 * filled and read through plain setters and getters with no checks. The fixed serialVersionUID
 * keeps stored forms readable as long as the fields stay the same.
 */
package com.vivo.space.fenlalin.data;

import java.io.Serializable;

public class WifiBean implements Serializable {
    private int mWifiLevel;
    private String mWlanConnect;
    private String mWlanName;

    private static final long serialVersionUID = 5648640943089678518L;

    public int getWifiLevel() {
        return mWifiLevel;
    }

    public void setWifiLevel(int wifiLevel) {
        mWifiLevel = wifiLevel;
    }

    public String getWlanName() {
        return mWlanName;
    }

    public void setWlanName(String wlanName) {
        mWlanName = wlanName;
    }

    public String getWlanConnect() {
        return mWlanConnect;
    }

    public void setWlanConnect(String wlanConnect) {
        mWlanConnect = wlanConnect;
    }
}
