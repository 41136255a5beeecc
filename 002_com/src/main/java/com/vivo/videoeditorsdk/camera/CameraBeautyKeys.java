/*
 * Builds a camera2 CaptureRequest key with a vendor-specific name whose value is a byte array.
 */
package com.vivo.videoeditorsdk.camera;

import android.hardware.camera2.CaptureRequest;

public final class CameraBeautyKeys {

    public static CaptureRequest.Key getBeautyKey() {
        return new CaptureRequest.Key("vivo.parameter.ic.Beauty", byte[].class);
    }
}
