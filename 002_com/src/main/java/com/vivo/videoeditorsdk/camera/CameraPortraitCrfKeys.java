/*
 * Builds a camera2 CaptureRequest key with a vendor-specific name whose value is a byte array,
 * creating a new key on each call.
 */
package com.vivo.videoeditorsdk.camera;

import android.hardware.camera2.CaptureRequest;

public final class CameraPortraitCrfKeys {

    public static CaptureRequest.Key getPortraitCrfKey() {
        return new CaptureRequest.Key("vivo.parameter.ic.PortraitCRF", byte[].class);
    }
}
