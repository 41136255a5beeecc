package app.voice;

/**
 * What a voice input button hears from SpeechRecognizer while it records: ready, the input volume,
 * partial and final text, and errors.
 */
public interface VoiceRecognizeListener {
    void onReady();

    void onVolumeChanged(int volume);

    void onPartialResult(String msg);

    void onResult(String msg);

    void onVoiceError(int errorCode);
}
