/*
 * Camera parameter step that sets the preview format to 17, the value of Android's
 * ImageFormat.NV21.
 */
package app.velnedex;

import android.hardware.Camera;

import camera.ParametersConfigurer;

final class PreviewFormatConfigurer implements ParametersConfigurer {

    public PreviewFormatConfigurer() {
    }

    @Override
    public final void configure(Camera.Parameters params) {
        params.setPreviewFormat(17);
    }
}
