/*
 * Supplies the container's on-live layout as a Kotlin Function0, found by view id and cast to
 * BaseTopNewProductOnLiveLayout; each invoke repeats the lookup.
 */
package com.vivo.space.widget.newproduct.immersive;

import kotlin.jvm.functions.Function0;

public final class OnLiveLayoutFinder implements Function0 {
    public final BaseTopNewProductContainer container;

    public OnLiveLayoutFinder(BaseTopNewProductContainer container) {
        this.container = container;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return (BaseTopNewProductOnLiveLayout) this.container.findViewById(2131299061);
    }
}
