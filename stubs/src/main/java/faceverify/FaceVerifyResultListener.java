package faceverify;

import faceresult.FaceVerifyResult;

/**
 * Stand-in for the face-verification SDK's result listener (no registry serves that SDK): told
 * once when a verification started with WbCloudFaceVerifySdk.d finishes.
 */
public interface FaceVerifyResultListener {
    void onFinish(FaceVerifyResult result);
}
