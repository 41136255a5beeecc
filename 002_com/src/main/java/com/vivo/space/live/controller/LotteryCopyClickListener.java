/*
 * Handles a click in a lottery dialog in four steps. It may copy the lottery's comment key to the
 * clipboard, then closes the dialog, tells the callback about the dismissal, and finally sends a
 * trace event with the lottery name, room id and live times.
 */
package com.vivo.space.live.controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.stats.VivoDataReportUtils;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.live.entity.Lottery;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.live.view.LivePageCoverageCustomView.LotteryCallback;

import java.util.HashMap;
import java.util.Map;

// 单独创建 Listener 类（处理复制点击事件）
public final class LotteryCopyClickListener implements View.OnClickListener {
    /**
     * The clipboard copy runs only when this flag is false.
     */
    public final boolean copyEnabled;
    public final LiveStreamActivity activity;
    public final Lottery lottery;
    public final CommentLotteryDialogController.LotteryDialog dialog;
    public final LotteryCallback callback;
    public final CommentLotteryDialogController controller;

    public LotteryCopyClickListener(
            boolean copyEnabled,
            LiveStreamActivity activity,
            Lottery lottery,
            CommentLotteryDialogController.LotteryDialog dialog,
            LotteryCallback callback,
            CommentLotteryDialogController controller
    ) {
        this.copyEnabled = copyEnabled;
        this.activity = activity;
        this.lottery = lottery;
        this.dialog = dialog;
        this.callback = callback;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // 处理“复制”逻辑
        if (!copyEnabled) {
            // The copied text is the comment key, under the clip label commentKey, and it replaces
            // whatever the clipboard held.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("commentKey", lottery.getCommentKey());
            clipboard.setPrimaryClip(clip);
        }
        // 关闭对话框
        dialog.dismiss();
        callback.onDismiss();

        String activityName = lottery.getLotteryName();
        // getCoverageView() must return a LivePageCoverageCustomView or the cast throws. Room info
        // is read once per field, and a null room info leaves both values null.
        NewLiveRoomInfo roomInfo = ((LivePageCoverageCustomView) controller.getCoverageView()).getRoomInfo();
        String roomId = roomInfo != null ? roomInfo.getRoomId() : null;
        roomInfo = ((LivePageCoverageCustomView) controller.getCoverageView()).getRoomInfo();
        String liveTimes = roomInfo != null ? roomInfo.getLiveTimes() : null;

        HashMap params = new HashMap();
        // A null name, room id or live times is reported as an empty string, so the event always
        // carries all three keys.
        params.put("activity_name", activityName != null ? activityName : "");
        params.put("video_id", roomId != null ? roomId : "");
        params.put("id", liveTimes != null ? liveTimes : "");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|019|01|077", params);
    }
}
