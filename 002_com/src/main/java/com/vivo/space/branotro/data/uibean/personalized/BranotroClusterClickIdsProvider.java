package com.vivo.space.branotro.data.uibean.personalized;

import java.util.ArrayList;
import java.util.Arrays;

import com.vivo.space.lib.sp.CachePreferences;
import kotlin.jvm.functions.Function0;

/**
 * Provider for stored click ids [ArrayList<String>]
 */
public final class BranotroClusterClickIdsProvider implements Function0<ArrayList<String>> {
    /**
     * Reads the stored click ids, using an empty string when the key is absent.
     */
    @Override
    public ArrayList<String> invoke() {
        String ids = CachePreferences.getInstance().getString(
                "com.vivo.space.ikey.branotro_cluster_communication_click_id",
                ""
        );
        // Builds a new list on every call, so changes by callers never reach the preferences.
        // A limit of -1 keeps empty pieces, so "" gives one empty id.
        return new ArrayList<>(Arrays.asList(ids.split(",", -1)));
    }
}
