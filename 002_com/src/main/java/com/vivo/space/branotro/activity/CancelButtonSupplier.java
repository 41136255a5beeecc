/*
 * Looks up the cancel button in the detail bottom sheet's content layout on every invoke. The
 * result therefore reflects whatever view tree the sheet currently holds.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

import kotlin.jvm.functions.Function0;

public final class CancelButtonSupplier implements Function0 {
    public final BranotroDetailBottomSheetDialog detailFragment;

    public CancelButtonSupplier(BranotroDetailBottomSheetDialog detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        return (SpaceVButton)this.detailFragment.getContentLayout().findViewById(R.id.cancelButton);
    }
}
