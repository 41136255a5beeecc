/*
 * Kotlin Function0 factory: each invoke call returns a newly built RelatedPageManager.
 */
package com.vivo.space.ui.relatedpage;

import kotlin.jvm.functions.Function0;

public final class RelatedPageManagerFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new RelatedPageManager();
    }
}
