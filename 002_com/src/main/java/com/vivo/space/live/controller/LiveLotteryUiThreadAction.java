/*
 * Kotlin no-argument function that posts CommentLotteryDialogController.updateButtonsAndTasks,
 * with the stored controller and flag, to the activity's UI thread, and returns Unit.
 */
package com.vivo.space.live.controller;

import com.vivo.livebasesdk.LiveStreamActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 在 Activity 的 UI 线程上调用 CommentLotteryDialogController 的更新。 */
public final class LiveLotteryUiThreadAction implements Function0 {

    public final LiveStreamActivity activity;
    public final CommentLotteryDialogController dialogController;
    /**
     * Passed unchanged to updateButtonsAndTasks as its second argument.
     */
    public final boolean showLottery;

    public LiveLotteryUiThreadAction(LiveStreamActivity activity, CommentLotteryDialogController dialogController,
                              boolean showLottery) {
        this.activity = activity;
        this.dialogController = dialogController;
        this.showLottery = showLottery;
    }

    @Override
    public final Object invoke() {
        // Copied into final locals so that the anonymous Runnable can capture them.
        final CommentLotteryDialogController ctrl = dialogController;
        final boolean show = showLottery;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                CommentLotteryDialogController.updateButtonsAndTasks(ctrl, show);
            }
        });
        // runOnUiThread runs the update at once when already on the UI thread and queues it
        // otherwise, so the update may still be pending when Unit is returned.
        return Unit.INSTANCE;
    }
}
