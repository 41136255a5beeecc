/*
 * A Kotlin one-argument function that returns a PieDataConfigBean's value; any other argument type
 * throws ClassCastException.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import config.PieDataConfigBean;

import kotlin.jvm.functions.Function1;

public final class PieEntryValueOfSecond implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((PieDataConfigBean) obj).getValue();
    }
}
