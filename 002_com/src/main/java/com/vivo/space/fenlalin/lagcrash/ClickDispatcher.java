/*
 * One click listener shared by three screens, with target cast to match the action the kind
 * selects. Kind 0 calls setTiTleBackToHome on a LagCrashCheckActivity, and kind 1 opens the
 * ShoppingBagFragment order list. Any other kind starts photo capture through CameraPhotoDelegate.
 * The clicked view itself is never read.
 */
package com.vivo.space.fenlalin.lagcrash;

import android.view.View;

import com.vivo.space.imagepicker.picker.adapter.CameraPhotoDelegate;
import com.vivo.space.live.fragment.ShoppingBagFragment;

// Forwards the click to the handler selected by dispatchKind
public final class ClickDispatcher implements View.OnClickListener {
    public final int dispatchKind;
    public final Object target;

    public ClickDispatcher(Object target, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.dispatchKind) {
            case 0 -> {
                ((LagCrashCheckActivity) this.target).setTiTleBackToHome();
            }
            case 1 -> ShoppingBagFragment.openOrderList((ShoppingBagFragment) this.target);
            default -> CameraPhotoDelegate.launchPhotoCapture((CameraPhotoDelegate) this.target);
        }
    }
}
