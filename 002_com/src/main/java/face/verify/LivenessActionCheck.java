/*
 * Handles an action-liveness result code. It acts only when liveSelectType contains "2" and the
 * status is 2. On a pass (code 1) it decides whether to advance at once, start a record timeout,
 * or do nothing. Other codes are logged or ignored.
 */
package face.verify;

import app.util2.CountdownTimer;
import com.vivo.space.lib.utils.LogUtils;

final class LivenessActionCheck implements Runnable {

  final PoseDetectCallback owner;
  final int actionType;

  LivenessActionCheck(PoseDetectCallback owner, int actionType) {
    this.owner = owner;
    this.actionType = actionType;
  }

  @Override
  public void run() {
    FaceDetectController controller = owner.owner;
    if (!controller.liveSelectType.contains("2")) {
      return;
    }
    if (controller.faceStatus.getCurrentStatus() != 2) {
      return;
    }
    if (actionType == 1) {
      LogUtils.debug("FaceDetect", "liveness_act pass:" + controller.faceStatus.hasActPassed());
      int nextType;
      // First pass: access$7200, then advance. Recording disabled: a type of exactly "2" with the
      // check switch on advances; anything else gives 2, the record timer. Recording enabled: a
      // type of exactly "2" gives 3, which matches neither branch below, so nothing more happens;
      // other types advance.
      if (!controller.faceStatus.hasActPassed()) {
        LogUtils.debug("FaceDetect", "first liveness_act pass");
        FaceDetectController.access$7200(controller);
        nextType = 1;
      } else if (!controller.verifyControl.getConfig().isRecordEnabled()) {
        if ("2".equals(controller.liveSelectType) && controller.verifyControl.getSettings().isCheckSwitchOn()) {
          nextType = 1;
        } else {
          nextType = 2;
        }
      } else {
        if ("2".equals(controller.liveSelectType)) {
          nextType = 3;
        } else {
          nextType = 1;
        }
      }
      LogUtils.debug("FaceDetect", "checkNextType=" + nextType);
      if (nextType == 2) {
        LogUtils.debug("FaceDetect", "last liveness_act pass:" + controller.recordTimeout);
        // Only one record timer at a time; a later pass while one is pending returns here.
        if (controller.recordTimer != null) {
          return;
        }
        // Ticks at half the timeout, but onTick is empty; on finish it advances unless actFinished
        // is already set.
        CountdownTimer cdt = new CountdownTimer(controller.recordTimeout, controller.recordTimeout / 2) {
          @Override
          public void onTick() {

          }

          @Override
          public void onFinish() {
            if (owner.owner.actFinished) {
              // 不做处理
              return;
            }
            LogUtils.debug("FaceDetect", "isOnRecordingDone time out,go to next");
            FaceDetectController.access$7600(owner.owner);
            // Clearing the field lets a later pass start a new timer.
            owner.owner.recordTimer = null;
            owner.owner.faceStatus.toNextStatus();
          }
        };
        cdt.start();
        controller.recordTimer = cdt;
        LogUtils.debug("FaceDetect", "start counting:" + controller.recordTimeout);
      } else if (nextType == 1) {
        controller.faceStatus.toNextStatus();
      }
    } else if (actionType == -4) {
      LogUtils.error("FaceDetect", "Act failed: " + actionType + ",fl_act_light_not_right");
    } else if (actionType == -5) {
      LogUtils.error("FaceDetect", "Act failed: " + actionType + ",fl_act_screen_shaking");
    } else if (actionType == -1) {

    } else if (0 == actionType) {

    } else {
      LogUtils.error("FaceDetect", "Act failed: " + actionType);
    }
  }
}
