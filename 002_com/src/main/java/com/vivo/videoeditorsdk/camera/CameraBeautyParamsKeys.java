/*
 * Builds a camera2 CaptureRequest key for a vendor-specific control whose value is an int array;
 * each call creates a new key object.
 */
package com.vivo.videoeditorsdk.camera;

import android.hardware.camera2.CaptureRequest;

public final class CameraBeautyParamsKeys {

    public static CaptureRequest.Key getBeautyNewParamsKey() {
        return new CaptureRequest.Key("vivo.control.beautyNewParams", int[].class);
    }
}
