package com.vivo.space.component.videorecorder;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vivo.space.lib.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A camera preview that records video clips. openCamera shows the preview of the chosen camera
 * (the back one first), startRecord records a clip with its sound and stopRecord saves it as
 * &lt;time in ms&gt;.mp4 in the app's external Movies folder (where the video editor exports too).
 * The listeners hear when the camera opens, closes or fails, and when a clip starts and is saved.
 */
public class VideoRecorderView extends FrameLayout {
    private static final String TAG = "VideoRecorderView";

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 2;
    public static final int FLASH_AUTO = 3;

    /** What a screen hears from the recorder; each event has an empty default. */
    public abstract static class RecordCallback {
        public void onCameraOpened() {
        }

        public void onCameraClosed() {
        }

        public void onCameraError() {
        }

        public void onRecordStarted() {
        }

        public void onRecordSaved(String path) {
        }
    }

    private final TextureViewPreview preview;
    private final PreviewHelper helper;
    private final DisplayRotationTracker rotationTracker;
    private final ArrayList<RecordCallback> callbacks = new ArrayList<>();
    private MediaRecorder mediaRecorder;
    private String outputPath;
    private boolean recording;
    private int flashMode = FLASH_OFF;

    public VideoRecorderView(Context context) {
        this(context, null);
    }

    public VideoRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new TextureViewPreview(context, this);
        helper = new PreviewHelper(preview);
        preview.setController(new PreviewController(helper));
        rotationTracker = new DisplayRotationTracker(context) {
            @Override
            void onRotationChanged(int degrees) {
                helper.setDisplayOrientation(degrees);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            rotationTracker.enable(windowManager.getDefaultDisplay());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            rotationTracker.disable();
        }
        super.onDetachedFromWindow();
    }

    public final void addRecordCallback(RecordCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeRecordCallback(RecordCallback callback) {
        callbacks.remove(callback);
    }

    /** Opens the camera of the current facing and shows its preview. */
    public final void openCamera() {
        if (helper.open()) {
            helper.setFlash(flashMode);
            for (RecordCallback callback : new ArrayList<>(callbacks)) {
                callback.onCameraOpened();
            }
        } else {
            for (RecordCallback callback : new ArrayList<>(callbacks)) {
                callback.onCameraError();
            }
        }
    }

    /** Stops a running recording and releases the camera. */
    public final void closeCamera() {
        if (recording) {
            stopRecord();
        }
        if (helper.isCameraOpened()) {
            helper.close();
            for (RecordCallback callback : new ArrayList<>(callbacks)) {
                callback.onCameraClosed();
            }
        }
    }

    /** FACING_BACK or FACING_FRONT; an open camera is reopened on the other side. */
    public final void switchCamera(int facing) {
        if (helper.getFacing() == facing) {
            return;
        }
        helper.setFacing(facing);
        if (helper.isCameraOpened()) {
            closeCamera();
            openCamera();
        }
    }

    /** FLASH_OFF, FLASH_ON, FLASH_TORCH or FLASH_AUTO; kept for the next camera opened. */
    public final void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
        helper.setFlash(flashMode);
    }

    public final boolean isRecording() {
        return recording;
    }

    /** Starts a clip; the listeners hear onRecordStarted, or onCameraError when it cannot start. */
    public final void startRecord() {
        Camera camera = PreviewHelper.getCamera(helper);
        if (recording || camera == null) {
            return;
        }
        File directory = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (directory == null) {
            notifyError();
            return;
        }
        outputPath = new File(directory, System.currentTimeMillis() + ".mp4").getPath();
        mediaRecorder = new MediaRecorder();
        camera.unlock();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setProfile(profileFor(helper.getCameraId()));
        mediaRecorder.setOrientationHint(helper.recordingRotation());
        mediaRecorder.setOutputFile(outputPath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, "startRecord failed", e);
            releaseRecorder();
            notifyError();
            return;
        }
        recording = true;
        for (RecordCallback callback : new ArrayList<>(callbacks)) {
            callback.onRecordStarted();
        }
    }

    /**
     * Ends the clip and hands its path to the listeners; a clip too short to hold a frame is
     * deleted and reported with an empty path.
     */
    public final void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        String path = outputPath;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "stopRecord without data", e);
            new File(path).delete();
            path = "";
        }
        releaseRecorder();
        for (RecordCallback callback : new ArrayList<>(callbacks)) {
            callback.onRecordSaved(path);
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        Camera camera = PreviewHelper.getCamera(helper);
        if (camera != null) {
            camera.lock();
        }
    }

    private void notifyError() {
        for (RecordCallback callback : new ArrayList<>(callbacks)) {
            callback.onCameraError();
        }
    }

    private static CamcorderProfile profileFor(int cameraId) {
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
            return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
        }
        return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
    }
}
