/*
 * Kotlin-callable supplier that returns ClusterInfoUtils.getForumData() on each call.
 */
package com.vivo.space.jsonparser;

import kotlin.jvm.functions.Function0;

public final class ForumDataSupplier implements Function0<Object> {
    @Override
    public Object invoke() {
        return ClusterInfoUtils.getForumData();
    }
}
