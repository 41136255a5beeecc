/*
 * Returns the detail card container from the bottom sheet's content layout by searching by id on
 * each invoke. The match is cast to SpaceConstraintLayout, so the id must name that kind of view.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;

import kotlin.jvm.functions.Function0;

public final class DetailCardLayoutSupplier implements Function0 {
    public final BranotroDetailBottomSheetDialog detailFragment;

    public DetailCardLayoutSupplier(BranotroDetailBottomSheetDialog detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        return (SpaceConstraintLayout)this.detailFragment.getContentLayout().findViewById(R.id.detail_card_layout);
    }
}
