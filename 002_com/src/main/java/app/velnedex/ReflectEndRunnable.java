/*
 * Finishes the reflection step whether it succeeded or failed. It moves the page to step 3, hides
 * the reflection view and reports the end event. On failure it also appends the error code to the
 * light info, and it then sends the status controller to upload.
 */
package app.velnedex;

import android.view.View;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;

import app.coroutines.ActivityReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import app.util2.AnalyticsFacade;

/**
 * describe 反光结束
 */
final class ReflectEndRunnable implements Runnable {
    /**
     * true反光成功，false反光失败
     */
    final boolean success;
    final int errorCode;
    final FaceCheckFragment page;

    ReflectEndRunnable(FaceCheckFragment fragment, boolean result, int code) {
        page = fragment;
        success = result;
        errorCode = code;
    }

    @Override
    public final void run() {
        LogUtils.info("b", "onReflectEnd");
        page.updateStep(3);
        page.reflectView.setVisibility(View.GONE);
        ActivityReportUtils.reportActivityEvent(page, AnalyticsFacade.getInstance(), "velnedex_reflect_end", null, null);
        if (!success) {
            // Only failures add the code, so a success leaves the light info unchanged.
            Param.appendLightLocalInfo(errorCode);
        }

        LogUtils.debug("b", "onReflectEnd go to upload");
        page.statusController.goToUpload();
    }
}
