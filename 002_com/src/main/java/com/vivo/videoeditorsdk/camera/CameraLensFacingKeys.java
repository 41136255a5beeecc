/*
 * Builds a camera2 CaptureRequest key for a vendor-specific reprocess control whose value is a
 * single Integer rather than an array.
 */
package com.vivo.videoeditorsdk.camera;

import android.hardware.camera2.CaptureRequest;

public final class CameraLensFacingKeys {

    public static CaptureRequest.Key getReprocessLensFacingKey() {
        return new CaptureRequest.Key("vivo.control.reprocess.lens.facing", Integer.class);
    }
}
