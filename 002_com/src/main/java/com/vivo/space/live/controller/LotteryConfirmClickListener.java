/*
 * Click handler for the confirm button of the lottery notice dialog; its behaviour is fixed at
 * construction by whether the prize is real. For a real prize it opens the prize page, using the
 * URL from the room settings or a built-in default, and then reports the click with the button
 * text and the notice type. Otherwise it only refreshes the coverage through the optional
 * callback. Either way, the notice dialog is dismissed last.
 */
package com.vivo.space.live.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.databinding.SpaceLiveCommentLotteryNoticeDialogBinding;
import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.forum.entity.SettingsVO;
import com.vivo.space.live.entity.Lottery;
import com.vivo.space.live.view.CoverageRefresher;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.service.utils.ServiceStartHelper;

/**
 * @Description : 领取奖品/知道了 点击
 */
public final class LotteryConfirmClickListener implements View.OnClickListener {
    /**
     * True only when LotteryNoticeDialog resolved the prize type to the real prize type; the same
     * test sets the button label.
     */
    public final boolean isPrizeMode;
    public final Activity activity;
    public final CommentLotteryDialogController controller;
    public final SpaceLiveCommentLotteryNoticeDialogBinding binding;
    public final String noticeType;
    public final Lottery lottery;
    public final CoverageRefresher callback;
    public final LotteryNoticeDialog dialog;

    public LotteryConfirmClickListener(boolean isRealPrize, Activity activity, CommentLotteryDialogController controller, SpaceLiveCommentLotteryNoticeDialogBinding binding, String type, Lottery data, CoverageRefresher showNewNotice, LotteryNoticeDialog dialog) {
        this.isPrizeMode = isRealPrize;
        this.activity = activity;
        this.controller = controller;
        this.binding = binding;
        this.noticeType = type;
        this.lottery = data;
        this.callback = showNewNotice;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.isPrizeMode) {
            ServiceStartHelper serviceStartHelper = new ServiceStartHelper(this.activity);
            CommentLotteryDialogController commentLotteryDialogController = this.controller;

            // The controller's coverage view must be a LivePageCoverageCustomView, or this cast
            // fails.
            NewLiveRoomInfo roomInfo = ((LivePageCoverageCustomView) commentLotteryDialogController.getCoverageView()).getRoomInfo();
            SettingsVO settingsVO;
            String str;
            // Null room info, null settings or a null prize URL all lead to the default page.
            if (roomInfo == null || (settingsVO = roomInfo.getSettingsVO()) == null || (str = settingsVO.getMyPrizeUrl()) == null) {
                str = "https://rewards.example/activity/link/myprize";
            }

            serviceStartHelper.startServiceWithOptions(1, str, true);

            TextView textView = this.binding.confirmButton.getButtonTextView();
            CharSequence charSequence;
            String text;
            // A missing button text view or missing text is reported as an empty string.
            if (textView == null || (charSequence = textView.getText()) == null || (text = charSequence.toString()) == null) {
                text = "";
            }
            // The notice type is the outcome code set by the dialog: "1" for a winner, "2" for
            // pending, "3" for no prize.
            CommentLotteryDialogController.reportLotteryClick(commentLotteryDialogController, text, this.noticeType, this.lottery);
        } else {
            CoverageRefresher callback = this.callback;
            if (callback != null) {
                callback.refreshCoverage();
            }
        }

        // Runs after either branch, so the dialog closes even when there is no callback.
        this.dialog.dismiss();
    }
}
