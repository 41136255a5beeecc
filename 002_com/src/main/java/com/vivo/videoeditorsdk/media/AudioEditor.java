package com.vivo.videoeditorsdk.media;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Converts PCM audio from the input format (rate, channels, bits) to the output format: samples
 * are read as 8-bit unsigned, 16- or 24-bit signed, or 32-bit float; channels are mixed down or
 * spread out; the rate is changed by linear interpolation that carries over from frame to frame.
 * The output is little-endian in a heap buffer of exactly its size. Also fades 16-bit stereo PCM
 * in and out.
 */
public class AudioEditor {
    private static final int FADE_CHANNELS = 2;

    private int nInputSampleRate;
    private int nInputChannelCount = 2;
    private int nInputBitsPerSample = 16;
    private int nOutputSampleRate;
    private int nOutputChannelCount = 2;
    private int nOutputBitsPerSample = 16;

    /** The previous input frame (after channel conversion), for interpolating across frames. */
    private float[] mLastFrame;
    /** Where the next output sample falls, in input frames from the previous input frame. */
    private double mPosition;

    public AudioEditor(int sampleRate) {
        nInputSampleRate = sampleRate;
        nOutputSampleRate = sampleRate;
    }

    public void configInputParam(int sampleRate, int channelCount, int bitsPerSample) {
        nInputSampleRate = sampleRate;
        nInputChannelCount = Math.max(1, channelCount);
        nInputBitsPerSample = bitsPerSample;
        reset();
    }

    public void configOutputParam(int sampleRate, int channelCount, int bitsPerSample) {
        nOutputSampleRate = sampleRate;
        nOutputChannelCount = Math.max(1, channelCount);
        nOutputBitsPerSample = bitsPerSample;
        reset();
    }

    private void reset() {
        mLastFrame = null;
        mPosition = 0;
    }

    public int getnInputSampleRate() {
        return nInputSampleRate;
    }

    public int getnInputChannelCount() {
        return nInputChannelCount;
    }

    public int getnInputBitsPerSampe() {
        return nInputBitsPerSample;
    }

    public int getOutputSampleRate() {
        return nOutputSampleRate;
    }

    public int getnOutputChannelCount() {
        return nOutputChannelCount;
    }

    public int getnOutputBitsPerSampe() {
        return nOutputBitsPerSample;
    }

