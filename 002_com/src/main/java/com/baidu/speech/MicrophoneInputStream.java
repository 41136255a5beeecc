package com.baidu.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.InputStream;

/**
 * The microphone as a stream of 16 kHz mono 16-bit PCM. Recording starts at the first read; the
 * stream keeps count of the milliseconds of audio it has handed out (mills).
 */
public class MicrophoneInputStream extends InputStream {
    private static final int SAMPLE_RATE = 16000;
    private static final int BYTES_PER_MS = SAMPLE_RATE * 2 / 1000;
    private static long sGlobalMills;

    private AudioRecord record;
    private long mills;

    public MicrophoneInputStream() {
    }

    /** Milliseconds of microphone audio handed out by every stream so far. */
    public long globalMills() {
        return sGlobalMills;
    }

    public long mills() {
        return mills;
    }

    /** Sets the stream's position, in milliseconds of audio. */
    public void mills(long mills) {
        this.mills = Math.max(0, mills);
    }

    private void ensureRecording() throws IOException {
        if (record != null) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, SAMPLE_RATE * 2));
            record.startRecording();
        } catch (SecurityException | IllegalArgumentException | IllegalStateException e) {
            if (record != null) {
                record.release();
            }
            record = null;
            throw new IOException("microphone unavailable: " + e.getMessage() + " (permission?)", e);
        }
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        ensureRecording();
        int n = record.read(buffer, offset, length);
        if (n < 0) {
            throw new IOException("AudioRecord read error " + n);
        }
        long ms = n / BYTES_PER_MS;
        mills += ms;
        sGlobalMills += ms;
        return n;
    }

    @Override
    public void close() {
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
                // not recording
            }
            record.release();
            record = null;
        }
    }
}
