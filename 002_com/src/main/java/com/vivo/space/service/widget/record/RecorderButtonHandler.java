/*
 * Handler that drives RecorderButton's recording timer and short-press dismissal. Message 273
 * zeroes the counter and schedules 274; each 274 adds a second and schedules the next one; 272
 * closes the dialog. Counting stops only when the button removes 274 through resetState or when
 * the 60-second limit is reached.
 */
package com.vivo.space.service.widget.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.space.lib.utils.LogUtils;

import app.voice.SpeechRecognizer;

final class RecorderButtonHandler extends Handler {
    final RecorderButton button;

    RecorderButtonHandler(RecorderButton button, Looper looper) {
        super(looper);
        this.button = button;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // recognizer is ready: start counting recording seconds
            case 273:
                button.setRecordSeconds(0);
                button.getRecordHandler().sendEmptyMessageDelayed(274, 1000);
                break;
            // one second of recording elapsed
            case 274:
                button.setRecordSeconds(button.getRecordSeconds() + 1);
                // From 50 seconds on, the dialog shows the seconds left: 50 shows 10 and 59 shows
                // 1. At 60, recognition is stopped as on a normal release and the button is reset,
                // and the break skips rescheduling.
                if (button.getRecordSeconds() >= 50) {
                    if (button.getRecordSeconds() == 60) {
                        LogUtils.d(RecorderButton.TAG, "record time arrive to max, auto stop and send text");
                        SpeechRecognizer.getInstance().stopRecognize();
                        button.getVoiceEngine().dismiss();
                        button.resetFromHandler();
                        break;
                    }
                    button.getVoiceEngine().updateCountdownText(60 - button.getRecordSeconds());
                }
                button.getRecordHandler().sendEmptyMessageDelayed(274, 1000);
                break;
            // press was too short
            case 272:
                button.getVoiceEngine().dismiss();
                break;
            default:
                break;
        }
    }
}
