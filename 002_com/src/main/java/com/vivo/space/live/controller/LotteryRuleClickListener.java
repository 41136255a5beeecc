/*
 * Handles the footer link of the lottery notice dialog. It asks the controller to show the user
 * list dialog for this lottery and passes the refresh callback through. It then reports the click
 * with the footer text and the notice type, and finally dismisses the notice dialog.
 * LotteryNoticeDialog creates it with the same binding, outcome code and callback it gives the
 * confirm and detail listeners.
 */
package com.vivo.space.live.controller;

import android.app.Activity;
import android.view.View;

import com.vivo.space.databinding.SpaceLiveCommentLotteryNoticeDialogBinding;
import com.vivo.space.live.entity.Lottery;
import com.vivo.space.live.view.CoverageRefresher;

/**
 * @Description : 奖品名单点击
 */
public final class LotteryRuleClickListener implements View.OnClickListener {
    public final CommentLotteryDialogController controller ;
    public final Activity activity ;
    public final Lottery lottery ;
    public final CoverageRefresher callback ;
    public final SpaceLiveCommentLotteryNoticeDialogBinding binding ;
    public final String noticeType ;
    public final LotteryNoticeDialog dialog ;

    public LotteryRuleClickListener(CommentLotteryDialogController controller, Activity activity, Lottery data, CoverageRefresher showNewNotice, SpaceLiveCommentLotteryNoticeDialogBinding binding, String type, LotteryNoticeDialog dialog) {
        this.controller = controller;
        this.activity = activity;
        this.lottery = data;
        this.callback = showNewNotice;
        this.binding = binding;
        this.noticeType = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CoverageRefresher coverageRefresher = this.callback;
        // The user list opens before the notice closes, and the callback is passed on rather than
        // run here.
        this.controller.showUserListDialog(this.activity, this.lottery, coverageRefresher);

        // The reported text is the footer link's own label, so the report tells this click apart
        // from the detail and confirm clicks.
        String text = this.binding.footerText.getText().toString();
        CommentLotteryDialogController.reportLotteryClick(this.controller, text, this.noticeType, this.lottery);
        this.dialog.dismiss();
    }
}
