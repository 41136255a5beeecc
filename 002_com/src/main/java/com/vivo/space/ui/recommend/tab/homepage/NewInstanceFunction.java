/*
 * Kotlin Function0 that creates a new RecommendLocalImageUtil on every invoke, with no caching.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import kotlin.jvm.functions.Function0;

public final class NewInstanceFunction implements Function0 {
    public NewInstanceFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new RecommendLocalImageUtil();
    }
}
