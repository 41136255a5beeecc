/*
 * Supplies the before-cover layout as a Kotlin Function0, found by view id inside the container
 * given at construction; the lookup runs again on each invoke call.
 */
package com.vivo.space.widget.newproduct.immersive;

import kotlin.jvm.functions.Function0;

public final class BeforeCoverLayoutFinder implements Function0 {
    public final BaseTopNewProductContainer container;

    public BeforeCoverLayoutFinder(BaseTopNewProductContainer container) {
        this.container = container;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return (TopNewProductBeforeCoverLayout) this.container.findViewById(2131296734);
    }
}
