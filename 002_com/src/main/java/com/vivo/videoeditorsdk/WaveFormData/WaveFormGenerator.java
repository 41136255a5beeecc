/*
 * Runs waveform generation off the calling thread and reports the result through a listener. Each
 * generateWaveFormData call starts a new thread. That thread uses one lazily created
 * WaveFormPcmGenerator, which is kept and reused by later calls, and then invokes the listener on
 * the same thread with the status and the gain array.
 */
package com.vivo.videoeditorsdk.WaveFormData;

import android.util.Log;

public class WaveFormGenerator {
    private static final String TAG = "WaveFormGenerator1";
    private WaveFormPcmGenerator mWaveFormPcmGenerator = null;
    private OnWaveGeneratedCompleteListener mListener = null;
    public interface OnWaveGeneratedCompleteListener {
        /**
         * winner holds samplesCount gain values; status is what GeneratorAudioGain returned, or 0
         * if it threw.
         */
        public void onComplete(WaveFormGenerator generator,int status,short[] winner);
    }
    private String mAudioFilePath;
    public WaveFormGenerator(String inputPath) {
        mAudioFilePath = inputPath;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mWaveFormPcmGenerator = null;
    }

    public void generateWaveFormData(final int samplesCount, final long start_time, final long end_time) {
        if (mWaveFormPcmGenerator == null) {
            mWaveFormPcmGenerator = new WaveFormPcmGenerator(mAudioFilePath);
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                int status = 0;
                short[] winner = new short[samplesCount];
                try{
                    status = mWaveFormPcmGenerator.GeneratorAudioGain(samplesCount,start_time,end_time,winner);
                } catch (Exception e){
                    Log.d(TAG, "generateWaveFormData failed! " + e);
                }
                // The listener is read on the worker thread once work ends, so it must be set
                // before then; it receives the array even when status is -1.
                getOnWaveGeneratedCompleteListener().onComplete(WaveFormGenerator.this, status, winner);
            }
        }.start();
    }

    public OnWaveGeneratedCompleteListener getOnWaveGeneratedCompleteListener() {
        return mListener;
    }

    public void setOnWaveGeneratedCompleteListener(
            OnWaveGeneratedCompleteListener listener) {
        this.mListener = listener;
    }
}
