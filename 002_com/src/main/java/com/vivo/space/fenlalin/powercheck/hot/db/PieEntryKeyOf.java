/*
 * A Kotlin one-argument function that returns a PieDataConfigBean's key; any other argument type
 * throws ClassCastException.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import config.PieDataConfigBean;

import kotlin.jvm.functions.Function1;

public final class PieEntryKeyOf implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((PieDataConfigBean) obj).getKey();
    }
}
