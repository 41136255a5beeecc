/*
 * Keeps a bottom sheet's draggable flag in step with the sheet's position and forwards every slide
 * offset to the activity's media view model.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ShareSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final ShareMomentAndTextActivity activity;
    final BottomSheetBehavior<View> behavior;

    ShareSheetCallback(ShareMomentAndTextActivity activity, BottomSheetBehavior<View> behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        ShareMomentAndTextActivity that = this.activity;
        // Once the sheet is hidden, the activity's current behaviour is made non-draggable; a null
        // behaviour is skipped.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            BottomSheetBehavior<View> behavior = that.getBottomSheetBehavior();
            if (behavior != null) {
                behavior.setDraggable(false);
            }
        }
        int i = ShareMomentAndTextActivity.DEFAULT_INDEX;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        BottomSheetBehavior<View> behavior = this.behavior;
        ShareMomentAndTextActivity activity = this.activity;
        // At offset 1.0, which BottomSheetBehavior reports for fully expanded, dragging is turned
        // off, and at 0.0 (collapsed) it is turned back on. Offsets in between leave the flag as
        // it was.
        if (slideOffset == 1.0F) {
            behavior.setDraggable(false);
            int i = ShareMomentAndTextActivity.DEFAULT_INDEX;
        }
        if (slideOffset == 0.0F) {
            behavior.setDraggable(true);
            int i = ShareMomentAndTextActivity.DEFAULT_INDEX;
        }
        // Every offset, including the ones in between, reaches the view model.
        ShareMomentAndTextActivity.getMediaViewModel(activity).updateSlideOffset(slideOffset);
    }
}
