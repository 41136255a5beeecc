/*
 * Reacts to the detector's delay-calculation signal by posting work through a_2.b. That work moves
 * the fragment's light state from 1 to 2, refreshes the light UI and reports an event. From any
 * other state it only logs a warning.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.normal.thread.a_2;

import app.coroutines.ActivityReportUtils;
import app.util2.AnalyticsFacade;
import detect.OnDelayCalcListener;
import com.vivo.space.lib.utils.LogUtils;

final class DelayCalcCallback implements OnDelayCalcListener {

    final FaceCheckFragment fragment;

    DelayCalcCallback(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDelayCalc() {
        // The state check and UI update run inside the posted Runnable, so lightState is read when
        // it runs, not when the callback fired.
        a_2.b(new Runnable() {
            @Override
            public final void run() {
                LogUtils.info("b", "onDelayCalc");
                DelayCalcCallback callback = DelayCalcCallback.this;
                // Only state 1 may advance. For example, with lightState 3 the warning branch logs
                // and nothing changes.
                if (callback.fragment.lightState == 1) {
                    FaceCheckFragment page = callback.fragment;
                    page.setLightState(2);
                    page.updateLightUi();
                    ActivityReportUtils.reportActivityEvent(page, AnalyticsFacade.getInstance(), "velnedex_reflect_delaycal", null, null);
                    return;
                }
                LogUtils.warn("b", "curLightState\uff1a" + callback.fragment.lightState + ",cant switch to STATE_DETECT_DELAY");
            }
        });
    }
}
