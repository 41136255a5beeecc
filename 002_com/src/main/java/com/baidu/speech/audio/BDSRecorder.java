/*
 * Records audio on a background thread and hands it to native code. startRecorder builds a
 * MicrophoneInputSource from the parameter map and opens it. A worker loop then pushes each chunk
 * to pushAudioData and its level to currentLevel. Failures go to the native recorderError callback
 * with a code and description. stopRecorder clears the volatile mIsRecording flag and joins the
 * worker, whose finally block closes and drops the source.
 */
package com.baidu.speech.audio;

import android.util.Log;

import com.baidu.speech.core.BDSParamBase;
import com.baidu.speech.core.LogUtil;

import java.io.InputStream;
import java.util.HashMap;

public class BDSRecorder {
    private static final String TAG                     = "BDSRecorder";
    private static final boolean DEBUG                  = true;
    private Thread mInputSourceThread;
    private InputSource mInputSource;
    private InputStream mInputStream;
    private volatile boolean mIsRecording;

    public static BDSRecorder newRecorder() {
        LogUtil.log_d("Init new recorder instance");
        BDSRecorder recorder = new BDSRecorder();
        return recorder;
    }

    /**
     * The source records construction errors in its fields rather than throwing. They are reported
     * here, and the source stays assigned, so its ERROR status also stops startRecorderHelper at
     * the open check.
     */
    private void initConfig(HashMap<String, BDSParamBase> parmas){

        mInputSource = new MicrophoneInputSource(parmas);
        if (mInputSource != null && mInputSource.mSourceErrorCode != 0) {
            recorderError(mInputSource.mSourceErrorCode,mInputSource.mSourceErrorDescription);
        }

    }

    private void startRecorderHelper() {
        if (mInputSource == null) { return; }
        mInputSource.open();
        if (mInputSource.mSourceStatus != InputSource.SourceStatus.OPEN) {
            recorderError(mInputSource.mSourceErrorCode, mInputSource.mSourceErrorDescription);
            return;
        }
        this.mInputSourceThread = new Thread() {
            public void run() {
                try {
                    byte[] buf;
                    if (mInputSource.mSourceStatus == InputSource.SourceStatus.OPEN) {
                        while (mIsRecording) {
                            buf = mInputSource.read();
                            // A null or empty chunk is not data; the source status decides whether
                            // to stop with an error, finish, or wait.
                            if (buf != null && buf.length > 0) {
                                pushAudioData(buf);
                                currentLevel(computePower(buf, buf.length));
                            } else {
                                switch (mInputSource.mSourceStatus) {
                                case ERROR:
                                    mIsRecording = false;
                                    recorderError(mInputSource.mSourceErrorCode, mInputSource.mSourceErrorDescription);
                                    break;
                                // After END, an empty array is pushed; this is the only path that
                                // sends a zero-length buffer to pushAudioData.
                                case END:
                                    mIsRecording = false;
                                    buf = new byte[0];
                                    pushAudioData(buf);
                                    break;
                                // The source is still open but had nothing yet, so the loop waits
                                // 20 ms before polling again instead of spinning.
                                default:
                                    Thread.sleep(20);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupt during the sleep, is reported with
                    // code 3000.
                    recorderError(3000, e.getMessage());
                } finally {
                    // The source is closed and dropped however the loop ends, so the next
                    // startRecorder builds a fresh one.
                    mInputSource.close();
                    mInputSource = null;
                }
            }
        };
        mIsRecording = true;
        this.mInputSourceThread.start();
    }

    private static native void pushAudioData(byte[] bytes);
    private static native void currentLevel(float level);
    private static native void recorderError(int code, String desc);

    public void prepareRecorder() { LogUtil.log_d("MISSING IMPLEMENTATION BDSRecorder: public void prepareRecorder()"); }
    public void startRecorder(HashMap<String, BDSParamBase> parmas) {
        Log.d(TAG,"startRecorder");
        // A second start while recording is ignored.
        if (mIsRecording == true) {
            return;
        }
        mIsRecording =true;
        initConfig(parmas);


        startRecorderHelper();
    }
    /**
     * Clearing the flag ends the loop after its current read, and join waits until the worker has
     * closed the source.
     */
    public void stopRecorder() {

        mIsRecording = false;
        if (this.mInputSourceThread != null) {
            try {
                this.mInputSourceThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.mInputSourceThread = null;
        }

    }

    /**
     * Returns the root mean square of up to 512 samples taken at even indexes. Here readBytes is
     * the short count from the byte overload, so 320 shorts give scale 160 and use samples 0, 2 …
     * 318. Each square fits an int (32768² is 1073741824), and the division and square root
     * truncate.
     */
    private static long computePower(short[] audioData, int readBytes) {
        long total = 0;
        int base = 512;
        int scale;

        if (audioData == null) {
            return 0;
        }
        scale = Math.min(readBytes / 2, base);
        if (scale <= 0) {
           return 0;
        }

        for (int i = 0; i < scale; i++) {
            short sample = audioData[i* 2];
            total += sample * sample;
        }
        return (long) Math.sqrt(total / scale);
    }

    /**
     * Decodes little-endian 16-bit PCM. The sign-extended odd byte forms the high half and the
     * masked even byte the low half, so 0x34 then 0x12 give 0x1234. A trailing odd byte is dropped
     * by readBytes / 2.
     */
    protected long computePower(byte buffer[], int readBytes) {
        short audioData[] = new short[readBytes / 2];
        for (int i = 0; i < audioData.length; i++) {
            int h = buffer[2 * i + 1] << 8;
            audioData[i] = (short) (h | (buffer[2 * i] & 0xff));
        }
        return computePower(audioData, audioData.length);
    }


}
