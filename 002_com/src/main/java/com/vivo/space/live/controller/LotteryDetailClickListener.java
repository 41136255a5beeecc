/*
 * Handles the detail link of the lottery notice dialog. It asks the controller to show the detail
 * dialog for this lottery with the same refresh callback, then reports the click using the link's
 * text and the notice type, and finally dismisses the notice. LotteryNoticeDialog creates it and
 * sets it on the hint text view.
 */
package com.vivo.space.live.controller;

import android.app.Activity;
import android.view.View;

import com.vivo.space.databinding.SpaceLiveCommentLotteryNoticeDialogBinding;
import com.vivo.space.live.entity.Lottery;
import com.vivo.space.live.view.CoverageRefresher;

/**
 * @Description : 查看详情点击
 */
public final class LotteryDetailClickListener implements View.OnClickListener {
    public final CommentLotteryDialogController controller;
    public final Activity activity;
    public final Lottery lottery;
    public final CoverageRefresher callback;
    public final SpaceLiveCommentLotteryNoticeDialogBinding binding;
    public final String noticeType;
    public final LotteryNoticeDialog dialog;

    public LotteryDetailClickListener(CommentLotteryDialogController controller, Activity activity, Lottery data, CoverageRefresher showNewNotice, SpaceLiveCommentLotteryNoticeDialogBinding binding, String type, LotteryNoticeDialog dialog) {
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
        // The detail dialog opens before the notice is dismissed, and the refresh callback is
        // passed on rather than run here.
        controller.showDetailDialog(this.activity, this.lottery, this.callback);
        String text = this.binding.hintText.getText().toString();
        CommentLotteryDialogController.reportLotteryClick(controller, text, this.noticeType, this.lottery);
        this.dialog.dismiss();
    }
}
