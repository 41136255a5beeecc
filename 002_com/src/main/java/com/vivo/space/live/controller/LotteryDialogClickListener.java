/*
 * Handles a click by closing a lottery dialog and then asking the controller to show the detail
 * dialog for the same lottery in the same activity, with null as the third argument.
 */
package com.vivo.space.live.controller;

import android.view.View;

import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.live.entity.Lottery;

// 同样创建一个 Listener 类处理按钮点击
public final class LotteryDialogClickListener implements View.OnClickListener {
    public final CommentLotteryDialogController.LotteryDialog dialog;
    public final CommentLotteryDialogController controller;
    public final LiveStreamActivity activity;
    public final Lottery lottery;

    public LotteryDialogClickListener(CommentLotteryDialogController.LotteryDialog dialog, CommentLotteryDialogController controller, LiveStreamActivity activity, Lottery lottery) {
        this.dialog = dialog;
        this.controller = controller;
        this.activity = activity;
        this.lottery = lottery;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing first means the old dialog is already closing when the detail dialog is
        // requested.
        dialog.dismiss();
        // 调用controller的方法
        controller.showDetailDialog(activity, lottery, null);
    }
}
