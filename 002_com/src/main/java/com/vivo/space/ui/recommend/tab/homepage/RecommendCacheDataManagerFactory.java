/*
 * Returns a new RecommendCacheDataManager on every invoke, acting as a Kotlin Function0 supplier.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import kotlin.jvm.functions.Function0;

public final class RecommendCacheDataManagerFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new RecommendCacheDataManager();
    }
}
