/*
 * Records a video of at most 15 750 ms inside `CameraActivity`. `onStart` requests CAMERA and
 * RECORD_AUDIO, and once both are granted the camera opens in `VideoRecorderView`. Tapping the
 * capture button starts or stops the recorder. `RecorderListener` moves recorder callbacks onto
 * the UI thread: a started recording launches `RecordTimer`, whose ticks update `recordedDuration`
 * and the countdown and whose finish stops recording. A saved file goes to `handleRecordedVideo`,
 * which hands clips under 3 s to a background `VideoHandleTask` and opens `VideoConfirmActivity`
 * for longer ones. `spuId` and `posId` are static, so every instance shares them.
 */
package com.vivo.space.ui.imagepick;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.decoder.a_2;
import com.google.android.exoplayer2.j1_2;
import com.vivo.ic.BaseLib;
import com.vivo.space.R;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.videorecorder.VideoRecorderView;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.camera.CaptureButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.threading.AppThreadPool;
import app.stats.VivoDataReportUtils;
import permission3.PermissionManager;
import permission3.PermissionRequester;
import ui.toast.ToastUtils;
import utils.DiskUtils;

public class RecordVideoFragment extends BaseFragment implements View.OnClickListener, PermissionManager.PermissionResultListener, PermissionRequester {
    /**
     * Static: written by `newInstance` and reloaded from arguments in `onCreate`, then forwarded
     * to the confirm screen.
     */
    private static long spuId;
    private Button cancelButton;
    private Button switchCameraButton;
    private Button flashButton;
    private TextView countdownText;
    private CaptureButton captureButton;
    private View rootView;
    private CameraActivity cameraActivity;
    private VideoRecorderView recorderView;
    /**
     * True maps to flash mode 0 and the open-flash drawable; false maps to mode 2 and the no-flash
     * drawable.
     */
    private boolean flashOn = true;
    /**
     * True passes camera id 0 to `switchCamera` and shows the flash button; false passes 1 and
     * hides it.
     */
    private boolean frontFacing = true;
    /**
     * Set true only once the recorder reports a start; cleared after a save and in `onResume`.
     */
    private boolean recording = false;
    /**
     * True between `onResume` and `onStop`; gates the short-clip toast and the confirm screen.
     */
    private boolean isActive;
    private RecordTimer timer;
    /**
     * Milliseconds recorded so far, derived from timer ticks; zeroed when recording starts and
     * after a clip is handled.
     */
    private int recordedDuration;
    private static int posId;
    private PermissionManager permissionHelper;
    /**
     * Both are requested together under request code 1.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private VideoRecorderView.RecordCallback recorderListener =  new RecorderListener(this);

    /**
     * Shows or hides the top controls, with the flash button shown only when `state` and
     * `frontFacing` are both true. The capture button is always made unclickable here;
     * `onRecordStarted`, `onRecordSaved` or `onResume` enables it again.
     */
    private void setControlsVisible(boolean state) {
        cancelButton.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        cancelButton.setClickable(state);
        flashButton.setVisibility(state && frontFacing ? View.VISIBLE : View.INVISIBLE);
        flashButton.setClickable(state);
        switchCameraButton.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        switchCameraButton.setClickable(state);
        captureButton.setClickable(false);
    }

    /**
     * Used when the time limit runs out: puts the controls back and stops the recorder.
     */
    private void restoreControls() {
        setControlsVisible(true);
        recorderView.stopRecord();
    }

    /**
     * Only resets the flag; callers also reset the button drawable and the recorder's flash mode.
     */
    private void resetFlashState() {
        flashOn = true;
    }

    private void handleRecordedVideo(final String path) {
        // An empty path is ignored, and a path whose file is missing is only logged.
        if (!TextUtils.isEmpty(path)) {
            final File video = new File(path);
            if (!video.exists()) {
                j1_2.a(" handleVideo error ", path, " not exist!", "RecordVideoFragment");
            } else {
                // Clips shorter than 3 s are not passed on to the confirm screen
                if (recordedDuration < 3000) {
                    // Example: `recordedDuration` 2500 is below 3000, so a toast shows if the
                    // fragment is active and the file goes to the task; 4000 would open the
                    // confirm screen instead.
                    String toastMsg = getString(R.string.max_video_duration, 3);
                    if (isActive) {
                        Toast.makeText(
                                cameraActivity,
                                toastMsg, Toast.LENGTH_SHORT).show();
                    }
                    AppThreadPool.getInstance().execute(new VideoHandleTask(video));
                } else {
                    if (!isActive) {
                        // Returning here skips the reset below, so `recordedDuration` keeps its
                        // value while inactive.
                        return;
                    }
                    Intent watchIntent = new Intent();
                    watchIntent.setClass(cameraActivity, VideoConfirmActivity.class);
                    watchIntent.putExtra("com.vivo.space.ikey.CONFIRM_VIDEO_FROM", "2");
                    // The URI is parsed from the plain file path; the duration passed is in
                    // milliseconds.
                    PickedMedia pikedMedia = new PickedMedia(Uri.parse(video.getPath()),
                            video.length(), video.getName(),
                            video.getPath(),
                            "video/mp4", recordedDuration, false, 0L, false, false,false);
                    watchIntent.putExtra("com.vivo.space.ikey.VIDEO", pikedMedia);
                    watchIntent.putExtra("com.vivo.space.ikey.COMMENT_SPUID", spuId);
                    watchIntent.putExtra("position", posId);
                    cameraActivity.startActivity(watchIntent);
                }

                recordedDuration = 0;
            }
        }
    }

