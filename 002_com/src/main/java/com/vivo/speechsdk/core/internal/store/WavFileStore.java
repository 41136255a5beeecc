/*
 * Stores PCM audio in a file framed by a 44-byte RIFF/WAVE header. Before the audio is written,
 * onWriteBegin either finds that the file already starts with RIFF or writes a fresh header whose
 * two size fields are zero. Afterwards, onWriteEnd seeks back and patches the RIFF size at offset
 * 4 and the data size at offset 40 from the base class's size. Sample rate, channel count and bits
 * per sample come from the constructor's AudioFormat, otherwise 16000 Hz, mono and 16-bit.
 */
package com.vivo.speechsdk.core.internal.store;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class WavFileStore extends AbsFileStore {

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface FormatType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface ChannelType {
    }

    public static class AudioFormat {

        public static class Builder {

            private int mAudioEncoding;
            private int mChannelCount;
            private int mSampleRate;

            /**
             * Encoding defaults to 16-bit and channels to mono, but the sample rate stays 0 unless
             * setSampleRate is called, and the store's constructor copies that 0 over its 16000
             * default.
             */
            public Builder() {
                mAudioEncoding = PCM_16BIT;
                mChannelCount = CHANNEL_MOMO;
            }

            public AudioFormat build() {
                return new AudioFormat(mSampleRate, mAudioEncoding, mChannelCount);
            }

            public Builder setAudioEncoding(int audioEncoding) {
                mAudioEncoding = audioEncoding;
                return this;
            }

            public Builder setChannelCount(int channelCount) {
                mChannelCount = channelCount;
                return this;
            }

            public Builder setSampleRate(int sampleRate) {
                mSampleRate = sampleRate;
                return this;
            }
        }

        private int mAudioEncoding;
        private int mChannelCount;
        private int mSampleRate;

        public AudioFormat(int sampleRate, int audioEncoding, int channelCount) {
            mAudioEncoding = audioEncoding;
            mChannelCount = channelCount;
            mSampleRate = sampleRate;
        }
    }

    private static final String TAG = "WavFileStore";

    private static final String CHUNK_ID = "RIFF";
    private static final String SUB_CHUNK1_ID = "fmt ";
    private static final String SUB_CHUNK2_ID = "data";
    private static final String FORMAT = "WAVE";

    private static final int DEF_SAMPLE_RATE = 16000; //默认采样率

    public static final int PCM_8BIT = 8;
    public static final int PCM_16BIT = 16;

    private static final short FORMAT_PCM = 1; //PCM 常量固定

    private static final int SUB_CHUNK1_SIZE = 16; //固定 16 每一个wav 文件都一样

    public static final int CHANNEL_MOMO = 1;
    public static final int CHANNEL_STEREO = 2;

    /**
     * Header length: 12 bytes of RIFF descriptor, 24 of the fmt chunk and 8 of the data chunk
     * header.
     */
    private static final int WAVE_HEADER_SIZE = 44;

    private short mAudioEncoding = PCM_16BIT;
    private short mChannelCount = CHANNEL_MOMO;
    private int mSampleRate = DEF_SAMPLE_RATE;

    private boolean mWavHeadExists = false;

    public WavFileStore(String path, boolean append, AudioFormat audioFormat) {
        this(path, append, null, audioFormat);
    }

    private int getExistsChunk1Size() throws IOException {
        mAccessFile.seek(4);
        return readInt();
    }

    private int getExistsChunk2Size() throws IOException {
        mAccessFile.seek(40);
        return readInt();
    }

    /**
     * Builds a little-endian int from four bytes read in order, e.g. bytes 0x24 0x00 0x00 0x00
     * give 36.
     */
    private int readInt() throws IOException {
        return (mAccessFile.read() << 0) + (mAccessFile.read() << 8) + (mAccessFile.read() << 16)
                + (mAccessFile.read() << 24);
    }

    /**
     * True only when the file holds at least a full header and its first four bytes spell RIFF; no
     * other header field is checked.
     */
    private boolean wavHeadExists() throws IOException {
        if (mAccessFile.length() < WAVE_HEADER_SIZE) {
            return false;
        }
        mAccessFile.seek(0);
        byte c0 = mAccessFile.readByte();
        byte c1 = mAccessFile.readByte();
        byte c2 = mAccessFile.readByte();
        byte c3 = mAccessFile.readByte();
        return c0 == CHUNK_ID.charAt(0)
                && c1 == CHUNK_ID.charAt(1)
                && c2 == CHUNK_ID.charAt(2)
                && c3 == CHUNK_ID.charAt(3);
    }

    private void write2Byte(short n) throws IOException {
        mAccessFile.write(n);
        mAccessFile.write(n >> 8);
    }

    /**
     * write(int) keeps only the low 8 bits, so the shifts emit the value low byte first as WAV
     * requires; 16000 (0x3E80) becomes 0x80 0x3E 0x00 0x00.
     */
    private void write4Byte(int n) throws IOException {
        mAccessFile.write(n);
        mAccessFile.write(n >> 8);
        mAccessFile.write(n >> 16);
        mAccessFile.write(n >> 24);
    }

    private void writeChars(String s) throws IOException {
        int i, bound = s.length();
        for (i = 0; i < bound; i++) {
            mAccessFile.write(s.charAt(i));
        }
    }

    /**
     * The RIFF size counts everything after its own 8 bytes, so a new file gets 36 (44 minus 8)
     * plus the base size; 32000 audio bytes give 32036. With an existing header, the base size is
     * added to the stored value instead.
     */
    private void writeChunk1Size() throws IOException {
        if (mWavHeadExists) {
            int size = getExistsChunk1Size();
            mAccessFile.seek(4);
            write4Byte(size + super.getSize());
        } else {
            mAccessFile.seek(4);
            write4Byte(36 + super.getSize());
        }
    }

    /**
     * The data size is the audio byte count alone, added onto the stored value when the header
     * already existed.
     */
    private void writeChunk2Size() throws IOException {
        if (mWavHeadExists) {
            int size = getExistsChunk2Size();
            mAccessFile.seek(40);
            write4Byte(size + super.getSize());
        } else {
            mAccessFile.seek(40);
            write4Byte(super.getSize());
        }
    }

    /**
     * Writes from offset 0 in WAV field order, with RIFF and data sizes as zero placeholders until
     * onWriteEnd. If RIFF is already present nothing is written, and mWavHeadExists makes both
     * size writers add to the stored sizes.
     */
    private void writeHead() throws IOException {
        mWavHeadExists = wavHeadExists();
        if (mWavHeadExists) {
            return;
        }

        mAccessFile.seek(0);

        writeChars(CHUNK_ID);                  //CHUNK ID
        write4Byte(0);                         //CHUNK ID SIZE
        writeChars(FORMAT);                    //FORMAT

        writeChars(SUB_CHUNK1_ID);             //SUB CHUNK ID
        write4Byte(SUB_CHUNK1_SIZE);           //SUB CHUNK1 SIZE
        write2Byte(FORMAT_PCM);                //AUDIO FORMAT
        write2Byte(mChannelCount);              //CHANNEL COUNT
        write4Byte(mSampleRate);               //SAMPLE RATE
        // With the defaults, byte rate is 16000 * 1 * (16 / 8) = 32000 and block align is 16 * 1 /
        // 8 = 2 bytes per frame.
        write4Byte(mSampleRate * mChannelCount * (mAudioEncoding / 8));   //BYTE RATE
        write2Byte((short) (mAudioEncoding * mChannelCount / 8));           //BLOCK ALIGN
        write2Byte(mAudioEncoding);            //BITS PER SAMPLE

        writeChars(SUB_CHUNK2_ID);             //SUB CHUNK 2 ID
        write4Byte(0);                         //SUB CHUNK 2 SIZE
    }

    /**
     * Always adds the 44 header bytes, even when the header was already in the file.
     */
    @Override
    public int getSize() {
        return super.getSize() + WAVE_HEADER_SIZE;
    }

    /**
     * I/O errors here and in onWriteEnd are only logged, so the caller gets no signal and the
     * header can be left partial or with zero sizes.
     */
    @Override
    protected void onWriteBegin() {
        try {
            writeHead();
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onWriteEnd() {
        try {
            writeChunk1Size();
            writeChunk2Size();
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * A null format keeps the defaults; encoding and channel count are narrowed to short for their
     * two-byte header fields.
     */
    public WavFileStore(String path, boolean append, IFileStoreListener listener,
            AudioFormat audioFormat) {
        super(path, append, listener);
        if (audioFormat != null) {
            mAudioEncoding = (short) audioFormat.mAudioEncoding;
            mChannelCount = (short) audioFormat.mChannelCount;
            mSampleRate = audioFormat.mSampleRate;
        }
    }
}
