/*
 * Fetches the second detail content view from the bottom sheet's content layout by id whenever it
 * is invoked. The cast requires that id to point at a BranotroDetailContentView.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.ui.widget.BranotroDetailContentView;

import kotlin.jvm.functions.Function0;

public final class DetailContentSub2Supplier implements Function0 {
    public final BranotroDetailBottomSheetDialog detailFragment;

    public DetailContentSub2Supplier(BranotroDetailBottomSheetDialog detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        return (BranotroDetailContentView)this.detailFragment.getContentLayout().findViewById(R.id.detail_content_sub2);
    }
}
