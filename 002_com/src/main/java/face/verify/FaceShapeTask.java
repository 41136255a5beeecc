/*
 * Passes the first tracked face's shape, visibility and pitch, yaw and roll, together with the
 * frame's image bytes and size, to ChainCallback.poseDetect. The results are reported to the
 * owner's poseDetectCallback.
 */
package face.verify;

import com.tencent.youtu.liveness.YTFaceTracker;

import frame.FaceFrame;

final class FaceShapeTask implements Runnable {

  final FaceDetectController owner;

  final YTFaceTracker.TrackedFace[] faces;
  final FaceFrame frame;

  FaceShapeTask(FaceDetectController owner, YTFaceTracker.TrackedFace[] faces, FaceFrame frame) {
    this.owner = owner;
    this.faces = faces;
    this.frame = frame;
  }

  @Override
  public void run() {
    // Only the first face is used; an empty array throws ArrayIndexOutOfBoundsException.
    YTFaceTracker.TrackedFace face = faces[0];
    ChainCallback.poseDetect(
        face.faceShape,
        face.faceVisible,
        5,
        frame.imageData.imgData, frame.imageData.width,
        frame.imageData.height,
        face.pitch,
        face.yaw,
        face.roll, owner.poseDetectCallback);
  }
}
