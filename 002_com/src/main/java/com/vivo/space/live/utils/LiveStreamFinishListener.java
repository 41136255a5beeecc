/*
 * Agreement-dialog callback for a live stream activity. A positive answer finishes the activity,
 * and a negative answer leaves it running.
 */
package com.vivo.space.live.utils;

import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.lib.utils.AgreementDialogUtil;

public final class LiveStreamFinishListener implements AgreementDialogUtil.AgreementCallback {

    final LiveStreamActivity liveActivity;

    LiveStreamFinishListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onPositive() {
        liveActivity.finish();
    }

    @Override
    public void onNegative() { }
}
