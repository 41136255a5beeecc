/*
 * Builds the lottery result notice dialog for the live room. getCustomView picks one of two
 * layouts, depending on whether the controller's anchor view is visible. It fills the icon, title
 * and subtitle for one of three outcomes (winner, pending or no prize) and reports an exposure
 * event. It then wires the confirm button, detail link and footer link to listeners that each
 * report the click and dismiss this dialog. The outcome code "1", "2" or "3" is passed to every
 * listener as the notice type, so each click is reported with the same outcome as the exposure.
 */
package com.vivo.space.live.controller;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torviria.widget.voperationdialog.VOperationDialog;
import com.vivo.space.R;
import com.vivo.space.databinding.SpaceLiveCommentLotteryNoticeDialogBinding;
import com.vivo.space.forum.activity.fragment.ActionClickListener2;
import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.live.entity.Lottery;
import com.vivo.space.live.entity.LotteryNoticeDto;
import com.vivo.space.live.utils.LiveStatHelper;
import com.vivo.space.live.view.CoverageRefresher;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import app.image3.NetImageLoader;
import app.util5.AppUiUtils;

/**
 * @Description : 中奖提醒弹窗
 */
public final class LotteryNoticeDialog extends VOperationDialog {
    final Activity activity;
    final CommentLotteryDialogController controller ;
    /**
     * Takes precedence over isPending: when both are true, the winner content is shown.
     */
    final boolean isWinner;
    final LotteryNoticeDto noticeDto;
    final boolean isPending ;
    final Lottery lottery;
    /**
     * Shared with the close button and with all three click listeners; the confirm listener skips
     * the refresh when it is null.
     */
    final CoverageRefresher callback ;

    LotteryNoticeDialog(Activity activity, CommentLotteryDialogController controller, boolean isWinner, LotteryNoticeDto noticeDto, boolean isPendingShow, Lottery data, CoverageRefresher showNewNotice) {
        super(activity);
        this.activity = activity;
        this.controller = controller;
        this.isWinner = isWinner;
        this.noticeDto = noticeDto;
        this.isPending = isPendingShow;
        this.lottery = data;
        this.callback = showNewNotice;
    }

    @Override
    public final String getText() {
        return AppUiUtils.getStringRes(R.string.space_live_comment_lottery_notice);
    }

    @Override
    public final void onCloseButtonBound(ImageButton imgBtn) {
        // The close button gets a listener built from type 1, the refresh callback and this
        // dialog.
        imgBtn.setOnClickListener(new ActionClickListener2(1, this.callback, this));
    }

    @Override
    public final View getCustomView() {
        String general;
        View anchorView = CommentLotteryDialogController.getAnchorView(this.controller);
        // A visible anchor view selects the first layout; a null or non-visible anchor selects the
        // second.
        int layoutId = anchorView != null && anchorView.getVisibility() == View.VISIBLE ? 2131493688 : 2131493676;
        View customView = LayoutInflater.from(this.activity).inflate(layoutId, null);
        // Night mode handling is applied to the inflated view before it is bound.
        LibExtendHelper.setViewNightMode(0, customView);
        SpaceLiveCommentLotteryNoticeDialogBinding binding = SpaceLiveCommentLotteryNoticeDialogBinding.bind(customView);

        SpaceVButton confirmButton = binding.confirmButton;
        confirmButton.initStyle();
        // The local hintText is the binding's title view; binding.hintText is a separate view, the
        // detail link wired below.
        TextView hintText = binding.titleText;
        TextView subtitleText = binding.subtitleText;
        AppCompatImageView imgIcon = binding.iconImage;

        if (this.isWinner) {
            // Winner content comes from the notice DTO; with a null DTO, the image and title
            // receive null.
            NetImageLoader.display(getContext(), imgIcon, this.noticeDto != null ? this.noticeDto.getPrizeImg() : null);
            subtitleText.setText(AppUiUtils.getStringRes(R.string.space_live_comment_sent_to_you_account));
            hintText.setText(this.noticeDto != null ? this.noticeDto.getPrizeName() : null);
            general = "1";
        } else if (this.isPending) {
            subtitleText.setText(AppUiUtils.getStringRes(R.string.space_live_comment_wait_to_score));
            hintText.setText(AppUiUtils.getStringRes(R.string.space_live_comment_lottery_not_winner));
            imgIcon.setImageResource(R.drawable.space_live_comment_user_list_ic_prize);
            general = "2";
        } else {
            subtitleText.setText(AppUiUtils.getStringRes(R.string.space_live_comment_get_prize_fail));
            hintText.setText(AppUiUtils.getStringRes(R.string.space_live_comment_no_prize));
            imgIcon.setImageResource(R.drawable.space_live_comment_ic_cat);
            general = "3";
        }

        // Each value is null when its source is null, and the exposure is still reported with
        // those nulls.
        String lotteryName = this.lottery != null ? this.lottery.getLotteryName() : null;
        // Room info is read twice from the coverage view, once for the room id and once for the
        // live times; both reads require that view to be a LivePageCoverageCustomView.
        NewLiveRoomInfo it = ((LivePageCoverageCustomView) controller.getCoverageView()).getRoomInfo();
        String roomId = it != null ? it.getRoomId() : null;
        NewLiveRoomInfo roomInfo = ((LivePageCoverageCustomView) controller.getCoverageView()).getRoomInfo();
        String liveTimes = roomInfo != null ? roomInfo.getLiveTimes() : null;
        String taskId = this.lottery != null ? this.lottery.getTaskId() : null;

        // The exposure is always reported with this flag set to true.
        boolean isReal = true;
        LiveStatHelper.reportActivityExposure(lotteryName, roomId, liveTimes, general, taskId, isReal);

        // A null DTO or a null prize type gives the code 0.
        int prizeCode = this.noticeDto != null && noticeDto.getPrizeType() != null ? noticeDto.getPrizeType() : 0;

        // Takes the first LotteryPrizeType whose status equals the code, falling back to
        // ERROR_TYPE when none matches.
        LotteryPrizeType prizeType2 = LotteryPrizeType.getEntries().stream().filter(lt -> lt.getStatus() == prizeCode).findFirst().orElse(LotteryPrizeType.ERROR_TYPE);

        // Only the real prize type gets the receive prize label and the prize page action; every
        // other type, including ERROR_TYPE, gets the acknowledge label and only refreshes.
        boolean isRealPrize = prizeType2 == LotteryPrizeType.LOTTERY_PRIZE_TYPE_REAL;
        confirmButton.setButtonText(AppUiUtils.getStringRes(isRealPrize ? R.string.space_live_receive_prize : R.string.space_live_i_know));
        confirmButton.getButtonTextView().setTypeface(Typeface.DEFAULT_BOLD);
        // Each of the three listeners gets the same binding, outcome code and callback, plus this
        // dialog so it can dismiss it after handling.
        confirmButton.setOnClickListener(new LotteryConfirmClickListener(isRealPrize, this.activity, this.controller, binding, general, this.lottery, this.callback, this));
        binding.hintText.setOnClickListener(new LotteryDetailClickListener(this.controller, this.activity, this.lottery, this.callback, binding, general, this));
        binding.footerText.setOnClickListener(new LotteryRuleClickListener(this.controller, this.activity, this.lottery, this.callback, binding, general, this));
        return customView;
    }
}
