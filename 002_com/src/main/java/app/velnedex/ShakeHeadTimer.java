/*
 * Countdown that shows the shake-head prompt on the fragment on each tick and reports a shakeHead
 * action-tip event. Its onFinish is empty, so nothing happens when the countdown ends.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.facelivesdk.R;

import app.coroutines.ActivityReportUtils;
import app.util2.AnalyticsFacade;
import app.util2.CountdownTimer;

final class ShakeHeadTimer extends CountdownTimer {

    final FaceCheckFragment owner;

    ShakeHeadTimer(FaceCheckFragment fragment) {
        // Uses the same 15000 and 3000 arguments as the blink and open-mouth timers.
        super(15000L, 3000L);
        owner = fragment;
    }

    @Override
    public final void onTick() {
        FaceCheckFragment.showTipText(owner, R.raw.wbcf_shake_head);
        ActivityReportUtils.reportActivityEvent(owner, AnalyticsFacade.getInstance(), "velnedex_action_tips", "shakeHead", null);
    }

    @Override
    public final void onFinish() {
    }
}
