/*
 * Supplies the container's video layout as a Kotlin Function0, found by view id and cast to
 * BaseTopNewProductVideoLayout; the lookup repeats on every invoke.
 */
package com.vivo.space.widget.newproduct.immersive;

import kotlin.jvm.functions.Function0;

public final class VideoLayoutFinder implements Function0 {
    public final BaseTopNewProductContainer container;

    public VideoLayoutFinder(BaseTopNewProductContainer container) {
        this.container = container;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return (BaseTopNewProductVideoLayout) this.container.findViewById(2131301162);
    }
}
