/*
 * Failure callback for pose detection, run on a worker thread; it only logs the type, message and
 * extra, joined by semicolons, and changes no state.
 */
package face.verify;

import androidx.annotation.WorkerThread;

import com.vivo.space.lib.utils.LogUtils;

final class PoseDetectCallback implements ChainCallback.BlurCallback {

  final FaceDetectController owner;

  PoseDetectCallback(FaceDetectController owner) {
    this.owner = owner;
  }

  @WorkerThread
  @Override
  public void onFailed(final int type, final String msg, final String extra) {
    LogUtils.error(
        "FaceDetect",
        "YTPoseDetectInterface.poseDetect.onFailed: "
            + type
            + ";"
            + msg
            + ";"
            + extra);
  }
}
