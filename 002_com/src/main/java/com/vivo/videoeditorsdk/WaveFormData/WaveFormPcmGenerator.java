/*
 * Turns the audio track of a file or bundled asset into a fixed number of loudness values in
 * 0..255 for a waveform display. The constructor opens the source with MediaExtractor and reads
 * the first audio track's format. Uncompressed PCM is validated and handed to
 * WavFormatGainGenerator, while other formats are decoded with MediaCodec. For these,
 * GeneratorAudioGain picks how many frames to decode per step and how far to jump between steps,
 * decodes sampled bursts over the requested range, averages magnitudes into buckets and scales
 * them against the observed range. A failed initialization leaves the extractor and format null,
 * so every later call returns -1.
 */
package com.vivo.videoeditorsdk.WaveFormData;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.IOException;
import java.nio.ByteBuffer;

public class WaveFormPcmGenerator {
    private static final String TAG = "WaveFormPcmGenerator1";
    /**
     * Format keys checked in this order for the decoder's sample width.
     */
    private static final String[] BITS_PER_SAMPLE_KEY = new String[] {
            "bits-per-sample", "v-bits-per-sample"
    };
    private int mChannels;
    private int mSampleRate;
    private int mBitRate;
    private int mBytesPerSample;
    private long mDuration;
    private MediaExtractor mExtractor;
    private MediaFormat mMediaFormat;
    private int mSamplesPerFrame;
    /**
     * Bounds for the long-range search in GeneratorAudioGain: total decoded frames stay within
     * 150..800, frames per step within 4..20, and the step time starts at 4 s and grows by 1 s, in
     * microseconds.
     */
    private static final int MAX_FRAMES_DECODED = 800;
    private static final int MIN_FRAMES_DECODED = 150;
    private static final int MIN_FRAMES_PER_STEP = 4;
    private static final int MAX_FRAMES_PER_STEP = 20;
    private static final int MOVE_UNIT_FRAMES_PER_STEP = 1;
    private static final long MOVE_UNIT_FRAMES_STEP_TIME = 1000000;
    private static final long MIN_FRAMES_STEP_TIME = 4000000;
    private boolean mIsAudioPcm;
    private WavFormatGainGenerator mWavFormatGainGenerator;
    private static final long MAX_AUDIO_GAIN = 255;
    private String mAudioFilePath;

    public WaveFormPcmGenerator(String inputPath) {
        mAudioFilePath = inputPath;
        initExtractor();
    }

    /**
     * Paths starting with the asset prefix are opened from the app's assets through the shared
     * context; other paths are opened directly. The first track whose MIME type starts with audio/
     * is selected.
     */
    private void initExtractor() {
        mExtractor = new MediaExtractor();
        try {
            String prefix = VideoEditorConfig.ASSTESFILEPREFIX;
            if (mAudioFilePath.startsWith(prefix)) {
                String assetsFilPath = mAudioFilePath
                        .substring(VideoEditorConfig.

                                ASSTESFILEPREFIX.length());
                Logger.v(TAG,"assetsFilPath "+assetsFilPath);
                AssetManager assetMg = VideoEditorConfig.getContext()
                        .getAssets();

                AssetFileDescriptor fd = assetMg.openFd(assetsFilPath);
                if (fd == null || fd.getFileDescriptor () == null) {
                    Logger.e(TAG,"load media file failed");
                }

                mExtractor.setDataSource( fd.getFileDescriptor(),
                        fd.getStartOffset() , fd.getLength());
                fd.close();
            } else {
                mExtractor.setDataSource(mAudioFilePath);
            }
            Logger.i(TAG,"audio file path is:" + mAudioFilePath);
            int numTracks = mExtractor.getTrackCount();
            for (int i = 0; i < numTracks; i++) {
                MediaFormat format = mExtractor.getTrackFormat(i);
                String mimeString = format.getString(MediaFormat.KEY_MIME);

                if (mimeString.startsWith("audio/")) {
                    mMediaFormat = format;
                    mExtractor.selectTrack(i);
                    Logger.i(TAG,"format:" + format);
                    break;
                }
            }

            if (mMediaFormat == null) {
                throw new IOException("no audio track");
            }
            // Duration is in microseconds, the same unit as the time arguments of
            // GeneratorAudioGain.
            mDuration = mMediaFormat.getLong(MediaFormat.KEY_DURATION);
            mChannels = mMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            mSampleRate = mMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // Uncompressed PCM bypasses the decoder: the file must pass the WAV checks and its
            // values come from WavFormatGainGenerator, so bit rate, sample width and frame size
            // stay unset.
            mIsAudioPcm = "audio/pcm".compareToIgnoreCase(mMediaFormat.getString(MediaFormat.KEY_MIME)) == 0;
            if(mIsAudioPcm){
                Logger.i(TAG,"is audio pcm,try to read pcm directly.");
                if(!WavFormatGainGenerator.checkSupported(mAudioFilePath)){
                    throw new IOException("is not supported audio/pcm");
                }
                mWavFormatGainGenerator = new WavFormatGainGenerator(mAudioFilePath);
                return;
            }

            if (mMediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                mBitRate = mMediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
            }

            boolean bitsPerSampleFound = false;
            for (String bitsPerSampleKey : BITS_PER_SAMPLE_KEY) {
                if (mMediaFormat.containsKey(bitsPerSampleKey)) {
                    int bitsPerSample = mMediaFormat.getInteger(bitsPerSampleKey);
                    // Bits become whole bytes, e.g. 16 gives 2.
                    mBytesPerSample = bitsPerSample / 8;
                    bitsPerSampleFound = true;
                    break;
                }
            }
            if (!bitsPerSampleFound) {
                // Without a width key, 2-byte samples are assumed.
                mBytesPerSample = 2;
            }
            // e.g. 44100 / 25 = 1764 > 1024 gives 1024, and 16000 / 25 = 640 gives 576.
            mSamplesPerFrame = ((mSampleRate / 25) <= 1024) ? 576 : 1024;
            Logger.i(TAG, "creating extractor--->duration:" + mMediaFormat.getLong(

                    MediaFormat.KEY_DURATION));
        } catch (IOException e) {
            // Clearing the extractor and format here makes GeneratorAudioGain return -1.
            Log.e(TAG,"initExtractor exception " + e);
            mExtractor = null;
            mMediaFormat = null;
        }
    }

