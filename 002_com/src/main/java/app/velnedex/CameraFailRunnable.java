/*
 * Runnable that records a camera-open failure on the page's status controller, then passes the
 * stored inner error to the page's error handling.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

import com.vivo.space.lib.utils.LogUtils;

/**
 * describe 打开相机失败时回调
 */
final class CameraFailRunnable implements Runnable {
    final WbFaceInnerError innerError;
    final FaceCheckFragment page;

    CameraFailRunnable(FaceCheckFragment fragment, WbFaceInnerError wbFaceInnerError) {
        page = fragment;
        innerError = wbFaceInnerError;
    }

    @Override
    public final void run() {
        // Status 9 is recorded before handleInnerError runs.
        page.statusController.setStatus(9);
        LogUtils.debug("b", "camera fail, need trans thread");
        page.handleInnerError(innerError);
    }
}
