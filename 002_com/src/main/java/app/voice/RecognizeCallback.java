/*
 * Forwards speech SDK recognition events to the listener currently set on a SpeechRecognizer,
 * through onReady, onPartialResult, onResult, onVolumeChanged and onVoiceError; all other events
 * are only logged. The listener is looked up again on each event, so one set or replaced after the
 * session starts still gets later events, and while it is null the events are dropped.
 */
package app.voice;

import android.os.Bundle;

import com.vivo.ic.VLog;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.speechsdk.core.portinglayer.bean.AsrInfo;
import com.vivo.speechsdk.core.portinglayer.bean.NluInfo;
import com.vivo.speechsdk.core.portinglayer.service.IRecognizeListener;

final class RecognizeCallback implements IRecognizeListener {
    /**
     * The recognizer whose listener receives the forwarded events; startRecognize creates one
     * callback per session.
     */
    final SpeechRecognizer recognizer;

    RecognizeCallback(SpeechRecognizer speechRecognizer) {
        this.recognizer = speechRecognizer;
    }

    @Override
    public final void onAsrResult(AsrInfo asrInfo) {
        if (SpeechRecognizer.getRecorderButton(this.recognizer) == null || asrInfo == null) {
            return;
        }
        VLog.d("VivoVoiceEngine", "onAsrResult ===" + asrInfo.toString());
        // isLast chooses between onResult for the final text and onPartialResult for intermediate
        // text; both receive the segment's text unchanged.
        if (asrInfo.isLast()) {
            VoiceRecognizeListener button = SpeechRecognizer.getRecorderButton(this.recognizer);
            String text = asrInfo.getText();
            button.onResult(text);
            return;
        }
        VoiceRecognizeListener partialButton = SpeechRecognizer.getRecorderButton(this.recognizer);
        String partialText = asrInfo.getText();
        partialButton.onPartialResult(partialText);
    }

    /**
     * Raw audio buffers are not used.
     */
    @Override
    public final void onAudioProcess(byte[] audio, int i) {
    }

    @Override
    public final void onEnd() {
        VLog.d("VivoVoiceEngine", "onEnd!!!");
    }

    @Override
    public final void onError(int i, String str) {
        // The error code is passed unchanged to onVoiceError; the message is only logged.
        if (SpeechRecognizer.getRecorderButton(this.recognizer) != null) {
            SpeechRecognizer.getRecorderButton(this.recognizer).onVoiceError(i);
        }
        VLog.d("VivoVoiceEngine", "onError!!!  code===" + i + " msg=" + str);
    }

    @Override
    public final void onEvent(int i, Bundle bundle) {
        StringBuilder sb = new StringBuilder("onEvent!!!  event===");
        sb.append(i);
        sb.append(" bundle=");
        sb.append(bundle == null ? "null" : bundle.toString());
        VLog.d("VivoVoiceEngine", sb.toString());
    }

    @Override
    public final void onNluResult(NluInfo nluInfo) {
        VLog.d("VivoVoiceEngine", "onNluResult ===" + nluInfo.toString());
    }

    @Override
    public final void onRecordEnd() {
        VLog.d("VivoVoiceEngine", "onRecordEnd!!!");
    }

    @Override
    public final void onRecordStart() {
        VLog.d("VivoVoiceEngine", "onRecordStart!!!");
    }

    @Override
    public final void onSpeechEnd() {
        // End of speech is only logged; no listener method is called here.
        VLog.d("VivoVoiceEngine", "onSpeechEnd ===说话结束");
        if (SpeechRecognizer.getRecorderButton(this.recognizer) != null) {
            LogUtils.debug("RecorderButton", "onEndOfSpeech");
        }
    }

    @Override
    public final void onSpeechStart() {
        VLog.d("VivoVoiceEngine", "onSpeechStart ===说话开始");
        if (SpeechRecognizer.getRecorderButton(this.recognizer) != null) {
            // Detected start of speech reaches the listener as onReady.
            SpeechRecognizer.getRecorderButton(this.recognizer).onReady();
        }
    }

    @Override
    public final void onVolumeChanged(int i) {
        StringBuilder sb = new StringBuilder("volume | ");
        sb.append(i);
        VLog.d("VivoVoiceEngine", sb.toString());
        if (SpeechRecognizer.getRecorderButton(this.recognizer) != null) {
            SpeechRecognizer.getRecorderButton(this.recognizer).onVolumeChanged(i);
        }
    }
}