    /**
     * Times are in microseconds, and end_time must not pass the track duration. Returns -1 on
     * invalid input or when no decoder can be created, the delegate's status for PCM, and
     * otherwise 0.
     */
    public int GeneratorAudioGain(int sample_count, long start_time, long end_time, short[] AudioGain) {
        Logger.i(TAG, "GeneratorAudioGain with " + "samplecount:" + sample_count
                + ",start_time:" + start_time + ",end_time:" + end_time);
        if ((mExtractor == null) || (mMediaFormat == null)
                || (start_time >= end_time) || (end_time > mDuration)) {
            Logger.i(TAG, "init failed or invalid time params.");
            return -1;
        }

        int status = -1;
        if(mIsAudioPcm){
            if(mWavFormatGainGenerator != null){
                status = mWavFormatGainGenerator.GeneratorAudioGain(sample_count,start_time,end_time,AudioGain);
                return status;
            }
        }


        // Ranges up to 6 s are decoded frame by frame; longer ones are sampled in steps.
        boolean shortTime = ((end_time - start_time) <= 6000000L);

        int frames_per_step = MIN_FRAMES_PER_STEP;
        int step_per_sample = 1;
        int frames_to_decoded = 0;
        long STEP_TIME = MIN_FRAMES_STEP_TIME;
        int step_count;
        boolean found = false;
        if (!shortTime) {
            // Tries frames per step in the outer loop and step time in the inner loop, keeping the
            // first pair whose step_count * frames_per_step lies in 150..800 and gives at least
            // sample_count PCM frames. E.g. for 60 s, 100 values and 1024-sample frames, a 4 s
            // step gives 15 steps, and 10 is the first frames-per-step value reaching 150.
            for (frames_per_step = MIN_FRAMES_PER_STEP; frames_per_step <= MAX_FRAMES_PER_STEP; frames_per_step+=MOVE_UNIT_FRAMES_PER_STEP) {
                for (STEP_TIME = MIN_FRAMES_STEP_TIME; STEP_TIME <= (end_time - start_time); STEP_TIME += MOVE_UNIT_FRAMES_STEP_TIME) {
                    step_count = (int) ((end_time - start_time) / STEP_TIME);
                    frames_to_decoded = step_count * frames_per_step;
                    if (frames_to_decoded >= MIN_FRAMES_DECODED
                            && frames_to_decoded <= MAX_FRAMES_DECODED
                            && frames_to_decoded * mSamplesPerFrame >= sample_count) {
                        Logger.i(TAG,"suitable params found,step_count:" + step_count
                                + ",frames_to_decoded:" + frames_to_decoded);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
            if (found) {
                step_count = (int) ((end_time - start_time) / STEP_TIME);
                if (step_count <= 1) {
                    frames_per_step = 20;
                }
                // PCM frames per gain value, e.g. 15 * 10 * 1024 / 100 = 1536.
                step_per_sample = step_count * frames_per_step * mSamplesPerFrame / sample_count;
            } else {  // doesn't find test params.
                // When the search fails, the loop has left frames_per_step at 21. E.g. for 10 s
                // with 100 values, step_count = 100 / (21 * 1024) = 0, so one step spans the whole
                // range and step_per_sample = 21 * 1024 / 100 = 215.
                step_count = sample_count / (frames_per_step * mSamplesPerFrame);
                if (step_count <= 0) {
                    STEP_TIME = end_time - start_time;
                    step_per_sample = frames_per_step * mSamplesPerFrame / sample_count;
                } else {
                    STEP_TIME = (end_time - start_time) / step_count;
                    if(STEP_TIME <= 0){
                        STEP_TIME = 200000;
                    }
                }
            }
            // Sampling starts half a step in, so each burst sits in the middle of its step.
            start_time = start_time + STEP_TIME / 2;
            mExtractor.seekTo(start_time, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            Logger.i(TAG, "using step time:" + STEP_TIME + ",frames per step:" + frames_per_step + ",samples_per_gain:" + step_per_sample + ",seektime:" + start_time);
        } else {
            Logger.i(TAG,"it's short time audio,decoding the whole frames.");
            // e.g. 5 s, 1024-sample frames and 100 values give 5 * 20 * 1024 / 100 = 1024 PCM
            // frames per value; only whole seconds count, so a range under 1 s gives 1.
            step_per_sample = Math.max(1, (int) ((end_time - start_time) / 1000 / 1000) * 20 * mSamplesPerFrame / sample_count);
            mExtractor.seekTo(start_time, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }

        MediaCodec decoder = null;
        try {
            decoder = MediaCodec.createDecoderByType(mMediaFormat.getString(MediaFormat.KEY_MIME));
        } catch (Exception e) {
            Log.d(TAG, "createDecoderByType exception " + e);
            // status is still -1 here.
            return status;
        }
        // The finally block releases the decoder on every exit after it is created, including
        // exceptions thrown from the decode loop.
        try {
        decoder.configure(mMediaFormat, null, null, 0);
        decoder.start();
        Logger.i(TAG,"starting audio decoding.");
        // The buffer arrays are fetched once, and the output array is refreshed on
        // INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] codecInputBuffers = decoder.getInputBuffers();
        ByteBuffer[] codecOutputBuffers = decoder.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int[] tmp_gain = new int[sample_count];
        int max_gain = 0,min_gain = 0,total = 0,index = 0;
        long inputlen = 0,outputlen = 0;
        int pcm_count = 0;
        boolean EOS = false;
        // Repeats until info.flags from the latest dequeueOutputBuffer carries end of stream;
        // input stops being fed once the end-of-stream buffer is queued.
        do {
            // Non-blocking dequeue, so the loop spins while the decoder has no free input buffer.
            int inputBufferIndex = decoder.dequeueInputBuffer(0);
            if (!EOS) {
                if (inputBufferIndex >= 0) {
                    int chunksize = mExtractor.readSampleData(codecInputBuffers[inputBufferIndex], 0);
                    // Input ends when the extractor has no more samples, the next sample is at or
                    // past end_time, or stepping has moved start_time to or past end_time.
                    if((chunksize < 0) || mExtractor.getSampleTime() >= end_time || start_time >= end_time){
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0, -1,MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        EOS = true;
                    } else {
                        decoder.queueInputBuffer(inputBufferIndex, 0, chunksize, mExtractor.getSampleTime(), 0);
                        inputlen++;
                        // In step mode, every frames_per_step-th queued buffer triggers a seek
                        // STEP_TIME ahead instead of an advance, so a burst of frames_per_step
                        // frames is decoded once per step.
                        if(shortTime || ((inputlen%frames_per_step != 0))){
                            mExtractor.advance();
                        } else{
                            start_time = start_time + STEP_TIME;
                            if((start_time < end_time) && (start_time >= 0)){
                                // Mode 0 is SEEK_TO_PREVIOUS_SYNC.
                                mExtractor.seekTo(start_time,0);
                            }
                        }
                    }

                }
            }
            int outputBufferIndex = decoder.dequeueOutputBuffer(info, 0);
            if (outputBufferIndex >= 0 && (info.size > 0)) {
                outputlen++;
                // Codec config buffers, buffers stamped at time 0 and any output after all
                // sample_count values are filled are skipped, but every one is still released.
                if (((info.presentationTimeUs > 0)) && (index < sample_count) && ((info.size > info.offset))
                        &&(info.flags&MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != MediaCodec.BUFFER_FLAG_CODEC_CONFIG){


                    int outputgoodlen = info.size - info.offset;
                    // Counts whole sample frames in the buffer; only the first channel's bytes of
                    // each frame are read.
                    int numFrames = outputgoodlen / (mBytesPerSample * mChannels);
                    int sample = 0;
                    for(int k=0;k<numFrames;k++){

                        if(index >= sample_count){
                            break;
                        }
                        sample = 0;
                        for(int l=0;l<mBytesPerSample;l++){
                            byte sampleByte = codecOutputBuffers[outputBufferIndex].get(k * mBytesPerSample*mChannels + l);
                            sample = sample | ((sampleByte & 0xFF) << (l * 8));
                        }
                        // 2-byte samples are sign-extended through short before the magnitude is
                        // taken; other widths keep the unsigned assembled value.
                        if (mBytesPerSample == 2) {
                            sample = Math.abs((short) sample);
                        }
                        // A bound of 0 counts as unset, so the first sample seeds both bounds.
                        if( (min_gain > sample) || (min_gain == 0)){
                            min_gain = sample;
                        }
                        if( (max_gain < sample) || (max_gain == 0)){
                            max_gain = sample;
                        }
                        // A value is emitted each time step_per_sample more PCM frames have been
                        // summed, before the current sample is added, e.g. at 1536, 3072 and so on
                        // for step_per_sample 1536. Each sample is divided by 120 before summing
                        // and the total multiplied back, which gives the mean magnitude.
                        if(pcm_count >= step_per_sample){
                            if(pcm_count%step_per_sample == 0){
                                tmp_gain[index] = total * 120/step_per_sample;
                                total = 0;
                                index++;
                            }
                        }
                        pcm_count++;
                        total = total + sample/120;
                    }
                }
                decoder.releaseOutputBuffer(outputBufferIndex, false);




            }
            else if(outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED){
                Logger.i(TAG,"output buffers changed.");
                codecOutputBuffers = decoder.getOutputBuffers();
            }
        } while ((info.flags&MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0);

        Logger.i(TAG,"audio decoding done.");
        // Range used for scaling; if every sample was equal, it falls back to the maximum.
        int maxGain = max_gain - min_gain;
        if(maxGain <= 0){
            maxGain = max_gain;
        }
        // Leading zero values are replaced by values mirrored from the end, e.g. with 100 values
        // and the first nonzero at index 3, slots 0, 1 and 2 take slots 99, 98 and 97; if all
        // values are zero, the whole array is mirrored.
        int firstValidgain = sample_count;
        for (int i=0;i<sample_count;i++){
            if(tmp_gain[i] != 0){
                firstValidgain = i;
                break;
            }
        }
        if(firstValidgain > 0){
            for (int j=0;j<firstValidgain;j++){
                tmp_gain[j] = tmp_gain[sample_count - 1 - j];
            }
        }
        for(int k=0;(maxGain>0) && (k<sample_count);k++){
            // e.g. min 200, max 20200 and value 10200 give 10000 * 255 / 20000 = 127.
            int sample_gain = tmp_gain[k]- min_gain;
            // MAX_AUDIO_GAIN makes this long arithmetic, and the result is clamped to
            // 0..MAX_AUDIO_GAIN.
            AudioGain[k] = (short) Math.min(MAX_AUDIO_GAIN, Math.max(0L, sample_gain * MAX_AUDIO_GAIN /(maxGain)));
        }
        Logger.i(TAG,"releasing audio decoder,input:"+inputlen+",output:"+outputlen + ",pcm:" + pcm_count
                +",min:" + min_gain + ",max:" + max_gain);
        // The decoder is stopped here and released in the finally block.
        decoder.stop();
        status = 0;
        return status;
        } finally {
            decoder.release();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the extractor when this object is collected.
        super.finalize();
        mExtractor.release();
        mExtractor = null;
        mMediaFormat = null;
    }
}
