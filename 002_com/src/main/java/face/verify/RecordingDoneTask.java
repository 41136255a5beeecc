/*
 * Runs when a recording finishes. For a type containing "2" at status 2, the first recording of a
 * two-act check calls access$7800 and stops. A later recording calls access$7600, cancels any
 * pending record timer and advances, unless actFinished is set. For a type of exactly "1", it ends
 * the silent check once recording is enabled and the check has passed or the switch is off.
 */
package face.verify;

import com.vivo.space.lib.utils.LogUtils;

final class RecordingDoneTask implements Runnable {

  final PoseDetectCallback owner;

  RecordingDoneTask(PoseDetectCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    LogUtils.info("FaceDetect", "onRecordingDone");
    FaceDetectController controller = owner.owner;
    if (controller.liveSelectType.contains("2")) {
      if (controller.faceStatus.getCurrentStatus() != 2) {
        return;
      }
      if (controller.twoActs && !controller.firstRecordDone) {
        LogUtils.debug("FaceDetect", "first act onRecordingDone");
        FaceDetectController.access$7800(controller);
        return;
      }
      if (controller.actFinished) {
        // 不做处理
        return;
      }

      LogUtils.debug("FaceDetect", "====================onRecordingDone end!==========================");
      FaceDetectController.access$7600(controller);
      // Cancelling keeps the record-timeout timer's onFinish from advancing the status a second
      // time.
      if (controller.recordTimer != null) {
        LogUtils.info("FaceDetect", "cancel record timeout cdt");
        controller.recordTimer.cancel();
        controller.recordTimer = null;
      }
      controller.faceStatus.toNextStatus();
    } else if ("1".equals(controller.liveSelectType)) {
      LogUtils.debug("FaceDetect", "=================onRecordingDone，end silentCheck======================");
      if (!CancellableTask.getInstance().getConfig().isRecordEnabled()) {
        return;
      }
      if (CancellableTask.getInstance().getSettings().isCheckSwitchOn() && !controller.faceStatus.isCheckPassed()) {
        return;
      }
      controller.faceStatus.endSilentCheck();
    }
  }
}
