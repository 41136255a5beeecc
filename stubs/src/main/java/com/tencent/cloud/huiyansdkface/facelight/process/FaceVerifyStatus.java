package com.tencent.cloud.huiyansdkface.facelight.process;

/**
 * Stand-in for the face-verification SDK's status holder (no registry serves that SDK): the
 * verification modes a caller can ask for.
 */
public class FaceVerifyStatus {
    public enum Mode {
        /** Liveness by actions. */
        ACT,
        /** Liveness by light reflection. */
        REFLECTION,
        /** The SDK picks the grade of liveness check itself. */
        GRADE
    }
}
