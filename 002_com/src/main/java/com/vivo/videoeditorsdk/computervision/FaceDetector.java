package com.vivo.videoeditorsdk.computervision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Finds faces in images, for placing photos in a theme. The app hands its detector in through
 * VideoEditorConfig.setFaceDetector.
 */
public interface FaceDetector {
    /** Prepares the detector; false when it can't run. */
    boolean init(Context context);

    void deinit();

    /**
     * Looks for a face in bitmap and, when there is one, puts its area in faceArea.
     */
    boolean detect(Rect faceArea, Bitmap bitmap);
}
