/*
 * Performs the same lookup as the second-sub-view supplier but for the third sub-view. Each invoke
 * searches the sheet's content layout by id and casts the match to BranotroDetailContentView.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.ui.widget.BranotroDetailContentView;

import kotlin.jvm.functions.Function0;

public final class DetailContentSub3Supplier implements Function0 {
    public final BranotroDetailBottomSheetDialog detailFragment;

    public DetailContentSub3Supplier(BranotroDetailBottomSheetDialog detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        return (BranotroDetailContentView)this.detailFragment.getContentLayout().findViewById(R.id.detail_content_sub3);
    }
}
