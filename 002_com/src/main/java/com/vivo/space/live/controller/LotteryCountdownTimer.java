/*
 * Drives a lottery countdown in one-second steps and writes its state back into
 * CommentLotteryDialogController through static accessors. Each tick marks the lottery as running,
 * stores the whole seconds left and asks the controller to refresh. The finish marks the lottery
 * ended and pushes a final countdown to the prize info layouts of the portrait, landscape and fold
 * views. It then closes the controller's dialog and notifies the callback. Nothing happens until
 * start() is called.
 */
package com.vivo.space.live.controller;

import android.os.CountDownTimer;

import com.torviria.widget.voperationdialog.VOperationDialog;
import com.vivo.space.live.view.LiveLandScapeViewGroup;
import com.vivo.space.live.view.LivePageCoverLayout;
import com.vivo.space.live.view.LivePageCoverageCustomView.CountdownCallback;
import com.vivo.space.live.view.LivePrizeInfoViewLayout;
import com.vivo.space.live.view.LiveRoomOverlayLayout;

import app.ui.DialogUtils;

// 抽奖倒计时
public final class LotteryCountdownTimer extends CountDownTimer {
    final CommentLotteryDialogController controller;
    final CountdownCallback callback;


    LotteryCountdownTimer(long millisInFuture, CommentLotteryDialogController controller, CountdownCallback callback) {
        // millisInFuture is the total duration, and ticks arrive every 1000 ms.
        super(millisInFuture, 1000L);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        // 设置倒计时结束的状态为true
        CommentLotteryDialogController.setLotteryEnded(controller, true);

        // 更新各布局的倒计时显示
        LiveRoomOverlayLayout portraitLayout = CommentLotteryDialogController.getPortraitAnimView(controller);
        // Each of the three views, and its prize info layout, may be absent and is skipped when
        // null. Every layout that is present gets the remaining time with true.
        if (portraitLayout != null) {
            LivePrizeInfoViewLayout layout = portraitLayout.getPrizeInfoLayout();
            if (layout != null) {
                layout.updateCountdown(CommentLotteryDialogController.getRemainingTime(controller), true);
            }
        }
        LiveLandScapeViewGroup landscapeLayout = CommentLotteryDialogController.getLandscapeView(controller);
        if (landscapeLayout != null) {
            LivePrizeInfoViewLayout layout = landscapeLayout.getPrizeInfoLayout();
            if (layout != null) {
                layout.updateCountdown(CommentLotteryDialogController.getRemainingTime(controller), true);
            }
        }
        LivePageCoverLayout foldLayout = CommentLotteryDialogController.getFoldAnimView(controller);
        if (foldLayout != null) {
            LivePrizeInfoViewLayout layout = foldLayout.getPrizeInfoLayout();
            if (layout != null) {
                layout.updateCountdown(CommentLotteryDialogController.getRemainingTime(controller), true);
            }
        }

        // 关闭弹窗
        VOperationDialog dialog = CommentLotteryDialogController.getDialog(controller);
        // The dialog is closed before the callback runs, so the callback always follows the
        // dismissal.
        if (dialog != null) {
            DialogUtils.dismissDialog2(dialog);
        }

        // 调用回调
        callback.onCountdownFinished();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // 设置倒计时未结束的状态为false
        CommentLotteryDialogController.setLotteryEnded(controller, false);

        // 计算剩余时间（秒）
        CommentLotteryDialogController.setRemainingTime(controller, millisUntilFinished / 1000L);
        CommentLotteryDialogController.updateCountdown(controller);
    }
}
