/*
 * Press-and-hold voice input button for the service input bar. A press checks the record-audio
 * permission, shows the recording dialog and starts the shared SpeechRecognizer; dragging out of
 * bounds switches to a cancel state; releasing stops, cancels or rejects a too-short press. The
 * button registers itself with SpeechRecognizer, which calls back through the listener methods:
 * partial and final texts go to the ServiceInputBarView, and errors become toasts. A
 * RecorderButtonHandler counts recording seconds after onReady, and resetState clears voiceState,
 * pressStartTime and recordSeconds together. setPermissionHelper must be called before the first
 * touch, since ACTION_DOWN calls the helper directly.
 */
package com.vivo.space.service.widget.record;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.widget.customservice.ServiceInputBarView;

import app.recorddialog.RecordDialogController;
import app.voice.SpeechRecognizer;
import app.voice.VoiceRecognizeListener;
import app.cashier.ErrorLogUtil;
import app.obveto.NetConnectUtil;
import logging.ConcatLogger;
import permission3.PermissionManager;
import app.device.SystemInfoUtils;
import app.dimen.ResourceUtils;
import app.exposure.ServiceReporter;
import ui.toast.ToastUtils;

public class RecorderButton extends ComCompleteTextView implements VoiceRecognizeListener {

    static final String TAG = "RecorderButton";
    /**
     * Button states: normal is idle, recording is while held inside the view, and cancel is after
     * dragging outside; voiceState always holds one of these.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_CANCEL = 3;

    private int voiceState = STATE_NORMAL;
    private RecordDialogController voiceEngine;
    /**
     * Wall-clock time of the ACTION_DOWN that started recording, or 0 when idle; ACTION_UP
     * measures the press length from it.
     */
    private long pressStartTime;
    private ServiceInputBarView inputBarView;
    private PermissionManager permissionHelper;
    private Context context;
    private Handler handler;
    /**
     * Seconds counted by the handler since the recognizer became ready; resetState sets it back to
     * 0.
     */
    private int recordSeconds;

