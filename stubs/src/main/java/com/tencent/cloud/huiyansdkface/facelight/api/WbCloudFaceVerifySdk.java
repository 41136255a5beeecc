package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

import faceresult.FaceVerifyError;
import faceresult.FaceVerifyResult;
import faceverify.FaceVerifyLoginListener;
import faceverify.FaceVerifyResultListener;

/**
 * Stand-in for the face-verification SDK's entry point (no registry serves that SDK, and its
 * camera liveness check and verification server are not rebuilt). initSdk reads the order the
 * caller hands in under "inputData"; as no verification service is reachable from this stand-in,
 * the login always fails, and a verification started anyway finishes with an error: no face ever
 * passes.
 */
public class WbCloudFaceVerifySdk {
    private static final String LOGIN_DOMAIN = "DrareZoErrorDomainLoginNetwork";
    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();

    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    /** The same instance as getInstance. */
    public static WbCloudFaceVerifySdk a() {
        return instance;
    }

    public void initSdk(Context context, Bundle bundle, FaceVerifyLoginListener listener) {
        inputData = bundle == null ? null : (InputData) bundle.getSerializable("inputData");
        if (listener != null) {
            listener.onLoginFailed(new FaceVerifyError(LOGIN_DOMAIN, "41000",
                    "no verification service", "the face verification service cannot be reached"));
        }
    }

    /** Starts the verification of the order initSdk was given. */
    public void d(Context context, FaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        // initSdk never logs in here, so the verification ends at once with the login error.
        String orderNo = inputData == null ? null : inputData.orderNo;
        listener.onFinish(new FaceVerifyResult(false, orderNo, new FaceVerifyError(LOGIN_DOMAIN, "41000",
                "not logged in", "initSdk did not log in to the verification service")));
    }

    /** Releases the SDK after a verification; a new one needs initSdk again. */
    public void c() {
        inputData = null;
    }

    /** The order of one verification as the caller's server issued it. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode mode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }
}
