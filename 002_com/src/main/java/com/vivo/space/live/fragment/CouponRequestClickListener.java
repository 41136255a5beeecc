/*
 * Forwards a click on its view to the coupon dialog fragment's requestData. The listener only
 * holds a reference to the fragment and does no work of its own.
 */
package com.vivo.space.live.fragment;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

public final class CouponRequestClickListener implements View.OnClickListener {
    public final LiveLandSpaceCouponDialogFragment fragment;

    public CouponRequestClickListener(LiveLandSpaceCouponDialogFragment liveLandSpaceCouponDialogFragment) {
        this.fragment = liveLandSpaceCouponDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveLandSpaceCouponDialogFragment fragment = this.fragment;
        // Launch the coupon request in the fragment's lifecycle scope.
        fragment.requestData();
    }
}
