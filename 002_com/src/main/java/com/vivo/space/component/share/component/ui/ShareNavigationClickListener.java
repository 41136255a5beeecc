/*
 * Click listener whose caseIndex selects a poster share, a message-state reset, a menu dialog, a
 * dialog dismissal or an appointment sync, each on a target cast to the type it expects.
 */
package com.vivo.space.component.share.component.ui;

import android.view.View;

import com.vivo.space.forum.activity.NewForumMessageCenterActivity;
import com.vivo.space.forum.session.SessionDetailActivity;
import com.vivo.space.live.fragment.LiveActivityRuleDialogFragment;
import com.vivo.space.live.view.LiveAppointmentLandScapeView;

/**
 * 单击响应视图容器
 * 按caseIndex分发点击事件
 */
public final class ShareNavigationClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    /**
     * The int parameter is stored as caseIndex and never changes.
     */
    public ShareNavigationClickListener(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0, 1, 3 and 4 each cast target to their own type; index 2 does nothing. Index 5 and above sync a
        // LiveAppointmentLandScapeView, and a mismatched target throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                ShareWebPosterDialog.shareToWeibo(((ShareWebPosterDialog) this.target));
                return;
            case 1:
                NewForumMessageCenterActivity.resetMessageState((NewForumMessageCenterActivity) this.target);
                return;
            case 2:
                // Target is never cast here, so this index accepts any target, null included.
                return;
            case 3:
                SessionDetailActivity.showMoreDialog((SessionDetailActivity) this.target);
                return;
            case 4:
                ((LiveActivityRuleDialogFragment) this.target).dismiss();
                return;
            default:
                LiveAppointmentLandScapeView.syncCoverageInfo((LiveAppointmentLandScapeView) this.target);
        }
    }
}
