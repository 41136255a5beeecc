/*
 * Click listener with five actions picked by caseIndex, each casting target to its own type. The
 * actions are a poster share, saving a draft and leaving a session page, a zone search, dismissing
 * a rule dialog, or reporting an appointment click. Index 4 and above, and negatives, take the
 * default branch.
 */
package com.vivo.space.component.share.component.ui;

import android.view.View;

import com.vivo.space.forum.session.SessionDetailActivity;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.live.fragment.LiveActivityRuleDialogFragment;
import com.vivo.space.live.view.LiveAppointmentLandScapeView;

/**
 * 单击响应视图容器
 * 按caseIndex分发点击事件
 */
public final class ShareDismissClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public ShareDismissClickListener(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                ShareWebPosterDialog.shareToWeChat((ShareWebPosterDialog) this.target);
                return;
            case 1:
                SessionDetailActivity.saveDraftAndExit((SessionDetailActivity) this.target);
                return;
            case 2:
                // Same action as DismissClickListener index 3.
                NewZoneDetailActivity.onSearchIconClick((NewZoneDetailActivity) this.target);
                return;
            case 3:
                ((LiveActivityRuleDialogFragment) this.target).dismiss();
                return;
            default:
                LiveAppointmentLandScapeView.reportAppointmentClick((LiveAppointmentLandScapeView) this.target);
        }
    }
}
