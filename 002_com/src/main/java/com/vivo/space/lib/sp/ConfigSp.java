package com.vivo.space.lib.sp;

/**
 * The config-centre switches (space_cc_* keys), under the name these screens use: the cache
 * preferences that hold them.
 */
public final class ConfigSp {

    private ConfigSp() {
    }

    public static CachePreferences getInstance() {
        return CachePreferences.getInstance();
    }
}
