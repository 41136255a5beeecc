package com.vivo.speechsdk.core.vivospeech.asroffline;

import com.vivo.speechsdk.core.portinglayer.request.RecognizeRequest;
import com.vivo.speechsdk.core.portinglayer.service.IRecognizeListener;

/**
 * One recognition of the offline engine: the request's parameters start the shared recognizer,
 * whose events reach the listener. Calls return 0 or the SDK's error code.
 */
public class VivoAsrClient {
    private final OfflineRecognizer mRecognizer;
    private final RecognizeRequest mRequest;
    private final IRecognizeListener mListener;

    public VivoAsrClient(OfflineRecognizer recognizer, RecognizeRequest request, IRecognizeListener listener) {
        mRecognizer = recognizer;
        mRequest = request;
        mListener = listener;
    }

    public int startRecognize() {
        return mRecognizer.start(mRequest.getBundle(), mListener);
    }

    public int stopRecognize() {
        return mRecognizer.stop();
    }

    public int cancelRecognize() {
        return mRecognizer.cancel();
    }

    /** Audio the app recorded itself (16 kHz mono PCM). */
    public void feedAudioData(byte[] bytes, int size) {
        mRecognizer.feedAudioData(bytes, size);
    }

    public boolean isListening() {
        return mRecognizer.isListening();
    }
}