    /**
     * Converts size bytes of input (sampleCount frames at sampleRate) and returns the output, or
     * null when there is nothing to convert.
     */
    public ByteBuffer processFrame(Buffer input, int size, int sampleRate, int sampleCount) {
        if (!(input instanceof ByteBuffer) || size <= 0) {
            return null;
        }
        if (sampleRate > 0 && sampleRate != nInputSampleRate) {
            nInputSampleRate = sampleRate;
        }
        ByteBuffer in = ((ByteBuffer) input).duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int bytesPerSample = Math.max(1, nInputBitsPerSample / 8);
        int frames = size / (bytesPerSample * nInputChannelCount);
        if (sampleCount > 0) {
            frames = Math.min(frames, sampleCount);
        }
        if (frames <= 0) {
            return null;
        }
        int start = in.position();
        float[] samples = new float[frames * nOutputChannelCount];
        float[] frame = new float[nInputChannelCount];
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < nInputChannelCount; c++) {
                frame[c] = readSample(in, start + (i * nInputChannelCount + c) * bytesPerSample);
            }
            mixChannels(frame, samples, i * nOutputChannelCount);
        }
        float[] out = resample(samples, frames);
        return write(out);
    }

    private float readSample(ByteBuffer in, int offset) {
        switch (nInputBitsPerSample) {
            case 8:
                return ((in.get(offset) & 0xFF) - 128) / 128f;
            case 24: {
                int value = (in.get(offset) & 0xFF) | ((in.get(offset + 1) & 0xFF) << 8) | (in.get(offset + 2) << 16);
                return value / 8388608f;
            }
            case 32:
                return in.getFloat(offset);
            default:
                return in.getShort(offset) / 32768f;
        }
    }

    /**
     * Same channel count: copied. To mono: the average. From mono: repeated. Otherwise the first
     * channels are kept and missing ones repeat the last.
     */
    private void mixChannels(float[] frame, float[] dest, int offset) {
        int inCount = frame.length;
        if (nOutputChannelCount == 1 && inCount > 1) {
            float sum = 0;
            for (float v : frame) {
                sum += v;
            }
            dest[offset] = sum / inCount;
            return;
        }
        for (int c = 0; c < nOutputChannelCount; c++) {
            dest[offset + c] = frame[Math.min(c, inCount - 1)];
        }
    }

    private float[] resample(float[] samples, int frames) {
        int channels = nOutputChannelCount;
        if (nInputSampleRate <= 0 || nOutputSampleRate <= 0 || nInputSampleRate == nOutputSampleRate) {
            return samples;
        }
        double step = (double) nInputSampleRate / nOutputSampleRate;
        // Input frame index -1 is the last frame of the previous call.
        float[] previous = mLastFrame != null && mLastFrame.length == channels ? mLastFrame : null;
        double position = previous == null ? Math.max(mPosition, 1) : mPosition;
        int capacity = (int) Math.ceil((frames + 1) / step) + 1;
        float[] out = new float[capacity * channels];
        int count = 0;
        while (position <= frames && count < capacity) {
            int index = (int) Math.floor(position);
            double fraction = position - index;
            for (int c = 0; c < channels; c++) {
                float a = index == 0 ? (previous == null ? samples[c] : previous[c]) : samples[(index - 1) * channels + c];
                float b = index >= frames ? a : samples[index * channels + c];
                out[count * channels + c] = (float) (a + (b - a) * fraction);
            }
            count++;
            position += step;
        }
        mPosition = position - frames;
        mLastFrame = new float[channels];
        System.arraycopy(samples, (frames - 1) * channels, mLastFrame, 0, channels);
        float[] result = new float[count * channels];
        System.arraycopy(out, 0, result, 0, result.length);
        return result;
    }

    private ByteBuffer write(float[] samples) {
        int bytesPerSample = Math.max(1, nOutputBitsPerSample / 8);
        ByteBuffer out = ByteBuffer.allocate(samples.length * bytesPerSample).order(ByteOrder.LITTLE_ENDIAN);
        for (float sample : samples) {
            float v = Math.max(-1f, Math.min(1f, sample));
            switch (nOutputBitsPerSample) {
                case 8:
                    out.put((byte) (Math.round(v * 127f) + 128));
                    break;
                case 24: {
                    int value = Math.round(v * 8388607f);
                    out.put((byte) value).put((byte) (value >> 8)).put((byte) (value >> 16));
                    break;
                }
                case 32:
                    out.putFloat(v);
                    break;
                default:
                    out.putShort((short) Math.round(v * 32767f));
                    break;
            }
        }
        out.flip();
        return out;
    }

    public void release() {
        reset();
    }

    /**
     * Fades in size bytes of 16-bit stereo PCM: frame i of the fade has gain i / total; done
     * frames of the fade were already applied before this buffer.
     */
    public static void fadein(byte[] pcm, int size, int total, int done) {
        applyFade(pcm, size, total, done, true);
    }

    /**
     * Fades out size bytes of 16-bit stereo PCM: frame i of the fade has gain 1 - i / total;
     * frames past the fade are silent.
     */
    public static void fadeout(byte[] pcm, int size, int total, int done) {
        applyFade(pcm, size, total, done, false);
    }

    private static void applyFade(byte[] pcm, int size, int total, int done, boolean in) {
        if (pcm == null || total <= 0) {
            return;
        }
        int frameBytes = 2 * FADE_CHANNELS;
        int frames = Math.min(size, pcm.length) / frameBytes;
        for (int i = 0; i < frames; i++) {
            int step = done + i;
            if (in && step >= total) {
                break;
            }
            float gain = Math.min(1f, (float) step / total);
            if (!in) {
                gain = 1f - gain;
            }
            for (int c = 0; c < FADE_CHANNELS; c++) {
                int offset = i * frameBytes + c * 2;
                short value = (short) ((pcm[offset] & 0xFF) | (pcm[offset + 1] << 8));
                int faded = Math.round(value * gain);
                pcm[offset] = (byte) faded;
                pcm[offset + 1] = (byte) (faded >> 8);
            }
        }
    }
}
