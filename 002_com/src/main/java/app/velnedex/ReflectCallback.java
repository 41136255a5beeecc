/*
 * Answers the reflection check's callbacks for the page. It reports the window's screen
 * brightness, forwards status codes to the reflection view through a posted NotifyStatusRunnable,
 * and logs and reports the reflection start.
 */
package app.velnedex;

import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;

import app.coroutines.ActivityReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import app.util2.AnalyticsFacade;

/**
 * describe 基于相机的动态反光开启/结束回调监听
 */
final class ReflectCallback implements YTAGReflectLiveCheckInterface.a_2 {
    final FaceCheckFragment page;

    ReflectCallback(FaceCheckFragment currentFragment) {
        page = currentFragment;
    }

    @Override
    public final float a() {
        // Returns 0 when the fragment is detached. An attached window can also report -1, which is
        // Android's value for no brightness override.
        if (page.getActivity() != null) {
            return page.getActivity().getWindow().getAttributes().screenBrightness;
        }
        return 0.0F;
    }

    @Override
    public final void a(int errorCode) {
        // The view is not touched here; the update happens inside the posted runnable.
        com.tencent.cloud.huiyansdkface.normal.thread.a_2.b(new NotifyStatusRunnable(this, errorCode));
    }

    @Override
    public final void a(long reflectTime) {
        LogUtils.debug("b", "on reflection start " + reflectTime);
        ActivityReportUtils.reportActivityEvent(page, AnalyticsFacade.getInstance(), "velnedex_reflect_start", null, null);
    }
}
