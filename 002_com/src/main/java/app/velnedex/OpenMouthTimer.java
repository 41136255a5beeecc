/*
 * Countdown that shows the open-mouth prompt on the fragment on each tick and reports an openMouth
 * action-tip event. Its onFinish is empty, so nothing happens when the countdown ends.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.facelivesdk.R;

import app.coroutines.ActivityReportUtils;
import app.util2.AnalyticsFacade;
import app.util2.CountdownTimer;

final class OpenMouthTimer extends CountdownTimer {

    final FaceCheckFragment owner;

    OpenMouthTimer(FaceCheckFragment fragment) {
        // Uses the same 15000 and 3000 arguments as the blink and shake-head timers.
        super(15000L, 3000L);
        owner = fragment;
    }

    @Override
    public final void onTick() {
        FaceCheckFragment.showTipText(owner, R.raw.wbcf_open_mouth);
        ActivityReportUtils.reportActivityEvent(owner, AnalyticsFacade.getInstance(), "velnedex_action_tips", "openMouth", null);
    }

    @Override
    public final void onFinish() {
    }
}
