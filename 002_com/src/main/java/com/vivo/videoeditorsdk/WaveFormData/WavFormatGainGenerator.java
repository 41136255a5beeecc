/*
 * Checks that a RIFF/WAVE file holds uncompressed PCM and computes a waveform of per-bucket
 * loudness values directly from its sample bytes. The static checkSupported walks the header, the
 * format chunk and the data chunk in that order and rejects any other layout. The constructor
 * re-reads the same layout to record the channel count, sample rate, bytes per sample and the byte
 * offset of the samples. It assumes the layout that checkSupported accepts, so checkSupported
 * should be called first. GeneratorAudioGain then seeks to that offset plus the requested start,
 * averages sample magnitudes in equal buckets and scales them into the caller's array.
 */
package com.vivo.videoeditorsdk.WaveFormData;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class WavFormatGainGenerator{
    private static final String TAG = "WavFormatGainGenerator";
    /**
     * These IDs are compared against values read with getLE, so each is written as the
     * little-endian int of its four header bytes.
     */
    private static final int RIFF_CHUNK_ID = 0x46464952;
    private static final int RIFF_TYPE_ID = 0x45564157;
    private static final int FMT_CHUNK_ID = 0x20746D66;
    private static final int DATA_CHUNK_ID = 0x61746164;
    private int mBytesPerSample;
    private int mChannels;
    private long mSampleRate;
    /**
     * Byte offset in the file of the first sample byte, summed by WavFormatInit over the headers
     * it skips; it is reset to 0 if reading fails.
     */
    private long mDataOffset;  //data chunk offset
    private String mAudioFilePath;
    /**
     * Time is mapped to frames of this many sample frames, and bucket sizes are counted in the
     * same unit.
     */
    private static final int SAMPLE_PER_FRAME = 1024;
    private static final long MAX_AUDIO_GAIN = 255L;


    public WavFormatGainGenerator(String file){
        mAudioFilePath = file;
        WavFormatInit();
    }
    /**
     * Assumes the format chunk directly follows the 12-byte RIFF header and the data chunk
     * directly follows the format chunk, as checkSupported requires. The offset is 12 + 8 + 16 +
     * the rest of the format chunk + 8 for the data chunk header, e.g. 44 for a 16-byte format
     * chunk.
     */
    private void WavFormatInit(){
        byte[] buffer = new byte[128];
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(mAudioFilePath);
            fin.skip(12);  //skip header
            mDataOffset += 12;
            fin.read(buffer,0,8);
            mDataOffset += 8;
            long chunk_size = getLE(buffer,4,4);
            // RIFF chunks are padded to an even length, so an odd declared size is rounded up
            // before the format chunk's remainder is skipped.
            if(chunk_size%2 == 1){
                chunk_size++;
            }
            fin.read(buffer,0,16);
            mDataOffset += 16;
            mChannels = (int)getLE(buffer,2,2);
            mSampleRate = getLE(buffer,4,4);
            int blockAlign = (int)getLE(buffer,12,2);
            // Bytes for one channel of one sample frame, e.g. blockAlign 4 with 2 channels gives
            // 2; a zero channel count leaves it 0, which GeneratorAudioGain rejects.
            mBytesPerSample = mChannels > 0 ? blockAlign / mChannels : 0;
            long skip_bytes = chunk_size - 16;
            fin.skip(skip_bytes > 0 ? skip_bytes : 0);
            mDataOffset += skip_bytes > 0 ? skip_bytes : 0;
            mDataOffset += 8;
            fin.close();
            fin = null;
        } catch (IOException e) {
            Log.e(TAG, "checkSupported WavFormatInit exception " + e);
            mDataOffset = 0L;
        }
        Log.i(TAG,"mChannels:" + mChannels + ",mSampleRate:" + mSampleRate + ",mBytesPerSample:" + mBytesPerSample);
    }

    /**
     * Returns true only if every check passes; a failed check throws an IOException that is logged
     * and leaves the result false, and the stream is closed on both paths.
     */
    public static boolean checkSupported(String file){
        byte[] buffer = new byte[128];
        File wavFile = new File(file);
        FileInputStream fin = null;
        boolean supported = false;

        try {
            fin = new FileInputStream(file);
            long bytes_read = fin.read(buffer,0,12);
            if(bytes_read != 12){
                throw new IOException("file:" + file + ",Not enough bytes for wav header");
            }
            long riff_chunk_id = getLE(buffer,0,4);
            long chunk_size = getLE(buffer,4,4);
            long riff_type_id = getLE(buffer,8,4);
            if(riff_chunk_id != RIFF_CHUNK_ID) {
                throw new IOException("file:" + file + ",Invalid Wav Header data, incorrect riff chunk ID");
            }
            if(riff_type_id != RIFF_TYPE_ID){
                throw new IOException("file:" + file + ",Invalid Wav Header data, incorrect riff type ID");
            }
            // The RIFF size excludes its own 8-byte header, so a complete file is exactly
            // chunk_size + 8 bytes long.
            if(wavFile.length() != chunk_size + 8){
                throw new IOException("file:" + file + ",Header chunk size (" + chunk_size +
                        ") does not match file size (" + wavFile.length() + ")");
            }
            int b = fin.read(buffer,0,8);
            if(b == -1){
                throw new IOException("file:" + file + ",Reached end of file without finding format chunk");
            }
            if(b != 8){
                throw new IOException("file:"+file+",Could not read format chunk header");
            }
            long fmt_chunk_id = getLE(buffer, 0, 4);
            chunk_size = getLE(buffer, 4, 4);
            if(chunk_size%2 == 1){
                chunk_size++;
            }
            if(fmt_chunk_id != FMT_CHUNK_ID){
                throw new IOException("file:" + file + ",Did not find a Format chunk");
            }
            fin.read(buffer,0,16);
            int compress_code = (int)getLE(buffer,0,2);
            // Only format code 1, uncompressed integer PCM, is accepted.
            if(compress_code != 1){
                throw new IOException("file:"+file+",Compression Code " + compress_code + " not supported");
            }
            int mChannels = (int)getLE(buffer,2,2);
            long mSampleRate = getLE(buffer,4,4);
            int blockAlign = (int)getLE(buffer,12,2);
            int validBits = (int)getLE(buffer,14,2);
            if (mChannels == 0) {
                throw new IOException("file:"+file+",Number of channels specified in header is equal to zero");
            }
            if (blockAlign == 0) {
                throw new IOException("file:"+file+",Block Align specified in header is equal to zero");
            }
            if (validBits < 2) {
                throw new IOException("file:"+file+",Valid Bits specified in header is less than 2");
            }
            if (validBits > 64) {
                throw new IOException("file:"+file+",Valid Bits specified in header is greater than 64, this is greater than a long can hold");
            }
            // Each sample takes whole bytes, so blockAlign must equal ceil(validBits / 8) times
            // channels, e.g. 16 bits and 2 channels need (16 + 7) / 8 * 2 = 4.
            if ((validBits + 7) / 8 * mChannels != blockAlign) {
                throw new IOException("file:"+file+",Block Align does not agree with bytes required for validBits and number of channels");
            }
            // Skips any format chunk bytes past the 16 already read; the data chunk must come
            // next, and any other chunk in between is rejected.
            long bytes_to_skip = chunk_size - 16;
            if(bytes_to_skip > 0){
                fin.skip(bytes_to_skip);
            }
            b = fin.read(buffer,0,8);
            if(b == -1){
                throw new IOException("file:"+file+",Reached end of file without finding data chunk");
            }
            if(b != 8){
                throw new IOException("file:"+file+",Could not read data chunk header");
            }
            long data_chunk_id = getLE(buffer,0,4);
            chunk_size = getLE(buffer,4,4);
            if(data_chunk_id != DATA_CHUNK_ID){
                throw new IOException("file:"+file+",Did not find a Data chunk");
            }
            // The data must hold whole sample frames.
            if(chunk_size%blockAlign != 0){
                throw new IOException("file:"+file+",Data Chunk size is not multiple of Block Align");
            }
            supported = true;
        } catch (IOException e) {
            Log.e(TAG, "checkSupported first exception " + e);
        }
        if(fin != null){
            try {
                fin.close();
                fin = null;
            } catch (IOException e) {
                Log.e(TAG, "checkSupported second exception " + e);
            }
        }
        return supported;
    }

    /**
     * Reads numBytes little-endian bytes as an unsigned value by starting at the last byte and
     * shifting each earlier byte in below it, e.g. bytes 0x10, 0x27 give 0x2710 = 10000.
     */
    private static long getLE(byte[] buffer, int pos, int numBytes) {
        numBytes--;
        pos += numBytes;
        long val = buffer[pos] & 0xFF;
        for (int b = 0; b < numBytes; b++) {
            val = (val << 8) + (buffer[--pos] & 0xFF);
        }
        return val;
    }

    /**
     * Fills audioGain[0..sample_count) with values in 0..255, with times in microseconds. Returns
     * -1 when the range or parameters are invalid and 0 otherwise, including when reading the file
     * fails after the checks.
     */
    public int GeneratorAudioGain(int sample_count,long start_time,long end_time,short[] audioGain){
        // Microseconds become 1024-sample frames as ms * rate / 1000 / 1024, e.g. 2,000,000 us at
        // 44100 Hz gives 2000 * 44100 / 1024000 = 86.
        int frameStart = (int)(start_time/1000 * mSampleRate / 1024000);
        int frameEnd = (int)(end_time/1000 * mSampleRate / 1024000);
        if(frameEnd <= frameStart){
            Log.w(TAG,"invalid time quantum " + start_time + "---" +end_time);
            return -1;
        }
        if(sample_count <= 0 || mChannels <= 0 || mBytesPerSample <= 0){
            Log.w(TAG,"invalid params,sample_count:" + sample_count + ",mChannels:" + mChannels
                    + ",mBytesPerSample:" + mBytesPerSample);
            return -1;
        }
        int num_frames = frameEnd - frameStart;
        // Sample frames averaged into one gain value, e.g. 430 frames (10 s at 44100 Hz) for 100
        // values gives 430 * 1024 / 100 = 4403.
        int samples_per_gain = (int)((long)num_frames * SAMPLE_PER_FRAME / sample_count);
        long gainBufferSize = (long)samples_per_gain * mChannels * mBytesPerSample;
        // The buffer for one bucket, e.g. 4403 * 2 channels * 2 bytes = 17612, must fit an
        // int-sized array and cannot be larger than the file.
        if(samples_per_gain <= 0 || gainBufferSize > Integer.MAX_VALUE
                || gainBufferSize > new File(mAudioFilePath).length()){
            Log.w(TAG,"invalid gain buffer size " + gainBufferSize);
            return -1;
        }
        byte[] gainBuffer = new byte[(int)gainBufferSize];
        int[] tmp_gain = new int[sample_count];
        // Divisor applied to each magnitude before summing and multiplied back afterwards: 60 for
        // 2-byte samples, 1 for 1-byte samples.
        int base = Math.max((mBytesPerSample - 1) * 60, 1);
        int bytesPerFrame = mBytesPerSample * mChannels * SAMPLE_PER_FRAME;

        Log.i(TAG,"generating gains,numFrames:" + num_frames + " frames,mBytesPerSample:" + mBytesPerSample
                + ",mChannels:" + mChannels + ",samplesPerGain:" + samples_per_gain);

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(mAudioFilePath);
            // Positions the stream at the first sample of frameStart; buckets are then read back
            // to back from here.
            fin.skip(mDataOffset + (long)frameStart*bytesPerFrame);
            Log.e(TAG, "offset:"+mDataOffset+",start:"+frameStart+",bytesPerFrame:"+bytesPerFrame);
            int maxgain = 0;
            int mingain = 0;
            for(int i=0;i<sample_count;i++){
                int index = 0,gain = 0;
                long sampleGain = 0;
                int bytesRead = fin.read(gainBuffer,0,gainBuffer.length);
                // Zeroes whatever a short read or the end of the file left unfilled, so buckets
                // past the data count as silence.
                Arrays.fill(gainBuffer, Math.max(bytesRead, 0), gainBuffer.length, (byte)0);
                for(int j=0;j<samples_per_gain;j++) {
                    // Only the first channel of each sample frame is read.
                    index = mBytesPerSample * (j) * mChannels;
                    gain = 0;
                    byte[] sample = new byte[mBytesPerSample];
                    for (int k = 0; k < mBytesPerSample; k++) {

                        sample[k] = gainBuffer[index + k];
                        byte b = sample[k];
                        if (k < mBytesPerSample - 1 || mBytesPerSample == 1) {
                            b &= 0xFF;
                        }
                        // Bytes are combined little-endian with the last byte of a multi-byte
                        // sample signed, and the magnitude is kept, so a 2-byte sample gives 0
                        // to 32768.
                        int tmp = (k < mBytesPerSample - 1 || mBytesPerSample == 1) ? (b & 0xFF) : b;
                        gain += tmp << (k * 8);
                    }
                    gain = Math.abs(gain);
                    // Magnitudes are never negative and mingain starts at 0, so it stays 0 and the
                    // later stretch divides by maxgain alone.
                    if(mingain > gain){
                        mingain = gain;
                    }
                    if(maxgain < gain){
                        maxgain = gain;
                    }
                    sampleGain += gain/base;
                }
                // Mean magnitude of the bucket, e.g. a sum of 1000 over 4403 samples with base 60
                // gives 1000 * 60 / 4403 = 13.
                tmp_gain[i] = (int)(sampleGain*base/samples_per_gain);

            }
            Log.i(TAG,"gains:\n" + Arrays.toString(tmp_gain));

            // Values are stretched to 0..255 against the range, e.g. 16000 with a range of 32000
            // gives 16000 * 255 / 32000 = 127. With a range of 0, audioGain is left untouched.
            int baseGain = maxgain-mingain;
            for(int i=0;(baseGain>0) && (i<sample_count);i++){
                audioGain[i] = (short)(((long)(((tmp_gain[i]-mingain)*MAX_AUDIO_GAIN/baseGain)&0xFF)));

            }
            Log.i(TAG,"audioGains:\n" + Arrays.toString(audioGain));
        } catch (IOException e) {
            Log.e(TAG, "GeneratorAudioGain exception " + e);
        }

        if(fin != null){
            try {
                fin.close();
                fin = null;
            } catch (IOException e) {
            }
        }
        return 0;
    }
}