    /**
     * The static fields are set before construction and also copied into arguments, so `onCreate`
     * can restore them after recreation.
     */
    public static RecordVideoFragment newInstance(int position, long spuID) {
        RecordVideoFragment.spuId = spuID;
        RecordVideoFragment.posId = position;
        RecordVideoFragment fragment = new RecordVideoFragment();
        Bundle args = new Bundle();
        args.putLong("spuId", spuId);
        args.putInt("posId", posId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestHandled(int requestCode) {
        LogUtils.d("RecordVideoFragment", " onCancel ");
        // After the permission flow ends, the settings dialog is closed and the whole screen
        // finishes.
        if (permissionHelper == null) {
            return;
        }
        permissionHelper.dismissSettingDialog();
        cameraActivity.finish();
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode) {
        LogUtils.d("RecordVideoFragment", " denySomePermission ");
        if (permissionHelper == null) {
            return;
        }
        // Only the first denied permission is rechecked; if the settings dialog is not shown, the
        // screen finishes.
        if (ContextCompat.checkSelfPermission(cameraActivity, deniedPermissions.get(0))
                != PackageManager.PERMISSION_GRANTED) {
            boolean showDialog = permissionHelper.showSettingDialogMiddle(deniedPermissions, requestCode, true);
            if (!showDialog) {
                cameraActivity.finish();
            }
        }

    }

    @Override
    public void onAllPermissionsGranted(int requestCode) {
        LogUtils.d("RecordVideoFragment", " grantAllPermissions ");
        if (recorderView != null) {
            recorderView.openCamera();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        LogUtils.d("RecordVideoFragment", " grantOnePermission ");
        if (permissionHelper == null) {
            return;
        }
        // After a single grant the full list is rechecked: anything still missing leads to the
        // settings dialog (or finishing), otherwise the camera opens.
        ArrayList<String> unGranted = permissionHelper.getNotGrantedPermissions(permissions);
        if (!unGranted.isEmpty()) {
            boolean showDialog = permissionHelper.showSettingDialogSimple(unGranted, requestCode);
            if (!showDialog) {
                cameraActivity.finish();
            }
        } else if (recorderView != null) {
            recorderView.openCamera();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                // The timer is cancelled before leaving so no further ticks touch the views.
                timer.cancel();
                cameraActivity.onBackPressed();
                break;
            case R.id.capture_btn:
                a_2.b("RecordVideoFragment", new StringBuilder("capture_btn onClick! "), recording);
                if (recorderView != null) {
                    if (!recording) {
                        // Hiding the controls also disables the capture button until
                        // `onRecordStarted`, so a second tap cannot start another recording first.
                        setControlsVisible(false);
                        recordedDuration = 0;
                        recorderView.startRecord();
                    } else {
                        // `recording` stays true here and is cleared only in the `onRecordSaved`
                        // callback.
                        setControlsVisible(true);
                        recorderView.stopRecord();
                    }
                    HashMap map = new HashMap();
                    // Uses the flag before any change: "1" when a start was requested, "2" when a
                    // stop was requested.
                    map.put("content", 1 == (recording ? 1 : 0) ? "2" : "1");
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "129|002|01|077",
                            map);

                }
                break;
            case R.id.switch_camera:
                if (recorderView != null) {

                    // Example: `frontFacing` true becomes false, so flash resets to mode 0 with
                    // the open-flash drawable, the flash button is hidden, and `switchCamera(1)`
                    // runs.
                    frontFacing = !frontFacing;
                    resetFlashState();
                    recorderView.setFlashMode(0);
                    flashButton.setBackgroundResource(!flashOn ? R.drawable.selector_common_camera_open_flash_button_no_flash : R.drawable.selector_common_camera_open_flash_button);
                    flashButton.setVisibility(!frontFacing ? View.INVISIBLE : View.VISIBLE);
                    recorderView.switchCamera(!frontFacing ? 1 : 0);
                }
                break;
            case R.id.flash_light:
                if (recorderView != null) {
                    // Example: `flashOn` true becomes false, so flash mode 2 and the no-flash
                    // drawable are set.
                    flashOn = !flashOn;
                    a_2.b("RecordVideoFragment", new StringBuilder("setFlash "), flashOn);
                    recorderView.setFlashMode(!flashOn ? 2 : 0);
                    flashButton.setBackgroundResource(1 != (flashOn ? 1 : 0) ? R.drawable.selector_common_camera_open_flash_button_no_flash : R.drawable.selector_common_camera_open_flash_button);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity and the permission manager are set up before the base `onCreate` runs.
        cameraActivity = (CameraActivity) getActivity();
        permissionHelper = new PermissionManager(cameraActivity);
        permissionHelper.setRequester(this);
        permissionHelper.setListener(this);
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof CameraActivity) {
            // The timer exists only when hosted by `CameraActivity`; later `timer.cancel()` calls
            // rely on this.
            timer = new RecordTimer();
            if (getArguments() != null){
                spuId = getArguments().getLong("spuId");
                posId = getArguments().getInt("posId");
            }

            if (savedInstanceState != null) {
                // Restores the facing saved in `onSaveInstanceState`, defaulting to false.
                frontFacing = savedInstanceState.getBoolean("facing", false);
            }
            VivoDataReportUtils.reportTraceImmediateEvent(2, "129|001|02|077", null);
            // Low disk space only shows a toast; setup continues.
            if (!DiskUtils.isDiskEnough2(31457280L)) {
                LogUtils.d("RecordVideoFragment", "startRecord but disk not enough!");
                ToastUtils.makeToastFromResource(BaseLib.getContext(), R.string.app_videorecord_disk_limit_point, 0).show();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached root view is reused. It is first detached from its old parent, because a view
        // can have only one parent. The callback removed in `onDestroyView` is then added again.
        if (this.rootView != null) {
            ViewGroup rootVG = (ViewGroup) rootView.getParent();
            if (rootVG != null) {
                rootVG.removeView(rootView);
            }
            if (null != recorderView) {
                recorderView.addRecordCallback(recorderListener);
            }
            return rootView;
        } else {
            View rootView = LayoutInflater.from(cameraActivity).inflate(R.layout.video_editor_activity_ca_picture, null, false);
            recorderView = (VideoRecorderView) rootView.findViewById(R.id.video_recorder);
            cancelButton = (Button) rootView.findViewById(R.id.close);
            switchCameraButton = (Button) rootView.findViewById(R.id.switch_camera);
            flashButton = (Button) rootView.findViewById(R.id.flash_light);
            flashButton.setVisibility(frontFacing ? View.VISIBLE : View.INVISIBLE);
            int statusBarHeight = AppInfoUtils.getStatusBarHeight(cameraActivity);
            // On tall status bars, each top button gets a top margin of the action-bar padding
            // dimension plus the status bar height.
            if (statusBarHeight >= cameraActivity.getResources().getDimensionPixelSize(R.dimen.space_lib_common_statusbar_height_max)) {
                int topMargin = cameraActivity.getResources().getDimensionPixelSize(R.dimen.vigour_top_actionbar_paddingtop) + statusBarHeight;
                RelativeLayout.LayoutParams cancelParam = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
                cancelParam.topMargin = topMargin;
                RelativeLayout.LayoutParams switchParam = (RelativeLayout.LayoutParams) switchCameraButton.getLayoutParams();
                switchParam.topMargin = topMargin;
                RelativeLayout.LayoutParams flashParam = (RelativeLayout.LayoutParams) flashButton.getLayoutParams();
                flashParam.topMargin = topMargin;
            }
            captureButton = (CaptureButton) rootView.findViewById(R.id.capture_btn);
            countdownText = (TextView) rootView.findViewById(R.id.countdown_time);
            captureButton.resetMaxDuration();
            if (null != recorderView) {
                recorderView.addRecordCallback(recorderListener);
            }
            cancelButton.setOnClickListener(this);
            switchCameraButton.setOnClickListener(this);
            flashButton.setOnClickListener(this);
            captureButton.setOnClickListener(this);
            this.rootView = rootView;
            return rootView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any permission settings dialog still shown when the fragment is destroyed.
        if (permissionHelper != null) {
            permissionHelper.dismissSettingDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != recorderView) {
            // Stops recorder callbacks while the view is detached; `onCreateView` adds the
            // callback back.
            recorderView.removeRecordCallback(recorderListener);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. If none of the requested permissions remain ungranted,
        // the dialog is closed; the ungranted list is then passed on.
        if (requestCode == 1) {
            if (permissions != null && permissions.length > 0) {
                if (permissionHelper == null) {
                    return;
                }
                ArrayList<String> tmpPermissions = permissionHelper.getNotGrantedPermissions(permissions);
                if (tmpPermissions.isEmpty()) {
                    permissionHelper.dismissSettingDialog();
                }
                permissionHelper.onRequestPermissionsResult(requestCode, tmpPermissions, grantResults);
            } else {
                if (permissionHelper == null) {
                    return;
                }
                // An empty permissions array means the request was interrupted; only the dialog is
                // closed.
                permissionHelper.dismissSettingDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // Every resume returns the button to the idle state with the prompt text.
        recording = false;
        countdownText.setText(getString(R.string.capture_btn_notice_text));
        captureButton.setClickable(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("facing", frontFacing);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (permissionHelper != null) {
            // Runs on every start, so permissions are checked again after returning from settings.
            permissionHelper.requestPermissions(1, permissions);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing `isActive` makes `handleRecordedVideo` skip the toast and the confirm screen
        // while stopped.
        isActive = false;
        timer.cancel();
        setControlsVisible(true);
        recorderView.stopRecord();
        recorderView.closeCamera();
        flashOn = true;
        flashButton.setBackgroundResource(R.drawable.selector_common_camera_open_flash_button);
        recorderView.setFlashMode(0);
    }

    private class RecordTimer extends CountDownTimer {
        public RecordTimer() {
            // Total of 15 750 ms, ticking about every 43 ms.
            super(15750L, 0x2B);
        }

        @Override
        public void onFinish() {
            if (isAdded() && getContext() != null ) {
                // The text is updated only while the fragment is attached to a context.
                countdownText.setText(getString(R.string.capture_btn_restriction,0));
            }
            restoreControls();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 10 000 ms left gives `recordedDuration` 5750 and a countdown of
            // ceil(10000/1050) = 10. At the first tick (about 15 707 ms left) the countdown is 15,
            // which the cap of 15 keeps.
            recordedDuration = (int)(15750L - millisUntilFinished);
            captureButton.updateProgress(millisUntilFinished);
            int countdown;
            // The last 50 ms show 0 instead of rounding up to 1.
            if (millisUntilFinished <= 50) {
                countdown = 0;
            } else {
                countdown = (int) Math.ceil((double) millisUntilFinished / 1050);
            }
            if (isAdded() && getContext() != null ) {
                countdownText.setText(
                        getString(R.string.capture_btn_restriction, Math.min(countdown, 0xF)));
            }
        }
    }

    /**
     * Recorder callbacks, each posted onto the UI thread before touching views, the timer or
     * `finish`.
     */
    final class RecorderListener extends VideoRecorderView.RecordCallback {
        final RecordVideoFragment fragment;

        RecorderListener(RecordVideoFragment fragment) {
            super();
            this.fragment = fragment;
        }
        @Override
        public void onCameraClosed() {
            LogUtils.d("RecordVideoFragment","onCameraClosed");
        }
        @Override
        public void onCameraOpened() {
            LogUtils.d("RecordVideoFragment","onCameraOpened");
        }
        @Override
        public void onCameraError() {
            // A camera error shows a toast and closes the whole screen.
            fragment.cameraActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToastFromResource(BaseLib.getContext(), R.string.capture_btn_camera_error, 0).show();
                    fragment.cameraActivity.finish();
                }
            });
        }
        @Override
        public void onRecordStarted() {
            fragment.cameraActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The timer starts only when the recorder confirms the start, so
                    // `recordedDuration` counts from this point.
                    fragment.timer.start();
                    fragment.recording = true;
                    fragment.captureButton.startRecording();
                    fragment.captureButton.setClickable(true);
                }
            });
        }
        @Override
        public void onRecordSaved(final String path) {
            fragment.cameraActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The timer is cancelled before the clip is handled, so `recordedDuration` is
                    // no longer changed by ticks while it is read.
                    fragment.timer.cancel();
                    fragment.resetFlashState();
                    fragment.flashButton.setBackgroundResource(R.drawable.selector_common_camera_open_flash_button);
                    fragment.recorderView.setFlashMode(0);
                    fragment.handleRecordedVideo(path);
                    // Cleared after handling, so the next capture tap starts a new recording.
                    fragment.recording = false;
                    fragment.captureButton.stopRecording();
                    fragment.captureButton.setClickable(true);
                    if (fragment.isAdded() && fragment.getContext() != null) {
                        fragment.countdownText.setText(fragment.getString(R.string.capture_btn_notice_text));
                    }
                }
            });
        }
    }
}
