package com.vivo.space.live.utils;

import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.lib.utils.AgreementHelper;

/**
 * Agreement callback: accepting finishes the live activity, and declining leaves it open.
 */
public final class LiveStreamFinishListener implements AgreementHelper.AgreementCallback  {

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
