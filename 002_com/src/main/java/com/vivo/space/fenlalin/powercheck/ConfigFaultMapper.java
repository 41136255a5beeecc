/*
 * Maps a PowerCheckItem to its fail description; any other argument type makes the cast throw
 * ClassCastException.
 */
package com.vivo.space.fenlalin.powercheck;

import kotlin.jvm.functions.Function1;

public final class ConfigFaultMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PowerCheckItem powerCheckItem = (PowerCheckItem) obj;
        return powerCheckItem.getFailDes();
    }
}
