/*
 * Reads the H.264 settings of a video track from a MediaFormat and reports its codec-specific
 * data, csd-0 and csd-1, as comma-separated hex text. getSpsInfo fills the width, height, frame
 * rate, profile and level fields from the format keys. When profile or level is missing, it
 * derives them from the csd-0 bytes through getProfile and getLevel. EncoderTest reads those same
 * fields to configure an AVC encoder, feeds it a constant frame and splits the first codec-config
 * output into separate sps and pps arrays, each prefixed with a start code. The fields are
 * instance state, so a resolution must already be set, as getSpsInfo does, or EncoderTest stops at
 * its zero-resolution check.
 */
package com.vivo.videoeditorsdk.mixexport;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class SpsInfo{
    private static final String TAG = "SpsInfo";
    /**
     * Zero means unknown for these five fields: EncoderTest then leaves the matching key unset or
     * uses a default. getSpsInfo only overwrites a field when the format has the key, so values
     * from an earlier call survive.
     */
    int mFramerate = 0;
    int mWidth = 0;
    int mHeight = 0;
    int mProfile = 0;
    int mLevel = 0;
    /**
     * Backing arrays of the csd buffers. array() returns the whole backing array, so bytes outside
     * the buffer's position and limit are included too. Each keeps its old value when a later
     * format lacks the key.
     */
    byte[] csd0 = null;
    byte[] csd1 = null;
    ByteBuffer org_csd0 = null;
    ByteBuffer org_csd1 = null;
    /**
     * Filled by encoderSpsInfo from the encoder's config output, each starting with 00 00 00 01.
     */
    private byte[] sps;
    private byte[] pps;

    /**
     * Renders each byte as two lowercase hex digits joined by commas, e.g. {0x00, 0x4D} gives
     * "00,4d". Null or empty input gives null.
     */
    private static String byteArrayToHex(byte[] a) {
        if (a == null || a.length == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(a.length * 2);
        for(int i = 0; i<a.length; i++){
            // Prefixing "0" and keeping the last two characters pads single-digit values: 0x0A
            // becomes "00a", then "0a".
            String str = "0" + Integer.toHexString((a[i]) & 0xFF);
            sb.append(str.substring(str.length() - 2));
            if (i < a.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Bitrate and frame rate chosen for an encoder from its highest AVC level.
     */
    private static class CodecInfo {
        int mBitRate;
        int mFps;
    }

    /**
     * Returns null when the codec lacks video/avc or its highest level is 2 or below. Otherwise it
     * picks bitrate and fps from a fixed table keyed by that level.
     */
    private static CodecInfo getAvcSupportedFormatInfo(MediaCodecInfo mediaCodecInfo) {
        MediaCodecInfo.CodecCapabilities cap = mediaCodecInfo.getCapabilitiesForType("video/avc");
        if (cap == null) // not supported
        {
            return null;
        }
        CodecInfo info = new CodecInfo();
        int bitrate = 4000000;
        int fps = 30;
        int width =  1920;
        int height = 1080;

        MediaCodecInfo.CodecProfileLevel[] lvls = cap.profileLevels;
        // The AVCLevel constants grow with the level, so the largest value is the highest
        // supported level. An empty profileLevels array leaves 0, which matches no case and takes
        // the default 1080p values.
        int maxLevel = 0;
        for (MediaCodecInfo.CodecProfileLevel lvl: lvls) {
            if (lvl.level > maxLevel)
                maxLevel = lvl.level;
        }
        switch (maxLevel) {
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                return null;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                bitrate = 4000000;
                fps = 25;
                width= 352;
                height = 576;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                bitrate = 4000000;
                fps = 15;
                width = 720;
                height = 480;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                bitrate = 10000000;
                fps = 30;
                width = 720;
                height = 480;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                bitrate = 14000000;
                fps = 30;
                width =  1280;
                height = 720;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                bitrate = 20000000;
                fps = 60;
                width =  1280;
                height = 720;
                break;
            // Levels above 3.2, such as 4 or 5.1, all share these values.
            default:
                bitrate = 20000000;
                fps = 30;
                width =  1920;
                height = 1080;
                break;
        }
        // width and height only feed the log below; callers receive just fps and bitrate.
        info.mFps=fps;
        info.mBitRate=bitrate;

        Log.i(TAG, "Encoder Level " + maxLevel + " bitrate " + info.mBitRate + " fps " + info.mFps + " maxW " + width + " maxW " + height);

        return info;
    }

    /**
     * Configures an AVC encoder from the outer fields, encodes a synthetic frame and extracts sps
     * and pps from its codec-config output. The constructor does all the work and always releases
     * the codec in its finally block.
     */
    private class EncoderTest {
        private MediaCodec mediaCodec;
        private Object stringBuffer;

        public EncoderTest() throws IOException {
            mediaCodec = MediaCodec.createEncoderByType("video/avc");
            try {
            MediaCodecInfo mediaCodecInfo = mediaCodec.getCodecInfo();
            // codecInfo supplies only the bitrate; the frame rate comes from mFramerate or falls
            // back to 30.
            CodecInfo codecInfo = getAvcSupportedFormatInfo(mediaCodecInfo);
            // With no resolution the constructor returns here, before configure, and the finally
            // block still releases the codec.
            if (mWidth == 0 || mHeight == 0) {
                Log.d(TAG, "error resolution");
                return;
            }
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", mWidth, mHeight);
            format.setInteger(MediaFormat.KEY_BIT_RATE, codecInfo.mBitRate);
            if (mFramerate != 0) {
                    format.setInteger(MediaFormat.KEY_FRAME_RATE, mFramerate);
            } else {
                    format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            }
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
            // Profile and level are set only when known, so a zero leaves the choice to the
            // encoder.
            if (mProfile != 0) {
                 format.setInteger(MediaFormat.KEY_PROFILE, mProfile);
            }
            if (mLevel != 0) {
                format.setInteger(MediaFormat.KEY_LEVEL, mLevel);
            }
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
            Log.d(TAG, "encoder start");

            // Constant test frame: fixed luma value, interleaved chroma pairs
            byte[] vYuv420Bytes = new byte[mWidth * mHeight * 3 / 2];
            // The buffer holds w*h luma bytes followed by w*h/2 chroma bytes (4:2:0); for 4x2 that
            // is 8 + 4 = 12 bytes.
            Arrays.fill(vYuv420Bytes, 0, mWidth * mHeight, (byte) 0x2D);

            // Steps two bytes at a time over the chroma area, writing one pair per step; for 4x2
            // it writes indices 8-9 and 10-11, filling that area exactly.
            for(int i=0;i<mWidth * mHeight/2;i+=2){
                vYuv420Bytes[i+mWidth*mHeight] = (byte) 0xd4;
                vYuv420Bytes[i+mWidth*mHeight+1] = (byte) 0x81;
            }
            // Feed frames until the codec config (sps/pps) has been read, at most 5 times
            long pts = 0;
            // Every call after the first uses pts 30000, since the loop assigns the same value
            // each time.
            for (int i = 0; i < 5; i++) {
                if (!encoderSpsInfo(vYuv420Bytes, pts)) {
                    break;
                }
                pts = 30000;
            }
            } finally {
            mediaCodec.release();
            mediaCodec = null;
            Log.d(TAG, "encoder release");
            }
        }

        /**
         * Queues one input frame, or end-of-stream when yuv is null, then drains output. Returns
         * false once a codec-config buffer has been parsed into sps and pps, and true if the drain
         * ends without one, so the caller feeds another frame.
         */
        private boolean encoderSpsInfo(byte[] yuv, long pts) {
            Log.d(TAG, "encoderSpsInfo " + pts);
            // The buffer arrays are fetched on each call and indexed by the ids the codec returns.
            ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
            ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
            // A timeout of -1 blocks until an input buffer is free.
            int inputBufferId = mediaCodec.dequeueInputBuffer(-1);
            if (inputBufferId >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferId];
                inputBuffer.clear();
                if (yuv != null) {
                    inputBuffer.put(yuv);
                    Log.d(TAG, "encoderSpsInfo ");
                    mediaCodec.queueInputBuffer(inputBufferId, 0, yuv.length, pts, 0);
                } else {
                    Log.d(TAG, "MediaCodec.BUFFER_FLAG_END_OF_STREAM");
                    mediaCodec.queueInputBuffer(inputBufferId, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Waits up to 10000 microseconds per output. Any negative id, such as try-again-later
            // or a format change, ends the loop and returns true.
            int outputBufferId = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
            while (outputBufferId >= 0) {
                ByteBuffer outputBuffer = outputBuffers[outputBufferId];
                if (outputBuffer == null) {
                    Log.w(TAG, "outputBuffer null!");
                    break;
                }

                // An empty output ends the drain with a result of true.
                if (bufferInfo.size <= 0) {
                    Log.w(TAG, "size unavailable!");
                    break;
                }
                Log.d(TAG, "size " + bufferInfo.size + " flag " + bufferInfo.flags);
                // Restricting the view to offset..offset+size makes get() below copy exactly this
                // buffer's payload.
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    byte[] tempBuf = new byte[bufferInfo.size];
                    outputBuffer.get(tempBuf);
                    ByteBuffer buffer = ByteBuffer.wrap(tempBuf);
                    // getInt moves the position to 4, so the scan below starts after the first
                    // start code whatever these four bytes hold.
                    if (buffer.getInt() == 0x00000001) {
                        Log.d(TAG,"parsing sps/pps");
                    } else {
                        Log.d(TAG,"sps/pps header is not 0x00000001");
                    }
                    // Skip to the start code that begins the pps
                    while (buffer.get() != 0x00 || buffer.get() != 0x00 || buffer.get() != 0x00 || buffer.get() != 0x01) {
                    }
                    // Through short-circuiting, the scan above restarts on the first byte that
                    // breaks 00 00 00 01, so it stops right after the next start code, with the
                    // position at the first PPS byte. If there is no second start code, get() runs
                    // past the limit and throws BufferUnderflowException.
                    int mPpsPosition = buffer.position();

                    // The SPS payload spans tempBuf[4, mPpsPosition-4), between the two start
                    // codes, plus four bytes for a new start code. For example, a 22-byte config
                    // with a 10-byte SPS and a 4-byte PPS gives mPpsPosition 18 and an sps length
                    // of 18 - 8 + 4 = 14.
                    sps = new byte[mPpsPosition - 8 + 4];
                    sps[0] = 0;
                    sps[1] = 0;
                    sps[2] = 0;
                    sps[3] = 1;
                    System.arraycopy(tempBuf, 4, sps, 4, sps.length - 4);

                    // The PPS is everything after the second start code: in the same example 22 -
                    // 18 + 4 = 8 bytes, with tempBuf[18..21] copied behind the start code.
                    pps = new byte[bufferInfo.size - mPpsPosition + 4];
                    pps[0] = 0;
                    pps[1] = 0;
                    pps[2] = 0;
                    pps[3] = 1;

                    System.arraycopy(tempBuf, mPpsPosition, pps, 4, pps.length - 4);

                    StringBuffer encoderInfo = new StringBuffer();
                    encoderInfo.append("csd-0\n");
                    encoderInfo.append(byteArrayToHex(sps));

                    encoderInfo.append("\ncsd-1\n");
                    encoderInfo.append(byteArrayToHex(pps));
                    Log.d(TAG, "Encoder info " + encoderInfo);
                    // The config buffer is released before returning so the codec can reuse it.
                    mediaCodec.releaseOutputBuffer(outputBufferId, false);
                    return false;
                }
                // Non-config outputs, such as encoded frames, are dropped and the next output is
                // polled.
                mediaCodec.releaseOutputBuffer(outputBufferId, false);
                outputBufferId = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
            }
            return true;
        }
    }

    /**
     * Copies track settings from the format into the fields, fills a missing profile or level from
     * csd-0, and returns the text "csd-0\n<hex>\ncsd-1\n<hex>".
     */
    public StringBuffer getSpsInfo(MediaFormat format) {
        if(format.containsKey(MediaFormat.KEY_WIDTH)) {
            mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        }
        if(format.containsKey(MediaFormat.KEY_HEIGHT)) {
            mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        }
        if(format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            mFramerate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        }
        // KEY_PROFILE and KEY_LEVEL are only read on API 24 (N) and later; on older versions only
        // the csd-0 path below can set them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (format.containsKey(MediaFormat.KEY_PROFILE)) {
                mProfile = format.getInteger(MediaFormat.KEY_PROFILE);
            }
            if (format.containsKey(MediaFormat.KEY_LEVEL)) {
                mLevel = format.getInteger(MediaFormat.KEY_LEVEL);
            }
        }

        {
            org_csd0 = format.getByteBuffer("csd-0");
            if(org_csd0 != null)
                csd0 = org_csd0.array();
            org_csd1 = format.getByteBuffer("csd-1");
            if(org_csd1 != null)
                csd1 = org_csd1.array();
            if (csd0 != null) {
                // With a four-byte start code followed by the NAL header, byte 5 of an H.264 SPS
                // is profile_idc and byte 7 is level_idc. For example, bytes 100 and 31 map to
                // High profile and level 3.1.
                if (mProfile == 0 && csd0.length >= 6) {
                    mProfile = getProfile(csd0[5] & 0xFF);
                }
                if (mLevel == 0 && csd0.length >= 8) {
                    mLevel = getLevel(csd0[7] & 0xFF);
                }
            }
        }

        {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("csd-0\n");
            // When csd0 is null, byteArrayToHex returns null and StringBuffer appends the text
            // "null". csd1 is checked first instead, which leaves its section empty.
            stringBuffer.append(byteArrayToHex(csd0));

            stringBuffer.append("\ncsd-1\n");
            if(csd1 != null)
                stringBuffer.append(byteArrayToHex(csd1));
            Log.d(TAG, "Sps info " + stringBuffer);
            return stringBuffer;
        }
    }


    /**
     * Maps an H.264 profile_idc to its MediaCodecInfo constant; any other value, including 66,
     * falls back to Baseline.
     */
    private int getProfile(int key) {
        switch (key) {
            case 77:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
            case 88:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileExtended;
            case 100:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
            case 110:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10;
            case 122:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422;
            case 244:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444;
        }
        return MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
    }

    /**
     * Maps an H.264 level_idc, ten times the level number, to its MediaCodecInfo constant, e.g. 41
     * to AVCLevel41; unknown values fall back to AVCLevel1.
     */
    private int getLevel(int key) {
        switch (key) {
            case 10:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel1;
            case 11:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel11;
            case 12:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel12;
            case 13:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel13;
            case 20:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel2;
            case 21:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel21;
            case 22:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel22;
            case 30:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel3;
            case 31:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel31;
            case 32:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel32;
            case 40:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel4;
            case 41:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel41;
            case 42:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel42;
            case 50:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel5;
            case 51:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel51;
            case 52:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        }
        return MediaCodecInfo.CodecProfileLevel.AVCLevel1;
    }
}
