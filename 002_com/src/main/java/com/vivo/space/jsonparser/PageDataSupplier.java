/*
 * Loads anniversary info from ClusterInfoUtils each time this no-argument function is invoked.
 */
package com.vivo.space.jsonparser;

import kotlin.jvm.functions.Function0;

public final class PageDataSupplier implements Function0<Object> {
    @Override
    public final Object invoke() {
        return ClusterInfoUtils.loadAnniversaryInfo();
    }
}
