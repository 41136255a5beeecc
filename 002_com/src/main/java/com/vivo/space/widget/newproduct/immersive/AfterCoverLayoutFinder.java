/*
 * Supplies a view lazily as a Kotlin Function0, picking the lookup by the type code fixed at
 * construction.
 */
package com.vivo.space.widget.newproduct.immersive;

import com.vivo.space.fenlalin.result.viewholder.LagCrashViewHolder;

import kotlin.jvm.functions.Function0;

public final class AfterCoverLayoutFinder implements Function0 {
    public final int type;
    public final Object target;

    public AfterCoverLayoutFinder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Type 0 casts target to BaseTopNewProductContainer and finds a child by id; any other
        // value treats target as a LagCrashViewHolder, so target must match type or the cast
        // throws.
        switch (this.type) {
            case 0:
                return (TopNewProductAfterCoverLayout) ((BaseTopNewProductContainer) this.target).findViewById(2131296439);
            default:
                return LagCrashViewHolder.getRecyclerView((LagCrashViewHolder) this.target);
        }
    }
}
