/*
 * Supplies medal info on invoke by returning ClusterInfoUtils.loadMedalInfo().
 */
package com.vivo.space.jsonparser;

import kotlin.jvm.functions.Function0;

public final class RecommendDataSupplier2 implements Function0 {
    @Override
    public final Object invoke() {
        return ClusterInfoUtils.loadMedalInfo();
    }
}
