/*
 * Click listener whose behaviour depends on the action code given at construction. Each case casts
 * target to one specific type and calls one method on it, so the code and the target type must
 * agree or onClick throws a ClassCastException. Codes 0 to 3 cover a bottom sheet, a brief-editing
 * activity, a follow button and a video controller; every other code hides a forum input panel.
 */
package com.vivo.space.ewarranty.activity;

import android.view.View;

import com.vivo.space.branotro.activity.BranotroDetailBottomSheetDialog;
import com.vivo.space.forum.layout.ForumBottomInputController;
import com.vivo.space.forum.personal.NewChangeBriefActivity;
import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;

import brand.video.BrandDynamicVideoController;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Every value outside 0 to 3 reaches the default branch, which expects a
     * ForumBottomInputController.
     */
    public final int action;
    public final Object target;

    public SwitchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                BranotroDetailBottomSheetDialog.onManualClick((BranotroDetailBottomSheetDialog) target);
                break;

            case 1: {
                int defaultCode = NewChangeBriefActivity.DEFAULT_CODE;
                ((NewChangeBriefActivity) target).finish();
                break;
            }

            case 2:
                ForumUserFollowAndFansViewHolder.onFollowButtonClick((ForumUserFollowAndFansViewHolder) target);
                break;

            case 3:
                BrandDynamicVideoController.togglePlayPause((BrandDynamicVideoController) target);
                break;

            default:
                ForumBottomInputController.hideInputPanel((ForumBottomInputController) target);
                break;
        }
    }
}
