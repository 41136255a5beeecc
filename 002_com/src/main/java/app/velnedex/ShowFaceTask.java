/*
 * Runnable that shows the face guide and countdown and then starts the face check. When the SDK
 * config asks to find the face first, it sets step 2 before doing so.
 */
package app.velnedex;

import com.vivo.space.lib.utils.LogUtils;

final class ShowFaceTask implements Runnable {

    final CheckStartCallback callback;

    ShowFaceTask(CheckStartCallback cb) {
        callback = cb;
    }

    @Override
    public final void run() {
        boolean findFaceFirst = callback.owner.faceSdk.getSdkConfig().isFindFaceFirst();
        FaceCheckFragment page = callback.owner;
        if (findFaceFirst) {
            LogUtils.debug("b", "setCurrentStep(FaceVerifyStatus.Status.FINDFACE)");
            // Step 2 is set before startFaceCheck runs.
            page.faceVerifyStatus.setCurrentStep(2);
        }
        page.faceGuideView.setVisibility(0);
        page.faceCountdownView.setVisibility(0);
        FaceCheckFragment.startFaceCheck(page);
    }
}
