/*
 * Works as a two-argument Kotlin callback: each key/value string pair becomes a PieConfigInfo with
 * id 0 and the fixed config type, and is appended to the shared results list.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PieConfigPairCollector implements Function2 {
    public final ArrayList results;
    public final String configType;

    public PieConfigPairCollector(String configType, ArrayList results) {
        this.results = results;
        this.configType = configType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String key = (String) obj;
        String value = (String) obj2;
        PieConfigInfo pieConfigInfo = new PieConfigInfo(0L, this.configType, key, value);
        results.add(pieConfigInfo);
        return Unit.INSTANCE;
    }
}
