/*
 * Chooses speedupHost once, when the class is first loaded, from RegionInfo and RenreNiaConfig; an
 * empty string means no host is used.
 */
package app.network.request;

import app.util3.RegionInfo;

import pelvazo.RenreNiaConfig;

public final class SpeedupConfig {
    public final static String speedupHost;
    static{
        String regionRaw = RegionInfo.getInstance().getCountryRegion();
        // IN and RU match in any letter case, but countryCodes.contains is case-sensitive, so a
        // region of sg gets an empty host.
        if (RenreNiaConfig.getInstance().prepared || RegionInfo.getInstance().isOverseas()) {
            speedupHost = new SpeedupHosts.ChinaHost().buildHost();
        } else if ("IN".equalsIgnoreCase(regionRaw) || "RU".equalsIgnoreCase(regionRaw)) {
            speedupHost = "";
        } else {
            if (SpeedupHosts.countryCodes.contains(regionRaw)) {
                speedupHost = new SpeedupHosts.GlobalHost().buildHost();
            } else {
                speedupHost = "";
            }
        }
    }
}
