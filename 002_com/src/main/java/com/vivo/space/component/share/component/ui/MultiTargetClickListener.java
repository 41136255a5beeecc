/*
 * Click listener shared by ten unrelated screens. caseIndex picks the action and target is cast to
 * the matching type, so each index must be paired with its own kind of target. Indexes 1 and 5
 * call instance methods on the target, and the rest pass it to static handlers. Any index above 8
 * or below 0 dismisses a video overlay's pause layout.
 */
package com.vivo.space.component.share.component.ui;

import android.view.View;

import com.vivo.space.fenlalin.powercheck.PowerCheckActivity;
import com.vivo.space.forum.activity.fragment.CommentBaseFragment;
import com.vivo.space.forum.activity.fragment.ForumFragment;
import com.vivo.space.forum.widget.ForumMedalDialogFragment;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.live.fragment.GetPrizeInfoFragment;
import com.vivo.space.live.view.LiveAppointmentFoldView;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.ui.vpick.showpost.VideoOverlayView;

/**
 * 单击响应视图容器
 * 按caseIndex分发点击事件
 */
public final class MultiTargetClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    /**
     * The int parameter is stored as caseIndex and never changes.
     */
    public MultiTargetClickListener(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                ShareWebPosterDialog.shareToMoments(((ShareWebPosterDialog) this.target));
                return;
            case 1:
                int i = PowerCheckActivity.DEFAULT_INT;
                ((PowerCheckActivity) this.target).onBackPressed();
                return;
            case 2:
                // Same target type as ShareSmallClickListener index 1 and ShareTargetClickListener
                // index 1, which handle the emoji and send clicks of the same fragment.
                CommentBaseFragment.onReplyInputClick(((CommentBaseFragment) this.target));
                return;
            case 3:
                ForumFragment.refreshPage((ForumFragment) this.target);
                return;
            case 4:
                ForumMedalDialogFragment.loadMedalInfo((ForumMedalDialogFragment) this.target);
                return;
            case 5:
                int j = NewZoneDetailActivity.DEFAULT_INT;
                ((NewZoneDetailActivity) this.target).setTiTleBackToHome();
                return;
            case 6:
                // Counterpart of MultiActionClickListener index 2, which requests the first prize
                // on the same fragment type.
                GetPrizeInfoFragment.requestThirdPrize(((GetPrizeInfoFragment) this.target));
                return;
            case 7:
                LiveAppointmentFoldView.reportAppointmentClick((LiveAppointmentFoldView) this.target);
                return;
            case 8:
                LivePageCoverageCustomView.hideShopAndLike((LivePageCoverageCustomView) this.target);
                return;
            default:
                VideoOverlayView.dismissPauseLayout((VideoOverlayView) this.target);
        }
    }
}
