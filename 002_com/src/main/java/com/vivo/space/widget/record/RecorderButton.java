/*
 * A hold-to-talk voice button that drives the shared SpeechRecognizer singleton from touch events
 * and hands the recognised text to a RecordListener. A press opens the record dialog and starts
 * recognition. Dragging outside the button switches to the cancel state. Release then stops,
 * cancels or rejects a press that was too short. The recognizer calls back through the
 * VoiceRecognizeListener methods, which forward text to the listener, update the dialog's volume
 * icon or show error toasts. RecordHandler carries the delayed and cross-thread UI work, and
 * reset() returns the button to idle after every gesture or error.
 */
package com.vivo.space.widget.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import app.recorddialog.RecordDialogController;
import app.voice.SpeechRecognizer;
import app.voice.VoiceRecognizeListener;

public class RecorderButton extends TextView implements VoiceRecognizeListener {
    private static final String TAG = "RecorderButton";
    /**
     * Set on each ACTION_DOWN and zeroed by reset(), so a release is measured against the most
     * recent press.
     */
    private long pressTime;
    private RecordListener recordListener;
    private Context context;
    RecordDialogController speechHelper;
    Handler handler;
    /**
     * Incremented by each MSG_RETRY_SPEECH restart and set back to zero by reset().
     */
    int retryCount;
    /**
     * Starts equal to STATE_IDLE; only changeState and reset write it.
     */
    private int state = 0x01;  //初始状态
    private static final int STATE_IDLE = 0x01;  //空闲
    private static final int STATE_RECORDING = 0x02; //录音
    private static final int STATE_CANCEL = 0x03;  // 取消


    private static final int MSG_RESUME_BUTTON = 0x110;
    private static final int MSG_IMPORT_SESSION = 0x111;
    private static final int MSG_RETRY_SPEECH = 0x112;

    public RecorderButton(Context context) {
        this(context, null);
    }

