/*
 * Ends video encoding for the fragment, either normally or after a timeout, but only while the
 * verify status is 6. A destroyed fragment is ignored, and any other status only logs.
 */
package app.velnedex;

import com.vivo.space.lib.utils.LogUtils;

final class EncodeTimeoutTask implements Runnable {

    final FaceCheckFragment fragment;
    final boolean timedOut;

    EncodeTimeoutTask(FaceCheckFragment fragment, boolean timeout) {
        this.fragment = fragment;
        timedOut = timeout;
    }

    @Override
    public final void run() {
        FaceCheckFragment page = fragment;
        // A destroyed fragment skips all work, including releasing the camera.
        if (page.destroyed) {
        } else if (page.faceVerifyStatus != null && page.faceVerifyStatus.getCurStatus() == 6) {
            LogUtils.info("b", "mFaceVerifyStatus.getCurStatus()=" + page.faceVerifyStatus.getCurStatus());
            // After a timeout the result stays true only if checkLastFrame accepts the last stored
            // frame. Without a timeout it is true.
            boolean result = true;
            if (timedOut) {
                LogUtils.info("b", "onEncodeFinish timeout!");
                if (!page.checkLastFrame(page.lastFrame)) {
                    result = false;
                }
            }
            // The order is: report the encode result, run the timeout handler, then release the
            // camera.
            page.onEncodeFinished(result);
            FaceCheckFragment.onEncodeTimeout(page);
            page.releaseCamera();
        } else {
            LogUtils.warn("b", page.faceVerifyStatus == null ? "mFaceVerifyStatus is NULL!" : "mFaceVerifyStatus.getCurStatus()=" + page.faceVerifyStatus.getCurStatus());
        }
    }
}