    public RecorderButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecorderButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        voiceEngine = new RecordDialogController(context);
        LogUtils.d(TAG, "init voice engine");
        // Registers this view with the recognizer singleton so that its listener callbacks reach
        // this button.
        SpeechRecognizer.getInstance().setRecorderButton(this);
        // The handler uses the constructing thread's looper, so timer messages are handled on that
        // thread.
        handler = new RecorderButtonHandler(this, Looper.myLooper());
    }

    RecordDialogController getVoiceEngine() {
        return voiceEngine;
    }

    Handler getRecordHandler() {
        return handler;
    }

    int getRecordSeconds() {
        return recordSeconds;
    }

    void setRecordSeconds(int seconds) {
        recordSeconds = seconds;
    }

    /**
     * Lets the handler return the button to idle when the 60-second limit is reached, since
     * resetState is private.
     */
    void resetFromHandler() {
        resetState();
    }

    /**
     * Sets the text and border drawable for the state, choosing dark or light variants by night
     * mode, and passes a state to the dialog controller for the recording and cancel states. The
     * night-mode check at the end sets the text color last, so its white or black is the color
     * that remains.
     */
    private void updateVoiceState(int newState) {
        if (voiceState != newState) {
            voiceState = newState;
        }
        if (voiceState == STATE_NORMAL) {
            setText(com.vivo.space.service.R.string.space_service_record_voice_input);
            if (LibExtendHelper.isContextNightMode(context)) {
                this.setBorderColor(com.vivo.space.service.R.drawable.space_service_ctservice_voicebtn_normal_dark);
                setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            } else {
                this.setBorderColor(com.vivo.space.service.R.drawable.space_service_ctservice_voicebtn_normal);
                setTextColor(getResources().getColor(com.vivo.space.lib.R.color.black));
            }
        } else if (voiceState == STATE_RECORDING) {
            setText(com.vivo.space.service.R.string.space_service_record_voice_input_finish);
            if (LibExtendHelper.isContextNightMode(context)) {
                this.setBorderColor(com.vivo.space.service.R.drawable.space_service_ctservice_voicebtn_press_dark);
                setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            } else {
                this.setBorderColor(com.vivo.space.service.R.drawable.space_service_ctservice_voicebtn_press);
                setTextColor(getResources().getColor(com.vivo.space.lib.R.color.black));
            }
            voiceEngine.setState(STATE_NORMAL);
        } else if (voiceState == STATE_CANCEL) {
            setText(com.vivo.space.service.R.string.space_service_record_voice_input_canel);
            if (LibExtendHelper.isContextNightMode(context)) {
                this.setBorderColor(com.vivo.space.service.R.drawable.space_service_ctservice_voicebtn_press_dark);
                setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            } else {
                this.setBorderColor(com.vivo.space.service.R.drawable.space_service_ctservice_voicebtn_press);
                setTextColor(getResources().getColor(com.vivo.space.lib.R.color.black));
            }
            voiceEngine.setState(STATE_RECORDING);
        }
        if (LibExtendHelper.isContextNightMode(context)) {
            setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
        } else {
            setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.black));
        }
    }

    /**
     * Asks for RECORD_AUDIO with request code 11, but only when the view's context is an Activity;
     * any exception from the request is logged and swallowed, so touch handling goes on.
     */
    private void requestRecordPermission() {
        if (getContext() instanceof Activity) {
            try {
                permissionHelper.requestPermissions(11, new String[]{Manifest.permission.RECORD_AUDIO});
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), TAG);
            }
        }
    }

    /**
     * Returns the button to idle. Only message 274 is removed, so a pending delayed 272 dismissal
     * from a too-short press still runs.
     */
    private void resetState() {
        // stop the per-second recording timer
        handler.removeMessages(274);
        pressStartTime = 0L;
        recordSeconds = 0;
        voiceState = STATE_NORMAL;
        updateVoiceState(STATE_NORMAL);
    }

    /**
     * Closes the recording dialog without touching the recognizer or the button state.
     */
    public final void release2() {
        if (voiceEngine != null) {
            voiceEngine.dismiss();
        }
    }

    @Override
    public final void onReady() {
        LogUtils.d(TAG, "onReady For speech");
        // Starts the seconds timer through the handler, so counting begins when the recognizer is
        // ready rather than at the press.
        handler.sendEmptyMessage(273);
    }

    @Override
    public final void onVolumeChanged(int volume) {
        LogUtils.d(TAG, "volume: " + volume);
        // Integer division maps volume to a dialog level icon; for example, volume 40 gives level
        // 4, and any volume below 9 gives level 0.
        int level = volume / 9;
        androidx.constraintlayout.widget.b_2.b(level, "volume changed: ", TAG);
        voiceEngine.setLevelIcon(level);
    }

    @Override
    public final void onPartialResult(String msg) {
        ConcatLogger.log("onPartialResults: ", msg, TAG);
        // Shows partial text as pending in the input bar; nothing happens if no bar was set.
        if (inputBarView != null) inputBarView.setPendingText(msg);
    }

    @Override
    public final void onResult(String msg) {
        ConcatLogger.log("onResult: ", msg, TAG);
        // Hands the final text to the input bar to send.
        if (inputBarView != null) inputBarView.sendPendingText(msg);
    }

    public final void onVoiceError(int errorCode) {
        androidx.constraintlayout.widget.b_2.b(errorCode, "on error: ", TAG);
        int textResId;
        // Codes above 30000 show the not-recognize message and are also reported. Code 15001 and
        // every other code pick their message by connectivity, using the library's no-connection
        // text when the device has no network. For example, 30001 gives the not-recognize toast,
        // and 15001 while offline gives the no-connection toast.
        if (errorCode > 30000) {
            textResId = com.vivo.space.service.R.string.space_service_record_voice_error_not_recognize;
            ServiceReporter.reportWithBaseParams("169|048|02|077");
        } else if (errorCode == 15001) {
            if (NetConnectUtil.isNoNetwork(context)) {
                textResId = com.vivo.space.lib.R.string.space_lib_net_un_connect;
            } else {
                textResId = com.vivo.space.service.R.string.space_service_record_voice_error_no_network;
            }
        } else {
            if (NetConnectUtil.isNoNetwork(context)) {
                textResId = com.vivo.space.lib.R.string.space_lib_net_un_connect;
            } else {
                textResId = com.vivo.space.service.R.string.space_service_record_voice_error_client_error;
            }
        }
        ToastUtils.makeToastFromResource(context, textResId, Toast.LENGTH_SHORT).show();
        // After the toast, the dialog is closed and the button returns to idle, so the next press
        // starts fresh.
        voiceEngine.dismiss();
        resetState();
    }

    public final void setPermissionHelper(PermissionManager permissionHelper) {
        this.permissionHelper = permissionHelper;
    }

    public final void setInputBarView(ServiceInputBarView barView) {
        inputBarView = barView;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When this property is "0", the net dialog is suppressed and no RECORD_AUDIO flag
                // is saved in SettingPreferences, the press only asks for permission and ends
                // without recording.
                String shouldUseNetDialog = SystemInfoUtils.getSystemProperty("vendor.vivo.strict.authority.mode", "0");
                if ("0".equals(shouldUseNetDialog)) {
                    boolean dialogShown = PermissionManager.isNetDialogSuppressed();
                    if (dialogShown && !SettingPreferences.getInstance().getBoolean(Manifest.permission.RECORD_AUDIO, false)) {
                        requestRecordPermission();
                        break;
                    }
                }
                requestRecordPermission();
                // Permission is requested on every press. If it is still not granted, the press is
                // consumed without starting and pressStartTime stays 0.
                if (!permissionHelper.getNotGrantedPermissions(new String[]{Manifest.permission.RECORD_AUDIO}).isEmpty()) {
                    return true;
                }

                // The start time is stored before recognition begins so that ACTION_UP can measure
                // the press.
                pressStartTime = System.currentTimeMillis();
                voiceEngine.show();
                updateVoiceState(STATE_RECORDING);
                SpeechRecognizer.getInstance().startRecognize();
                ServiceReporter.reportWithBaseParams("169|047|01|077");
                break;
            case MotionEvent.ACTION_MOVE:
                if (voiceState != STATE_NORMAL) {
                    // Staying inside the view, with 50 px of slack below the bottom edge, keeps
                    // recording; anywhere else switches to cancel. For example, with height 120, y
                    // = 165 keeps recording, while y = 171 or x = -1 cancels.
                    if (!(x < 0 || x > getWidth() || y < 0 || y > getHeight() + 50)) {
                        updateVoiceState(STATE_RECORDING);
                    } else {
                        updateVoiceState(STATE_CANCEL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A press that never started recording left pressStartTime at 0, so the difference
                // is large and voiceState is normal, and only resetState runs. A 300 ms press
                // shows the too-short hint instead.
                long pressTime = Math.abs(System.currentTimeMillis() - pressStartTime);
                if (pressTime <= 500) {
                    LogUtils.d(TAG, "action up, press too short");
                    voiceEngine.showTooShortState();
                    pressStartTime = 0L;
                    SpeechRecognizer.getInstance().stopRecognize();
                    // dismiss the dialog after the "too short" hint has been visible for a moment
                    handler.sendEmptyMessageDelayed(272, 800);
                } else if (voiceState == STATE_RECORDING) {
                    LogUtils.d(TAG, "action up, state recording, want to stop and send voice text");
                    SpeechRecognizer.getInstance().stopRecognize();
                    voiceEngine.dismiss();
                } else if (voiceState == STATE_CANCEL) {
                    SpeechRecognizer.getInstance().cancelRecognize();
                    voiceEngine.dismiss();
                }

                // Every release ends idle with the timer stopped, whichever branch ran.
                resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards recognition rather than sending text.
                if (voiceState != STATE_NORMAL) {
                    SpeechRecognizer.getInstance().cancelRecognize();
                    voiceEngine.dismiss();
                }
                resetState();
                break;
            default:
                break;
        }

        return true;
    }
}
