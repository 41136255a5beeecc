package com.vivo.space.branotro.data.uibean.personalized;

import java.util.ArrayList;

import com.vivo.space.lib.sp.CachePreferences;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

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
        return (ArrayList<String>) CollectionsKt.toCollection(
                StringsKt.y(ids, new String[]{","}),
                new ArrayList<>()
        );
    }
}