    public RecorderButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Each constructor ends here, so every button initialises the shared recognizer and registers
     * itself with it. The handler is bound to the calling thread's looper, so that thread must
     * have one, or constructing the Handler fails.
     */
    public RecorderButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        speechHelper = new RecordDialogController(context);
        VLog.d(TAG, "init voice engine");
        SpeechRecognizer.getInstance().initSdk();
        SpeechRecognizer.getInstance().setRecorderButton(this);
        handler = new RecordHandler(this, Looper.myLooper());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  //处于录音状态
                // The press time is recorded before anything else, because the release branch
                // compares against it to detect a short press.
                pressTime = System.currentTimeMillis();
                speechHelper.show();
                changeState(STATE_RECORDING);
                SpeechRecognizer.getInstance().startRecognize();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_IDLE) {
                    // There are 50 px of slack below the bottom edge but none on the other sides.
                    // With a height of 100, y = 140 keeps recording and y = 160 cancels; any
                    // negative x or y cancels at once.
                    boolean isWithin = (x >= 0 && x <= getWidth() && y >= 0 && y <= (getHeight() + 50));
                    if (isWithin) {
                        changeState(STATE_RECORDING);
                    } else {
                        changeState(STATE_CANCEL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A hold of 500 ms or less counts as too short. Math.abs keeps the test from
                // failing on a negative difference.
                if (Math.abs(System.currentTimeMillis() - pressTime) <= 500) {
                    VLog.d(TAG, "action up, press too short");
                    speechHelper.showTooShortState();
                    pressTime = 0;  //释放间隔
                    SpeechRecognizer.getInstance().stopRecognize();
                    // The too-short state stays on screen for 800 ms, and then RecordHandler
                    // dismisses the dialog.
                    handler.sendEmptyMessageDelayed(MSG_IMPORT_SESSION, 800);
                } else {
                    // In the recording state, stopping hands the final text back through onResult.
                    // In the cancel state, pending text is cleared through onCancel.
                    if (state == STATE_RECORDING) {
                        VLog.d(TAG, "action up, state recording, want to stop and send voice text");
                        SpeechRecognizer.getInstance().stopRecognize();
                        speechHelper.dismiss();
                    } else if (state == STATE_CANCEL) {
                        SpeechRecognizer.getInstance().cancelRecognize();
                        speechHelper.dismiss();
                        // The recogniser reports no cancel of its own, so the listener is told here.
                        onCancel();
                    }
                }
                // Runs after every release, short or not, so the next press starts from idle with
                // no queued retry.
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // If the system takes the gesture away while recording or cancelling, it is
                // treated like a cancelling release.
                if (state != STATE_IDLE) {
                    SpeechRecognizer.getInstance().cancelRecognize();
                    speechHelper.dismiss();
                    onCancel();
                }
                reset();
                break;
            default: break;
        }
        // Returning true for every action makes this view receive the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Called after each gesture and each recognizer error. It drops any queued retry before
     * setting idle, so a late retry cannot restart recognition on an idle button.
     */
    final void reset() {
        handler.removeMessages(MSG_RETRY_SPEECH);
        pressTime = 0;
        retryCount = 0;
        state = STATE_IDLE;
        changeState(state);
    }

    //根据状态改变，来更改按钮显示状态
    private void changeState(int state) {
        // The field is written before the switch, which reads it. A call with the current state
        // still reapplies text and background, and reset() relies on that after it has already set
        // state to idle.
        if (this.state != state){
            this.state = state;
        }
        switch (this.state) {
            case STATE_IDLE:
                setText(R.string.long_term_input);
                setBackgroundResource(R.drawable.btn_record_normal);
                break;
            case STATE_RECORDING:
                setText(R.string.loosen_send);
                setBackgroundResource(R.drawable.btn_recording);
                speechHelper.setState(1);
                break;
            // Only the label and the dialog change here, so the recording background stays in
            // place while cancelling.
            case STATE_CANCEL:
                setText(R.string.loosen_cancel);
                speechHelper.setState(2);
                break;
            default: break;
        }

    }

    public final void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public final void onReady() {
        VLog.d(TAG, "onReady For speech");
        // This goes through the handler, so setEnabled runs on the button's looper thread
        // whichever thread delivers the callback.
        handler.sendEmptyMessage(MSG_RESUME_BUTTON);
    }

    @Override
    public final void onPartialResult(String recognizedText) {
        VLog.d(TAG, "onPartialResults: " + recognizedText);
        if (recordListener != null) {
            // Partial text is only staged; the final text arrives in onResult through
            // sendPendingText.
            recordListener.setPendingText(recognizedText);
        }
    }

    @Override
    public final void onResult(String result) {
        VLog.d(TAG, "onResult: " + result);
        if (recordListener != null) {
            recordListener.sendPendingText(result);
        }
    }


    @Override
    public final void onVolumeChanged(int volume) {
        VLog.d(TAG, "volume: " + volume);
        // The volume is reduced to its order of magnitude: 250 gives log10 ≈ 2.4, which floors to
        // level 2, and 9 gives level 0.
        int level = (int) Math.floor(Math.log10(Double.parseDouble(String.valueOf(volume))));
        VLog.d(TAG, "volume changed: " + level);
        speechHelper.setLevelIcon(level);
    }

    @Override
    public final void onVoiceError(int SpeechErrorCode) {
        VLog.d(TAG, "on error: " + SpeechErrorCode);
        // Every branch dismisses the dialog and resets the button; they differ only in the message
        // shown. Code 2 shows the server-error string, code 7 the empty-input string, and any
        // other code the internal-error string.
        if (SpeechErrorCode == 2) {
            Toast.makeText(context, R.string.voice_input_error_server, Toast.LENGTH_SHORT).show();
            speechHelper.dismiss();
            reset();
        } else if (SpeechErrorCode == 7) {
            Toast.makeText(context, R.string.voice_input_error_empty, Toast.LENGTH_SHORT).show();
            speechHelper.dismiss();
            reset();
        } else {
            Toast.makeText(context, R.string.voice_input_error_internal, Toast.LENGTH_SHORT).show();
            speechHelper.dismiss();
            reset();
        }
    }

    public final void onEndOfSpeech() {
        VLog.d(TAG, "onEndOfSpeech");
    }

    public final void onCancel() {
        VLog.d(TAG, "onCancel");
        // Called from the touch handler on a cancelling release or ACTION_CANCEL, so staged
        // partial text is discarded.
        if (recordListener != null) {
            recordListener.clearPendingText();
        }
    }


    /**
     * The button's messages on the thread that built it: the engine is ready (the button takes
     * presses again), the "too short" dialog closes, or a recognition is started once more.
     */
    static final class RecordHandler extends Handler {
        private final RecorderButton button;

        RecordHandler(RecorderButton button, Looper looper) {
            super(looper);
            this.button = button;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages reach the button through a strong reference. A retry increments retryCount
            // before it restarts recognition, and reset() both zeroes the counter and removes
            // queued retries.
            switch (msg.what) {
                case MSG_RESUME_BUTTON:
                    button.setEnabled(true);
                    break;
                case MSG_IMPORT_SESSION:
                    button.speechHelper.dismiss();
                    break;
                case MSG_RETRY_SPEECH:
                    button.retryCount++;
                    SpeechRecognizer.getInstance().startRecognize();
                    break;
                default:
                    break;
            }
        }
    }
}
