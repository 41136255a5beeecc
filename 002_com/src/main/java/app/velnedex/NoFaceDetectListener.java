/*
 * Resets the face check when the detector loses the face. It returns after only a log line if
 * there is no verify status, if the status is 6 or higher, or in status 4 with live check 3 and a
 * light state above 1. Otherwise it reports an event and restores the countdown and tips when the
 * status is 5. It then cancels timers and sets step 2. For modes containing "3", it also hides the
 * overlay and resets the light state to 0.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.facelivesdk.R;

import app.coroutines.ActivityReportUtils;
import app.util2.AnalyticsFacade;
import detect.OnNoFaceListener;
import com.vivo.space.lib.utils.LogUtils;
import drarezo.live.LiveManager;

final class NoFaceDetectListener implements OnNoFaceListener {

    final FaceCheckFragment fragment;

    NoFaceDetectListener(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNoFace() {
        String message;
        FaceCheckFragment page = fragment;

        if (page.faceVerifyStatus == null) {
            message = "mFaceVerifyStatus is null,return";

        } else if ((page.faceVerifyStatus.getCurStatus()) >= 6) {
            message = "already in upload,no need reset";

        } else {
            if ((page.faceVerifyStatus.getCurStatus()) == 4) {
                if ((page.faceVerifyStatus.getCurLiveCheck()) == 3) {
                    int lightState = page.lightState;
                    // Only light states 0 and 1 are still reset here. From state 2 on, the light
                    // check is left running.
                    if (lightState > 1) {
                        message = "mState=" + lightState + ",no need reset";
                        LogUtils.info("b", message);
                        return;
                    }
                }
            }
            LogUtils.info("b", "onDetectNoFace");
            if ((page.faceVerifyStatus.getCurStatus()) == 5) {
                ActivityReportUtils.reportActivityEvent(page, AnalyticsFacade.getInstance(), "willpage_play_detect_intermediate", null, null);
                // 8 and 0 are View.GONE and View.VISIBLE, so the will guide hides and the
                // countdown shows again.
                page.willGuideView.setVisibility(8);
                page.faceCountdownView.setVisibility(0);
                if (page.showActionTip) {
                    page.actionTipView.setVisibility(0);
                    page.actionTipTextView.setVisibility(0);
                }
                LiveManager.getSession();
                page.getChildFragmentManager();
                page.faceSdk.setWillPlaying(false);
            } else {
                ActivityReportUtils.reportActivityEvent(page, AnalyticsFacade.getInstance(), "velnedex_detect_intermediate", null, null);
            }
            FaceCheckFragment.cancelTimers(page);
            page.faceVerifyStatus.setCurrentStep(2);
            if (page.verifyMode.contains("3")) {
                page.faceOverlayView.invalidate();
                page.faceOverlayView.setVisibility(8);
                page.setLightState(0);
                page.updateLightUi();
                // The tip colors go back to the black-theme style only when the color mode is
                // "black" and the action tip is shown.
                if ("black".equals(page.config.getColorMode()) && page.showActionTip) {
                    page.actionTipView.setBackgroundResource(R.drawable.wbcf_customer_long_tip_bg);
                    page.actionTipTextView.setTextColor(page.getColorRes(R.color.wbcf_guide_text_black));
                }
            }
            return;
        }
        LogUtils.info("b", message);
    }
}
