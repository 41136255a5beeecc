package faceverify;

import faceresult.FaceVerifyError;

/**
 * Stand-in for the face-verification SDK's login listener (no registry serves that SDK): told
 * whether initSdk logged in to the verification service.
 */
public interface FaceVerifyLoginListener {
    void onLoginSuccess();

    default void onLoginFailed(FaceVerifyError error) {
    }
}
