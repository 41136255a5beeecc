/*
 * Called when recording finishes: records that on the verify status, then finishes the live check
 * if the mode and the current live-check type agree. Mode "1" needs live check 1 and, when YT
 * recording is enabled, the native recording to be done. Mode "2" needs live check 2 and all
 * actions finished.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.record.a_2;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

import com.vivo.space.lib.utils.LogUtils;

final class RecordFinishListener implements a_2 {

    final FaceCheckFragment fragment;

    RecordFinishListener(FaceCheckFragment f) {
        fragment = f;
    }

    @Override
    public final void a() {
        LogUtils.info("b", "onWbRecordFinish");
        FaceCheckFragment f = fragment;
        // Recording is marked finished before getCurLiveCheck is read.
        f.faceVerifyStatus.onRecordFinish();
        int curLiveCheck = f.faceVerifyStatus.getCurLiveCheck();
        LogUtils.info("b", "curLiveCheck=" + curLiveCheck);
        if (f.verifyMode.equals("1")) {
            if (curLiveCheck != 1) {
                return;
            }
            if (f.faceSdk.getSdkConfig().isYtRecordEnabled() && !YTPoseDetectJNIInterface.isRecordingDone()) {
                return;
            }
            LogUtils.debug("b", "=================end silentCheck======================");
            f.faceVerifyStatus.finishLiveCheck();
            return;
        }
        if (f.verifyMode.equals("2")) {
            if (curLiveCheck != 2) {
                return;
            }
            if (f.faceVerifyStatus.isActCheckFinished()) {
                LogUtils.debug("b", "=================end actCheck======================");
                f.faceVerifyStatus.finishLiveCheck();
            }
        }
    }
}
