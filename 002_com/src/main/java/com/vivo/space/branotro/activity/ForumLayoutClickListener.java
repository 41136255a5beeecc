/*
 * Sends a click to one of three static handlers picked by kind. The handlers allow a non-local
 * code in the detail bottom sheet, resume brand video playback, or open post detail comments.
 */
package com.vivo.space.branotro.activity;

import android.view.View;

import brand.video.BrandDynamicVideoController;
import com.vivo.space.forum.layout.ForumBottomInputController;

public final class ForumLayoutClickListener implements View.OnClickListener {
    public final int kind;
    public final Object clickTarget;

    public ForumLayoutClickListener(Object clickTarget, int kind) {
        this.kind = kind;
        this.clickTarget = clickTarget;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 reaches the comments handler, which needs a
        // ForumBottomInputController target.
        switch (kind) {
            case 0:
                BranotroDetailBottomSheetDialog.onNonLocalCodeAllowed((BranotroDetailBottomSheetDialog) clickTarget);
                return;
            case 1:
                BrandDynamicVideoController.resumePlayback((BrandDynamicVideoController) clickTarget);
                return;
            default:
                ForumBottomInputController.openPostDetailComments((ForumBottomInputController) clickTarget);
                return;
        }
    }
}
