/*
 * Runnable that sets the front camera as the fragment's facing and switches the camera on the
 * fragment's handler. It reports a camera_switch_finished event when the switch completes.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.b.g.h.a_2;

import app.coroutines.ActivityReportUtils;
import app.util2.AnalyticsFacade;
import com.vivo.space.lib.utils.LogUtils;
import switcher.CameraSwitcher;

final class SwitchCameraTask implements Runnable {

    final FaceCheckFragment fragment;

    SwitchCameraTask(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        a_2 facing = a_2.FRONT;
        FaceCheckFragment page = this.fragment;
        // The facing is stored on the fragment before the switch starts, the same order
        // RetryClickListener uses.
        page.setCameraFacing(facing);
        page.cameraSwitcher.switchCamera(page.handler, new CameraSwitcher.SwitchCallback() {
            @Override
            public final void onFinish() {
                LogUtils.debug("b", "switchCamera onFinish");
                AnalyticsFacade instance = AnalyticsFacade.getInstance();
                ActivityReportUtils.reportActivityEvent(SwitchCameraTask.this.fragment, instance, "camera_switch_finished", null, null);
            }
        });
    }
}
