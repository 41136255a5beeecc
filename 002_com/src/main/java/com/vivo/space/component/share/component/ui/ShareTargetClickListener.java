/*
 * Click listener with seven actions picked by caseIndex, each casting target to what it needs. The
 * actions are a system share, a comment send, returning a zone page to home, syncing a fold view,
 * a kill action in an app list, opening a replier's personal page, and, by default, opening an
 * image preview.
 */
package com.vivo.space.component.share.component.ui;

import android.view.View;

import com.vivo.space.fenlalin.view.resizebleBarChart.AppListManagerView;
import com.vivo.space.forum.activity.fragment.CommentBaseFragment;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.live.view.LiveAppointmentFoldView;
import com.vivo.space.ui.vpick.showpost.VpickShowHeaderVideoFragment;

/**
 * 单击响应视图容器
 * 按caseIndex分发点击事件
 */
public final class ShareTargetClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public ShareTargetClickListener(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                ShareWebPosterDialog.shareToSystem((ShareWebPosterDialog) this.target);
                return;
            case 1:
                CommentBaseFragment.onSendButtonClick((CommentBaseFragment) this.target);
                return;
            case 2:
                int i = NewZoneDetailActivity.DEFAULT_INT;
                ((NewZoneDetailActivity) this.target).setTiTleBackToHome();
                return;
            case 3:
                LiveAppointmentFoldView.syncCoverageInfo((LiveAppointmentFoldView) this.target);
                return;
            case 4:
                final AppListManagerView listManagerView = (AppListManagerView) this.target;
                AppListManagerView.handleKillAction(listManagerView);
                return;
            case 5:
                // Here target is a reply data bean rather than a view or screen; its openId is
                // passed as otherOpenId to the personal page route.
                final ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean = (ForumCommentItemBean.TopReplyDtosBean) target;
                // navigation() is called without a context here, unlike MultiActionClickListener,
                // which passes the view's context.
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal")
                        .withString("otherOpenId", topReplyDtosBean.getOpenId())
                        .navigation();
                return;
            default:
                ((VpickShowHeaderVideoFragment) this.target).openImagePreview();
        }
    }
}
