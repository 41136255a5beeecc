/*
 * Classifies a video's HDR format from its container metadata and checks whether the device can
 * handle Dolby Vision and HDR-to-SDR conversion. The FileDescriptor and path variants open a
 * MediaExtractor and scan every track for a Dolby Vision MIME type. Only if none is found do they
 * pass the first video track's format to the MediaFormat variant, which reads the color standard
 * and transfer keys. The HDR2SDR checks take a type from any variant and combine it with the chip
 * family, the Android version and the editor config.
 */
package com.vivo.videoeditorsdk.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.vivo.videoeditorsdk.layer.MediaInfo;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.FileDescriptor;

public class HevcUtils {

    /**
     * Type codes returned by the getHdrType variants; 0 means none of these was detected.
     */
    public static final int HDRTYPE_DOLBY_VISION = 20;
    public static final int HDRTYPE_HDR10 = 16;
    public static final int HDRTYPE_HLG = 18;
    static {
        // Loading the JNI library on first use of the class binds the native byte-array
        // getHdrType.
        System.loadLibrary("VideoEditorSDK_jni");
    }

    static String TAG = "HevcUtils";

    /**
     * A Dolby Vision track wins wherever it sits in the track list. Otherwise only the first track
     * whose MIME starts with "video/" is examined, so a second video track is ignored. Any
     * exception is logged and 0 is returned, and the extractor is released in every case.
     */
    public static int getHdrType(FileDescriptor fd) {
        Logger.i(TAG, "getHdrType FileDescriptor "+ fd);
        MediaExtractor extractor = new MediaExtractor();
        int hdrType = 0;

        try {
            extractor.setDataSource(fd);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                if (MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION.equals(mediaFormat.getString(MediaFormat.KEY_MIME))){
                    hdrType = HDRTYPE_DOLBY_VISION;
                    break;
                }
            }

            if (hdrType == 0){
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat mediaFormat = extractor.getTrackFormat(i);
                    if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                        hdrType = getHdrType(mediaFormat);
                        break;
                    }
                }
            }
        }catch (Exception e){
            Logger.e(TAG, "getHdrType exception " + e);
        } finally {
            extractor.release();
        }

        return hdrType;
    }

    public static native int getHdrType(byte[] Hevc);

    /**
     * True only for the three type constants; 0 and every other code count as SDR.
     */
    public static boolean isHDRVideo(int hdrType) {
        return (hdrType == HevcUtils.HDRTYPE_HDR10 || hdrType == HevcUtils.HDRTYPE_HLG || hdrType == HDRTYPE_DOLBY_VISION);
    }

    /**
     * 是否能够HDR转SDR，配置和系统版本达到即可转，MT 芯片需高于Q版本才支持转
     */
    public static boolean isHDR2SDR(int hdrType) {
        return VideoEditorConfig.getEnableHDR() && isSupportHDR2SDR(hdrType);
    }

    public static boolean isSupportDolbyDecoder() {
        // A fixed 1280x720 Dolby Vision format is matched against MediaCodecList.ALL_CODECS; any
        // returned decoder name means support.
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION, 1280, 720);
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        String decoder = mediaCodecList.findDecoderForFormat(mediaFormat);
        return decoder != null;
    }

    public static boolean isSupportDolbyEncoder() {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION, 1280, 720);
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        String encoder = mediaCodecList.findEncoderForFormat(mediaFormat);
        return encoder != null;
    }

    public static boolean isSupportHDR2SDR(int hdrType) {
        boolean isSupport = true;
        // Non-HDR codes always give false. For the three HDR types, hardware whose name starts
        // with "mt" (any case) needs an SDK above Q, so HLG on such a chip gives false at API 29
        // and true at API 30. All other hardware gives true.
        if (hdrType == HDRTYPE_HDR10 || hdrType == HDRTYPE_HLG || HDRTYPE_DOLBY_VISION == hdrType) {
            if (Build.HARDWARE.toLowerCase().startsWith("mt")) {// mt芯片需高于Q版本
                isSupport = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
            } else {
                isSupport = true;
            }
        } else {
            isSupport = false;
        }
        return isSupport;
    }

    public static boolean isSupportHDR2SDR(String filePath) {
        // Goes through getHdrType(String), so a path rejected by MediaInfo.isHdrContainer counts
        // as type 0 and yields false.
        return isSupportHDR2SDR(getHdrType(filePath));
    }

    public static boolean isSupportHDR2SDR(MediaFormat mf) {
        return isSupportHDR2SDR(getHdrType(mf));
    }

    public static int getHdrType(String filePath) {
        int hdrType = 0;
        Logger.d(TAG, "path " + filePath);

        // A null path, or one that MediaInfo.isHdrContainer rejects, is never opened and yields 0.
        if (filePath != null && MediaInfo.isHdrContainer(filePath)) {
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(filePath);
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat mediaFormat = extractor.getTrackFormat(i);
                    if (MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION.equals(mediaFormat.getString(MediaFormat.KEY_MIME))){
                        hdrType = HDRTYPE_DOLBY_VISION;
                        break;
                    }
                }

                if (hdrType == 0){
                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                        MediaFormat mediaFormat = extractor.getTrackFormat(i);
                        if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                            hdrType = getHdrType(mediaFormat);
                            break;
                        }
                    }
                }
            }catch (Exception e){
                Logger.e(TAG, "getHdrType exception " + e);
            } finally {
                extractor.release();
            }
        }
        return hdrType;
    }

    /**
     * Checks run in order: a null format gives 0; a Dolby Vision MIME wins regardless of color
     * keys; a missing color key or a non-BT.2020 standard gives 0. After that, ST 2084 maps to
     * HDR10 and HLG to HLG, so BT.2020 with an SDR transfer still returns 0.
     */
    public static int getHdrType(MediaFormat mf) {
        if (mf == null) {
            return 0;
        }
        if (MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION.equals(mf.getString(MediaFormat.KEY_MIME))){
            return HDRTYPE_DOLBY_VISION;
        }
        if(!mf.containsKey(MediaFormat.KEY_COLOR_STANDARD) ||
                !mf.containsKey(MediaFormat.KEY_COLOR_TRANSFER)){
            return 0;
        }
        int color_standard = mf.getInteger(MediaFormat.KEY_COLOR_STANDARD);
        int color_transfer = mf.getInteger(MediaFormat.KEY_COLOR_TRANSFER);
        if(color_standard != MediaFormat.COLOR_STANDARD_BT2020){
            return 0;
        }
        if(color_transfer == MediaFormat.COLOR_TRANSFER_ST2084){
            return HDRTYPE_HDR10;
        }else if(color_transfer == MediaFormat.COLOR_TRANSFER_HLG){
            return HDRTYPE_HLG;
        }
        return 0;
    }
}
