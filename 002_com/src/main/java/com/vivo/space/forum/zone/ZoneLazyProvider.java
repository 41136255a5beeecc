/*
 * Lazy supplier for two targets, chosen by the type code set at construction. Code 0 builds the
 * zone fragment's post tab adapter; any other code returns the gift item view holder's title view.
 */
package com.vivo.space.forum.zone;

import com.vivo.space.ui.floatingwindow.OutGiftItemViewHolder;

import kotlin.jvm.functions.Function0;

public final class ZoneLazyProvider implements Function0 {
    public final int type;
    public final Object target;

    public ZoneLazyProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Nothing is cached here, so every invoke call runs the chosen factory again.
        Object itemType = this.target;
        switch (type) {
            case 0:
                return NewZoneFragment.createPostTabAdapter((NewZoneFragment) itemType);
            default:
                return OutGiftItemViewHolder.getTitleView((OutGiftItemViewHolder) itemType);
        }
    }
}
