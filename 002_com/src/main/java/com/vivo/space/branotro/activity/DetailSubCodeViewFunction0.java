/*
 * Each call looks up the sub code image view again in the owning dialog's layout. The function
 * itself keeps no reference to the view it found.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;

import kotlin.jvm.functions.Function0;

public final class DetailSubCodeViewFunction0 implements Function0 {
    /**
     * The dialog whose layout is searched on every invoke.
     */
    public final BranotroDetailBottomSheetDialog owner;

    public DetailSubCodeViewFunction0(BranotroDetailBottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return owner.getLayout().findViewById(R.id.detail_sub_code_iv);
    }
}
