/*
 * Forces the owner's faceStatus to status 7 when the finish report runs out of time, logging
 * first.
 */
package face.verify;

import com.vivo.space.lib.utils.LogUtils;

final class OutOfTimeTask implements Runnable {

  final FaceDetectController owner;

  OutOfTimeTask(FaceDetectController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    LogUtils.info("FaceDetect", "finish report out of time, set current Status OUTOFTIME");
    owner.faceStatus.setCurrentStatus(7);
  }
}
