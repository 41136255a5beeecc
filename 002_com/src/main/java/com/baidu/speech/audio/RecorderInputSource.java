/*
 * Records directly from the device microphone through AudioRecord at 16 kHz, mono, 16-bit PCM.
 * open starts recording and then probes with up to ten 32-byte reads, failing with code 3009 if
 * none delivers data. read returns up to 3200 bytes per call, trimmed to what arrived, and close
 * stops and releases the recorder.
 */
package com.baidu.speech.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

public class RecorderInputSource extends InputSource {
    /**
     * 163840 bytes holds about 5.12 s of audio at 32000 bytes per second (16000 samples of 2
     * bytes).
     */
    private static final int DEFAULT_BUFFER_SIZE = 163840;
    private AudioRecord      mAudioRecord        = null;
    private int              mSampleRate         = 16000;
    protected float          mPackageDuration;

 
    
    /**
     * Every start failure shares code 3009, with the detail appended to the description.
     */
    private void startRecordingFail(String detail) {
        mSourceStatus = SourceStatus.ERROR;
        mSourceErrorCode = 3009;
        mSourceErrorDescription = "startRecording failed! " + detail;
    }

    @Override
    protected void open() {
        // The recorder may be opened only from NOTOPEN.
        if (mSourceStatus != SourceStatus.NOTOPEN) {
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorCode = 3008;
            mSourceErrorDescription = "RecorderInputSource open error: recorder still running.";
            return;
        }
        try {
            // create object
            mAudioRecord = new AudioRecord(AudioSource.MIC,
                                           mSampleRate,
                                           AudioFormat.CHANNEL_IN_MONO,
                                           AudioFormat.ENCODING_PCM_16BIT,
                                           DEFAULT_BUFFER_SIZE);
            // check status
            if(mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                // start record
                mAudioRecord.startRecording();

                // OPEN is set before the probe; a failed probe overwrites it with ERROR.
                mSourceStatus = SourceStatus.OPEN;

                // try reading a little to verify that data arrives
                byte [] byteBufferOut = null;
                int readSize = 32;
                int readBytes = 0;
                int leftByte  = 0;
                byteBufferOut = new byte[readSize];
                // Negative error returns are added to the total too, so the probe passes only if
                // the running sum ends positive.
                for (int i = 0; i < 10; i++) {
                    leftByte = mAudioRecord.read(byteBufferOut, 0, readSize);
                    readBytes += leftByte;
                    if (leftByte > 0) {
                        break;
                    }
                }
                if (readBytes <= 0) {
                    startRecordingFail("");
                    return;
                }
            } else {
                startRecordingFail("");
                return;
            }
        } catch (Exception e) {
            startRecordingFail(e.getMessage());
            return;
        }
    }

    @Override
    protected byte[] read() {
        byte [] byteBufferOut = null;
        if (mSourceStatus == SourceStatus.OPEN) {
            if(mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                // 3200 bytes is 1600 samples, or 100 ms, at this format.
                int readSize = 3200;
                byteBufferOut = new byte[readSize];
                int leftByte = mAudioRecord.read(byteBufferOut, 0, readSize);
                // A zero or negative read returns null while the status stays OPEN, so the caller
                // may poll again.
                if (leftByte > 0) {
                    byte[] output = new byte[leftByte];
                    System.arraycopy(byteBufferOut, 0, output, 0, leftByte);
                    return output;
                }
            }
        } else {
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorCode = 3009;
            mSourceErrorDescription = "RecorderInputSource open error: source not opened.";
        }
        return null;
    }

    @Override
    protected void close() {
        mSourceStatus = SourceStatus.CLOSED;

        if (mAudioRecord != null) {
            // stop is called only on an initialized recorder, while release always runs and the
            // reference is dropped.
            if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                 mAudioRecord.stop();;
            }
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
