/*
 * Lazily looks up a view for one of two owners chosen by the type code. Type 0 returns a gradient
 * background inside the larger on-live layout, and any other value returns the suggestion view of
 * a StorageViewHolder.
 */
package com.vivo.space.widget.newproduct.immersive;

import com.vivo.space.fenlalin.result.viewholder.StorageViewHolder;
import com.vivo.space.widget.newproduct.live.widget.GradientBackgroundView;

import kotlin.jvm.functions.Function0;

public final class LargerLayoutBackgroundFinder implements Function0 {
    public final int type;
    public final Object target;

    public LargerLayoutBackgroundFinder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // target must be the type matching this code, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                return (GradientBackgroundView) ((TopImmersiveNewProductOnLiveLargerLayout) this.target).findViewById(2131297882);
            default:
                return StorageViewHolder.findSuggestView((StorageViewHolder) this.target);
        }
    }
}
