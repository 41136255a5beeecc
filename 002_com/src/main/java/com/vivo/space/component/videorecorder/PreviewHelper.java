/*
 * Holds one open Camera with its cached Parameters: open finds the first camera of the facing,
 * records its preview sizes by ratio and attaches the texture if a surface exists. applyParameters
 * then sets size, focus, flash and orientation and starts the preview. The static setUpPreview and
 * updateParameters rerun those two steps and must be called in that order, since only the second
 * restarts the preview.
 */
package com.vivo.space.component.videorecorder;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.vivo.space.lib.utils.LogUtils;

import media.size.Size2;

import java.io.IOException;
import java.util.List;
import java.util.SortedSet;

/**
 * The camera behind a VideoRecorderView: opens the camera of the chosen facing, shows its preview
 * on the view's texture at the largest preview size of the chosen ratio, and applies the flash
 * mode and display orientation. Facing and flash use the recorder view's constants.
 */
final class PreviewHelper {
    private static final String TAG = "PreviewHelper";

    private final TextureViewPreview preview;
    private final SizeMap previewSizes = new SizeMap();
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private Camera camera;
    /**
     * -1 when the last search found no camera of the facing; close does not reset it.
     */
    private int cameraId = -1;
    private Camera.Parameters parameters;
    private int facing = VideoRecorderView.FACING_BACK;
    private int flash = VideoRecorderView.FLASH_OFF;
    private int displayOrientation;
    /**
     * Set at startPreview and cleared at each stopPreview, so stopPreview only runs on a live
     * preview and startPreview runs once per stop.
     */
    private boolean showingPreview;

    PreviewHelper(TextureViewPreview preview) {
        this.preview = preview;
    }

    static Camera getCamera(PreviewHelper helper) {
        return helper.camera;
    }

    /** Hands the preview surface to the camera and starts the preview when it is not running. */
    static void setUpPreview(PreviewHelper helper) {
        helper.setUpPreview();
    }

    /** Applies the preview size, orientation and flash to the open camera. */
    static void updateParameters(PreviewHelper helper) {
        helper.applyParameters();
    }

    boolean isCameraOpened() {
        return camera != null;
    }

    int getFacing() {
        return facing;
    }

    void setFacing(int facing) {
        this.facing = facing;
    }

    int getCameraId() {
        return cameraId;
    }

    int getSensorOrientation() {
        return cameraInfo.orientation;
    }

    /** False when no camera of the facing exists or it cannot be opened. */
    boolean open() {
        // Releases any camera still held, so a second open never keeps two cameras.
        close();
        cameraId = findCamera(facing);
        if (cameraId < 0) {
            return false;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "open camera " + cameraId + " failed", e);
            camera = null;
            return false;
        }
        parameters = camera.getParameters();
        // Each camera lists its own preview sizes, so those of the previous camera are dropped.
        previewSizes.clear();
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            previewSizes.add(new Size2(size.width, size.height));
        }
        // Without a surface yet, the texture is attached later through setUpPreview.
        if (preview.hasSurface()) {
            setUpPreview();
        }
        applyParameters();
        return true;
    }

    void close() {
        if (camera != null) {
            if (showingPreview) {
                camera.stopPreview();
                showingPreview = false;
            }
            camera.release();
            camera = null;
        }
    }

    void setFlash(int flash) {
        this.flash = flash;
        if (camera != null) {
            applyFlash();
            // applyFlash only edits the cached parameters; setParameters is what sends them to the
            // camera.
            camera.setParameters(parameters);
        }
    }

    void setDisplayOrientation(int displayOrientation) {
        // Kept even with no camera, because applyParameters and recordingRotation read it later.
        this.displayOrientation = displayOrientation;
        if (camera != null) {
            camera.setDisplayOrientation(previewRotation());
        }
    }

    /** The rotation the recorded clip needs to play upright, for MediaRecorder.setOrientationHint. */
    int recordingRotation() {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front sensor 270, display 90: (270 + 90) % 360 = 0. Back sensor 90, display 270: (90
            // - 270 + 360) % 360 = 180.
            return (cameraInfo.orientation + displayOrientation) % 360;
        }
        return (cameraInfo.orientation - displayOrientation + 360) % 360;
    }

    private int previewRotation() {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the sum is taken from 360: sensor 270, display 0
            // gives 90; the outer % 360 turns 360 into 0.
            return (360 - (cameraInfo.orientation + displayOrientation) % 360) % 360;
        }
        return (cameraInfo.orientation - displayOrientation + 360) % 360;
    }

    private int findCamera(int wantedFacing) {
        int wanted = wantedFacing == VideoRecorderView.FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0, count = Camera.getNumberOfCameras(); i < count; i++) {
            // Refills the shared cameraInfo, so after a match it holds that camera's facing and
            // orientation for the rotation methods.
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == wanted) {
                return i;
            }
        }
        return -1;
    }

    private void setUpPreview() {
        // The camera or the surface can come first; while either is missing this does nothing.
        if (camera == null) {
            return;
        }
        SurfaceTexture texture = preview.getSurfaceTexture();
        if (texture == null) {
            return;
        }
        try {
            // The preview is stopped before the texture changes and is not restarted here, so
            // updateParameters must follow.
            if (showingPreview) {
                camera.stopPreview();
                showingPreview = false;
            }
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            LogUtils.e(TAG, "setPreviewTexture failed", e);
        }
    }

    private void applyParameters() {
        if (camera == null) {
            return;
        }
        Size2 size = choosePreviewSize();
        if (size != null) {
            // The preview size is only changed while the preview is stopped.
            if (showingPreview) {
                camera.stopPreview();
                showingPreview = false;
            }
            parameters.setPreviewSize(size.getWidth(), size.getHeight());
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous video focus is set only where listed; otherwise the camera's default focus
        // mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        parameters.setRecordingHint(true);
        applyFlash();
        camera.setParameters(parameters);
        camera.setDisplayOrientation(previewRotation());
        // The stop above cleared showingPreview, so a new size restarts the preview here; without
        // a surface it waits for the next updateParameters.
        if (preview.hasSurface() && !showingPreview) {
            camera.startPreview();
            showingPreview = true;
        }
    }

    /**
     * The largest preview size of the default ratio that the surface can hold (the largest of any
     * ratio when the camera has none of that ratio).
     */
    private Size2 choosePreviewSize() {
        if (previewSizes.isEmpty()) {
            return null;
        }
        SortedSet<Size2> sizes = previewSizes.getSizes(AspectRatioDefaults.DEFAULT_RATIO);
        // null when no supported size has the default ratio.
        if (sizes == null) {
            Size2 largest = null;
            for (AspectRatio ratio : previewSizes.getRatios()) {
                // Each ratio's set is sorted, so last() is its largest Size2; the loop keeps the
                // largest of those.
                Size2 last = previewSizes.getSizes(ratio).last();
                if (largest == null || last.compareTo(largest) > 0) {
                    largest = last;
                }
            }
            return largest;
        }
        return sizes.last();
    }

    private void applyFlash() {
        List<String> modes = parameters.getSupportedFlashModes();
        String mode;
        switch (flash) {
            case VideoRecorderView.FLASH_ON:
                mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case VideoRecorderView.FLASH_TORCH:
                mode = Camera.Parameters.FLASH_MODE_TORCH;
                break;
            case VideoRecorderView.FLASH_AUTO:
                mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            default:
                mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
        }
        // An unlisted mode is skipped, leaving the earlier flash mode in place;
        // getSupportedFlashModes returns null for cameras without a flash.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }
}
