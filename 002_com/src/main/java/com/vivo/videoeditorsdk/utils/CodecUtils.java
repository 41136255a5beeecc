/*
 * Builds per-MIME tables of the device's video codecs from MediaCodecList, then answers whether a
 * given size, rotation and frame rate can be decoded or encoded. init must run first. It fills
 * three static concurrent maps (hardware decoders, software-only decoders and hardware encoders),
 * each holding at most one VideoCapabilitiesWrapper per MIME type. Each wrapper caches a maximum
 * width, height and frame rate taken from VideoCapabilities, platform-name overrides and
 * performance points. isSupportVideoDecoder and isSupportVideoEncoder read those maps, test size
 * and frame rate, and return a CodecResult graded 0 to 3; decoder results may also carry an
 * estimated instance count and a recommended smaller size.
 */
package com.vivo.videoeditorsdk.utils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;
import android.util.Range;

import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CodecUtils {
    private static final String TAG = "CodecUtils";
    /**
     * Hardware decoders keyed by MIME type; filled only on API 29 and above, because init skips
     * decoders on older releases.
     */
    private static ConcurrentHashMap<String, VideoCapabilitiesWrapper> mHardwareDecoderMap =
            new ConcurrentHashMap();
    /**
     * Software-only decoders keyed by MIME type; when several exist for one type, the one with a
     * larger width, height or frame rate limit is kept.
     */
    private static ConcurrentHashMap<String, VideoCapabilitiesWrapper> mSoftwareDecoderMap =
            new ConcurrentHashMap();
    /**
     * Hardware encoders keyed by MIME type; only "video/avc" and "video/hevc" are ever stored
     * here.
     */
    private static ConcurrentHashMap<String, VideoCapabilitiesWrapper> mHardwareEncoderMap =
            new ConcurrentHashMap();

    /**
     * Nothing is cleared first, so a second call reruns the same selection against the entries
     * left by the first call.
     */
    public static void init() {
        MediaCodecInfo[] mediaCodecInfos =
                new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        for (MediaCodecInfo codecInfo : mediaCodecInfos) {
            // Codecs with no name, or with names ending in ".secure" or ".low_latency", never
            // reach any map.
            if (!TextUtils.isEmpty(codecInfo.getName())
                    && !codecInfo.getName().toLowerCase().endsWith(".secure")
                    && !codecInfo.getName().toLowerCase().endsWith(".low_latency")) {
                for (String mimeType : codecInfo.getSupportedTypes()) {
                    if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("video/")) {
                        if (codecInfo.isEncoder()) {
                            // Below API 29 isHardwareAccelerated cannot be called, so any AVC or
                            // HEVC encoder qualifies there. Names ending in ".encoder.hdr" or
                            // ".encoder.cq" are excluded on every release.
                            if ((Build.VERSION.SDK_INT < 29
                                            || codecInfo.isHardwareAccelerated())
                                    && ("video/avc".equals(mimeType)
                                            || "video/hevc".equals(mimeType))
                                    && !codecInfo.getName()
                                            .toLowerCase()
                                            .endsWith(".encoder.hdr")
                                    && !codecInfo.getName().toLowerCase().endsWith(".encoder.cq")) {
                                // The first qualifying encoder for a MIME type is stored as is;
                                // later ones go through the name preference below.
                                if (!mHardwareEncoderMap.containsKey(mimeType)) {
                                    VideoCapabilitiesWrapper wrapper =
                                            VideoCapabilitiesWrapper.newInstance(codecInfo);
                                    wrapper.mMimeType = mimeType;
                                    wrapper.setVideoCapabilities(
                                            codecInfo.getCapabilitiesForType(mimeType)
                                                    .getVideoCapabilities());
                                    mHardwareEncoderMap.put(mimeType, wrapper);
                                } else {
                                    VideoCapabilitiesWrapper pre =
                                            (VideoCapabilitiesWrapper)
                                                    mHardwareEncoderMap.get(mimeType);
                                    // cFlag is the preferred name substring and nFlag the other
                                    // one: "omx" is preferred unless the first API level is above
                                    // 30, in which case "c2" is preferred.
                                    String cFlag = "omx";
                                    String nFlag = "c2";
                                    if (VideoEditorConfig.getFirstAPILevel() > 30) {
                                        cFlag = "c2";
                                        nFlag = "omx";
                                    }
                                    // The stored encoder survives only when its name contains
                                    // cFlag and the new name contains nFlag; in every other case
                                    // the later codec replaces it. Example: with first API level
                                    // 33, a stored "c2.x.avc.encoder" is kept over a new
                                    // "omx.x.avc.encoder".
                                    if (!pre.mName.toLowerCase()
                                                    .contains(cFlag)
                                            || !codecInfo.getName()
                                                    .toLowerCase()
                                                    .contains(nFlag)) {
                                        VideoCapabilitiesWrapper wrapper =
                                                VideoCapabilitiesWrapper.newInstance(codecInfo);
                                        wrapper.mMimeType = mimeType;
                                        wrapper.setVideoCapabilities(
                                                codecInfo.getCapabilitiesForType(mimeType)
                                                        .getVideoCapabilities());
                                        mHardwareEncoderMap.put(mimeType, wrapper);
                                    }
                                }
                            }
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            // This applies the same name preference as for encoders. continue
                            // moves on to this codec's next MIME type, so the losing codec updates
                            // neither decoder map for this type.
                            if (codecInfo.isHardwareAccelerated()
                                    && mHardwareDecoderMap.containsKey(mimeType)) {
                                VideoCapabilitiesWrapper pre =
                                        (VideoCapabilitiesWrapper) mHardwareDecoderMap.get(mimeType);
                                String cFlag = "omx";
                                String nFlag = "c2";
                                if (VideoEditorConfig.getFirstAPILevel() > 30) {
                                    cFlag = "c2";
                                    nFlag = "omx";
                                }
                                if (pre.mName.toLowerCase().contains(cFlag)
                                        && codecInfo.getName().toLowerCase().contains(nFlag)) {
                                    continue;
                                }
                            }
                            // A wrapper is built for every remaining decoder, but it is stored
                            // only if the codec reports hardware acceleration or software-only.
                            VideoCapabilitiesWrapper wrapper =
                                    VideoCapabilitiesWrapper.newInstance(codecInfo);
                            wrapper.mMimeType = mimeType;
                            wrapper.setVideoCapabilities(
                                    codecInfo.getCapabilitiesForType(mimeType)
                                            .getVideoCapabilities());
                            if (codecInfo.isHardwareAccelerated()) {
                                mHardwareDecoderMap.put(mimeType, wrapper);
                            }
                            if (codecInfo.isSoftwareOnly()) {
                                if (!mSoftwareDecoderMap.containsKey(mimeType)) {
                                    mSoftwareDecoderMap.put(mimeType, wrapper);
                                } else {
                                    VideoCapabilitiesWrapper pre =
                                            (VideoCapabilitiesWrapper)
                                                    mSoftwareDecoderMap.get(mimeType);
                                    // Replacement needs only one limit to be larger. Example: a
                                    // stored 1920x1088@60 is replaced by 4096x2176@30 because the
                                    // width is larger, even though the frame rate is lower.
                                    if (wrapper.mMaxWidth > pre.mMaxWidth
                                            || wrapper.mMaxHeight > pre.mMaxHeight
                                            || wrapper.mMaxFrameRate > pre.mMaxFrameRate) {
                                        mSoftwareDecoderMap.put(mimeType, wrapper);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Dumps the three tables through the wrappers' toString, only when debug logging is on.
        if (Logger.getIsDebug()) {
            for (Map.Entry<String, VideoCapabilitiesWrapper> entry :
                    mHardwareEncoderMap.entrySet()) {
                Logger.d(
                        TAG,
                        "mHardwareEncoderMap Key: "
                                + entry.getKey()
                                + ", Value: "
                                + entry.getValue());
            }
            for (Map.Entry<String, VideoCapabilitiesWrapper> entry :
                    mHardwareDecoderMap.entrySet()) {
                Logger.d(
                        TAG,
                        "mHardwareDecoderMap Key: "
                                + entry.getKey()
                                + ", Value: "
                                + entry.getValue());
            }
            for (Map.Entry<String, VideoCapabilitiesWrapper> entry :
                    mSoftwareDecoderMap.entrySet()) {
                Logger.d(
                        TAG,
                        "mSoftwareDecoderMap Key: "
                                + entry.getKey()
                                + ", Value: "
                                + entry.getValue());
            }
        }
    }

    /**
     * Counts as 4K when the width exceeds 1920 with height at least 1080, in either orientation,
     * or when the long side reaches 3840. Example: 2048x1080 is true and 1920x1080 is false.
     */
    public static boolean is4KResolution(int width, int height) {
        return (width > 1920 && height >= 1080)
                || (width >= 1080 && height > 1920)
                || Math.max(width, height) >= 3840;
    }

    /**
     * This uses the same shape as is4KResolution with 4096, 2160 and 7680. Example: 4096x2160 is
     * false and 5120x2160 is true.
     */
    public static boolean is8KResolution(int width, int height) {
        return (width > 4096 && height >= 2160)
                || (width >= 2160 && height > 4096)
                || Math.max(width, height) >= 7680;
    }

    /**
     * Recomputes the maximum frame rate for this exact size rather than the wrapper's cached
     * maximum size. It queries long side by short side, matching how setVideoCapabilities queries.
     * A null capability object, a null range or any exception leaves the maximum at 0, so only fps
     * of 0 or less passes.
     */
    private static boolean isSupportFrameRate(
            int width, int height, int fps, CodecUtils.VideoCapabilitiesWrapper wrapper) {
        int maxFrameRate;
        if (null != wrapper.mVideoCapabilities) {
            try {
                Range<Double> range =
                        wrapper.mVideoCapabilities.getSupportedFrameRatesFor(
                                Math.max(width, height), Math.min(width, height));
                if (range != null) {
                    double dMaxFrameRate = range.getUpper().doubleValue();
                    // Rounds the upper bound up: 29.97 becomes 30, while 30.0 stays 30.
                    maxFrameRate = (int) dMaxFrameRate + (dMaxFrameRate - (int) dMaxFrameRate > 0.0D ? 1 : 0);
                } else {
                    maxFrameRate = 0;
                }
            } catch (Exception e) {
                maxFrameRate = 0;
            }
        } else {
            maxFrameRate = 0;
        }
        if (Logger.getIsDebug()) {
            Logger.d(
                    "CodecUtils",
                    "isSupportFrameRate width x height "
                            + width
                            + " x "
                            + height
                            + " maxFrameRate "
                            + maxFrameRate
                            + " fps "
                            + fps);
        }
        String platformName = VideoEditorConfig.getPlatformName();
        // For AVC and HEVC on these platform names, the capability answer is discarded and
        // replaced by a block-budget formula rounded to the nearest integer.
        if (wrapper.mMimeType.equals("video/hevc") || wrapper.mMimeType.equals("video/avc")) {
            if ("ERD9815".equalsIgnoreCase(platformName)) {
                // Example: 3840x2160 gives 3888000*256/8294400 = 120, so 120 fps is allowed; the
                // 1944000 budget gives 60 for the same size.
                maxFrameRate = (int)(getMaxSupportedFrameRatesFor(width, height, 3888000) + 0.5);
            } else if (platformName.equalsIgnoreCase("SM7250") || platformName.equalsIgnoreCase("SDM768")) {
                maxFrameRate = (int)(getMaxSupportedFrameRatesFor(width, height, 1944000) + 0.5);
            }
        }

        return fps <= maxFrameRate;
    }

    /**
     * Snapshot of one codec for one MIME type. Its fields are package-private and read directly by
     * the outer class's checks.
     */
    static class VideoCapabilitiesWrapper {
        /**
         * These bit values match the literals used in newInstance and the is* accessors.
         */
        private static final int FLAG_IS_ENCODER = 1;
        private static final int FLAG_IS_HARDWARE_ACCELERATED = 8;
        private static final int FLAG_IS_SOFTWARE_ONLY = 4;
        private static final int FLAG_IS_VENDOR = 2;
        String mMimeType = null;
        /**
         * The vendor, software-only and hardware bits are set only on API 29 and above; the
         * encoder bit is set on every release.
         */
        int mFlags = 0;
        String mName = "";
        String mCanonicalName = "";
        /**
         * These stay 0 when capabilities are null, and then isSupportWidthAndHeight rejects every
         * positive size.
         */
        int mMaxWidth = 0;
        int mMaxHeight = 0;
        int mMaxFrameRate = 0;
        /**
         * Reference size of 3840x2160 or 7680x4320, chosen only when the maximum exceeds 4K. A
         * zero width disables the standard instance count in the decoder check.
         */
        int mStandardWidth = 0;
        int mStandardHeight = 0;
        int mStandardFrameRate = 0;
        MediaCodecInfo.VideoCapabilities mVideoCapabilities = null;

        /**
         * mMimeType is left null here, so callers assign it before setVideoCapabilities, which
         * calls equals on it.
         */
        private static CodecUtils.VideoCapabilitiesWrapper newInstance(
                MediaCodecInfo mediaCodecInfo) {
            CodecUtils.VideoCapabilitiesWrapper wrapper =
                    new CodecUtils.VideoCapabilitiesWrapper();
            wrapper.mName = mediaCodecInfo.getName();
            if (Build.VERSION.SDK_INT >= 29) {
                wrapper.mCanonicalName = mediaCodecInfo.getCanonicalName();
                if (mediaCodecInfo.isVendor()) {
                    wrapper.mFlags |= 2;
                }

                if (mediaCodecInfo.isSoftwareOnly()) {
                    wrapper.mFlags |= 4;
                }

                if (mediaCodecInfo.isHardwareAccelerated()) {
                    wrapper.mFlags |= 8;
                }
            }

            if (mediaCodecInfo.isEncoder()) {
                wrapper.mFlags |= 1;
            }

            return wrapper;
        }

        public final boolean isEncoder() {
            return (this.mFlags & 1) != 0;
        }

        public final boolean isVendor() {
            return (this.mFlags & 2) != 0;
        }

        public final boolean isSoftwareOnly() {
            return (this.mFlags & 4) != 0;
        }

        public final boolean isHardwareAccelerated() {
            return (this.mFlags & 8) != 0;
        }

        /**
         * Order matters here. Max width comes first, then the tallest height allowed at that
         * width, then the frame rate at that size. Platform overrides, performance points and the
         * standard size follow, and each later step may overwrite earlier results. Each capability
         * query has its own try, so a failure leaves that field at its previous value.
         */
        private void setVideoCapabilities(
                MediaCodecInfo.VideoCapabilities videoCapabilities) {
            this.mVideoCapabilities = videoCapabilities;
            if (videoCapabilities == null) {
                return;
            }
            try {
                this.mMaxWidth =
                        ((Integer) videoCapabilities.getSupportedWidths().getUpper()).intValue();
            } catch (Exception e) {
            }

            Range<Integer> supportedHeightsForWidth = null;

            try {
                // This is the height limit at the maximum width, which can be lower than the
                // codec's overall maximum height.
                supportedHeightsForWidth = videoCapabilities.getSupportedHeightsFor(this.mMaxWidth);
            } catch (Exception e) {
            }

            if (supportedHeightsForWidth != null) {
                try {
                    this.mMaxHeight = ((Integer) supportedHeightsForWidth.getUpper()).intValue();
                } catch (Exception e) {
                }
            }

            this.mMaxFrameRate = 0;
            Range supportedFrameRatesForWidth = null;

            try {
                // The query passes long side first and short side second, so portrait and
                // landscape limits give the same answer.
                supportedFrameRatesForWidth =
                        videoCapabilities.getSupportedFrameRatesFor(
                                Math.max(this.mMaxWidth, this.mMaxHeight),
                                Math.min(this.mMaxWidth, this.mMaxHeight));
                if (supportedFrameRatesForWidth != null) {
                    double dMaxFrameRate =
                            ((Double) supportedFrameRatesForWidth.getUpper()).doubleValue();
                    this.mMaxFrameRate = (int) dMaxFrameRate
                            + (dMaxFrameRate - (int) dMaxFrameRate > 0.0D ? 1 : 0);
                }
            } catch (Exception e) {
            }

            String platformsName = VideoEditorConfig.getPlatformName();
            // This caps 8K-capable AVC/HEVC or other codecs to 30 fps on this platform name,
            // before performance points are read.
            if ("ERD9815".equalsIgnoreCase(platformsName) &&
                    CodecUtils.is8KResolution(this.mMaxWidth, this.mMaxHeight)) {
                this.mMaxFrameRate = 30;
            }
            // For AVC and HEVC on these platform names, the queried limits are replaced by fixed
            // values; performance points may still change them afterwards.
            if ((platformsName.equalsIgnoreCase("SM7250")
                    || platformsName.equalsIgnoreCase("SDM768")) &&
                    (mMimeType.equals("video/hevc") || mMimeType.equals("video/avc"))
            ) {
                this.mMaxWidth = 4096;
                this.mMaxHeight = 2176;
                this.mMaxFrameRate = 60;
            }

            // Only the first and last performance points are parsed. Either can enlarge the size
            // or set the frame rate, and the last one is applied after the first.
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    List<MediaCodecInfo.VideoCapabilities.PerformancePoint>
                            performancePoints =
                            videoCapabilities.getSupportedPerformancePoints();
                    if (performancePoints != null && performancePoints.size() > 0) {
                        this.parsePerformancePoint(performancePoints.get(0));
                        if (performancePoints.size() > 1) {
                            this.parsePerformancePoint(
                                    performancePoints.get(performancePoints.size() - 1));
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Example: a maximum of 4096x2176 gives a standard of 3840x2160 because 4096 exceeds
            // 3840. A maximum of exactly 3840x2160 matches neither branch and keeps the standard
            // at 0.
            if (Math.max(this.mMaxWidth, this.mMaxHeight) >= 7680
                    || Math.min(this.mMaxWidth, this.mMaxHeight) >= 4320) {
                this.mStandardWidth = 7680;
                this.mStandardHeight = 4320;
            } else if (Math.max(this.mMaxWidth, this.mMaxHeight) > 3840
                    || Math.min(this.mMaxWidth, this.mMaxHeight) > 2160) {
                this.mStandardWidth = 3840;
                this.mStandardHeight = 2160;
            }

            // The standard frame rate uses the same round-up as the maximum frame rate, then takes
            // the same platform overrides.
            if (this.mStandardWidth > 0) {
                try {
                    supportedFrameRatesForWidth =
                            videoCapabilities.getSupportedFrameRatesFor(
                                    this.mStandardWidth, this.mStandardHeight);
                    if (supportedFrameRatesForWidth != null) {
                        double dMaxFrameRate =
                                ((Double) supportedFrameRatesForWidth.getUpper()).doubleValue();
                        this.mStandardFrameRate = (int) dMaxFrameRate
                                + (dMaxFrameRate - (int) dMaxFrameRate > 0.0D ? 1 : 0);
                    }
                } catch (Exception e) {
                }
                if ("ERD9815".equalsIgnoreCase(platformsName) &&
                        CodecUtils.is8KResolution(this.mMaxWidth, this.mMaxHeight)) {
                    this.mStandardFrameRate = 30;
                }
                if ((platformsName.equalsIgnoreCase("SM7250")
                        || platformsName.equalsIgnoreCase("SDM768")) &&
                        (mMimeType.equals("video/hevc") || mMimeType.equals("video/avc"))
                ) {
                    this.mStandardFrameRate = 60;
                }

                // This override sits inside the standard-size block, so it applies only when a
                // standard size was chosen. It raises the maximum but leaves mStandardFrameRate
                // unchanged.
                if ("MTK6991".equalsIgnoreCase(platformsName) &&
                        "video/dolby-vision".equals(mMimeType) &&
                        CodecUtils.is4KResolution(this.mMaxWidth, this.mMaxHeight) &&
                        !CodecUtils.is8KResolution(this.mMaxWidth, this.mMaxHeight)) {
                    this.mMaxWidth = 8192;
                    this.mMaxHeight = 4352;
                    this.mMaxFrameRate = 120;
                }
            }

            if (Logger.getIsDebug()) {
                Logger.d(
                        "CodecUtils",
                        this
                                + " SupportedWidths: "
                                + videoCapabilities.getSupportedWidths()
                                + " supportedHeightsForWidth "
                                + supportedHeightsForWidth
                                + " supportedFrameRatesForWidth "
                                + supportedFrameRatesForWidth);
            }
        }

        /**
         * Reads width, height and fps from the point's string form, expecting text before the
         * first comma shaped like "PerformancePoint(3840x2160@60". That example yields 3840, 2160
         * and 60. Any other shape throws, which the try in setVideoCapabilities absorbs.
         */
        private void parsePerformancePoint(
                MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint) {
            String[] spilts = performancePoint.toString().split(",");
            if (spilts.length > 0) {
                String tmp = spilts[0];
                if (tmp.startsWith("PerformancePoint(")) {
                    tmp = tmp.substring("PerformancePoint(".length());
                }

                if (tmp.endsWith(")")) {
                    tmp = tmp.substring(0, tmp.length() - 1);
                }

                spilts = tmp.split("x");
                int pointWidth = Integer.valueOf(spilts[0]);
                spilts = spilts[1].split("@");
                int pointHeight = Integer.valueOf(spilts[0]);
                int pointFps = Integer.valueOf(spilts[1]);
                if (Logger.getIsDebug()) {
                    Logger.d(
                            "CodecUtils",
                            "pointWidth x pointHeight:"
                                    + pointWidth
                                    + " x "
                                    + pointHeight
                                    + "@"
                                    + pointFps
                                    + "fps");
                }

                // The point's size is adopted only when it covers the current maximum on both the
                // long and short sides. Example: a point of 3840x2160 does not replace 4096x2176,
                // while 7680x4320 does.
                if (Math.max(pointWidth, pointHeight)
                                >= Math.max(this.mMaxWidth, this.mMaxHeight)
                        && Math.min(pointWidth, pointHeight)
                                >= Math.min(this.mMaxWidth, this.mMaxHeight)) {
                    this.mMaxWidth = pointWidth;
                    this.mMaxHeight = pointHeight;
                }

                // The point's fps replaces the maximum frame rate only when its size equals the
                // current maximum, including a size just adopted, even if that fps is lower.
                if (pointWidth == this.mMaxWidth && pointHeight == this.mMaxHeight) {
                    this.mMaxFrameRate = pointFps;
                }
            }
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("mMimeType " + this.mMimeType);
            stringBuilder.append(" mName " + this.mName);
            stringBuilder.append(" mCanonicalName " + this.mCanonicalName);
            stringBuilder.append(" isEncoder " + this.isEncoder());
            stringBuilder.append(" isVendor " + this.isVendor());
            stringBuilder.append(" isSoftwareOnly " + this.isSoftwareOnly());
            stringBuilder.append(" isHardwareAccelerated " + this.isHardwareAccelerated());
            stringBuilder.append(((new StringBuilder()).append(" mMaxWidth ").append(this.mMaxWidth)).append(" mMaxHeight ").append(this.mMaxHeight).append(" mMaxFrameRate ").append(this.mMaxFrameRate).append(" mStandardWidth ").append(this.mStandardWidth).append(" mStandardHeight ").append(this.mStandardHeight).append(" mStandardFrameRate ").append(this.mStandardFrameRate).toString());
            return stringBuilder.toString();
        }
    }

    /**
     * Sizes are compared long side to long side. A short side over the limit is still accepted
     * when the pixel area fits. Example with a 4096x2176 maximum: 3000x2400 gives 0.732*1.103 =
     * 0.81 and passes, while 3840x2400 gives 0.9375*1.103 = 1.03 and fails.
     */
    private static boolean isSupportWidthAndHeight(
            int width, int height, CodecUtils.VideoCapabilitiesWrapper wrapper) {
        if (Math.max(width, height) > Math.max(wrapper.mMaxWidth, wrapper.mMaxHeight)) {
            return false;
        } else if (Math.min(width, height) > Math.min(wrapper.mMaxWidth, wrapper.mMaxHeight)) {
            float ratea = (float) Math.max(width, height) / Math.max(wrapper.mMaxWidth, wrapper.mMaxHeight);
            return (float) Math.min(width, height) /
                    Math.min(wrapper.mMaxWidth, wrapper.mMaxHeight)
                    * ratea <= 1.0F;
        } else {
            return true;
        }
    }

    /**
     * An empty or null platform name also gives false.
     */
    public static boolean isSupportHighOpRate()
    {
        String platformsName = VideoEditorConfig.getPlatformName();
        // SM4 and SM6 platforms don't support a high operating rate
        if (!TextUtils.isEmpty(platformsName)) {
            if (platformsName.startsWith("SM4") || platformsName.startsWith("SM6")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the five-argument check with rotation 0.
     */
    public static CodecResult isSupportVideoDecoder(
            String mimeType, int width, int height, int fps) {
        return isSupportVideoDecoder(mimeType, width, height, 0, fps);
    }

    /**
     * Long sides over 3840 are rejected before any lookup, and only hardware encoders are
     * consulted. The result is therefore always 0 or 3.
     */
    public static CodecResult isSupportVideoEncoder(
            String mimeType, int width, int height, int fps) {
        CodecResult codecResult = new CodecResult();
        if (Math.max(width, height) <= 3840 && !TextUtils.isEmpty(mimeType)
                && mHardwareEncoderMap.containsKey(mimeType)) {
            VideoCapabilitiesWrapper wrapper = (VideoCapabilitiesWrapper)
                    mHardwareEncoderMap.get(mimeType);
            if (!isSupportWidthAndHeight(width, height, wrapper)) {
                Logger.w(
                        "CodecUtils",
                        "[" + mimeType + "," + width + "x" + height + ",fps=" + fps + "] encoder"
                                + " not support for size");
                codecResult.setResult(0);
                return codecResult;
            } else {
                // The cached maximum frame rate is tried first; only when fps exceeds it is the
                // size-specific rate recomputed.
                if (fps <= wrapper.mMaxFrameRate || isSupportFrameRate(width, height, fps,
                        wrapper)) {
                    codecResult.setResult(3);
                    return codecResult;
                } else {
                    Logger.w(
                            "CodecUtils",
                            "[" + mimeType + "," + width + "x" + height + ",fps=" + fps
                                    + "] encoder not support for fr");
                    codecResult.setResult(0);
                    return codecResult;
                }
            }
        } else {
            codecResult.setResult(0);
            Logger.w(
                    "CodecUtils",
                    "[" + mimeType + "," + width + "x" + height + ",fps=" + fps + "] encoder not"
                            + " support for mime");
            return codecResult;
        }
    }

    /**
     * Converts a per-second budget of 16x16 blocks into frames per second as
     * budget*256/(width*height). Example: 1944000 at 1920x1080 gives 240. Non-positive sizes
     * return Integer.MAX_VALUE as a float, so any fps passes.
     */
    private static float getMaxSupportedFrameRatesFor(int width, int height, int codec_decoder) {
        if(width <= 0 || height <= 0) {
            return  2147483647F;
        }
        return  ((float)codec_decoder) * 1.0f * 16f * 16f / ((float)width) / ((float)height);
    }

    /**
     * release runs in a finally block, so it is attempted even when stop throws. An exception from
     * either call is logged and gives -1; a null codec gives 0.
     */
    public static int releaseCodec(MediaCodec codec) {
        int ret = 0;
        if (codec != null) {
            try {
                try {
                    codec.stop();
                } finally {
                    codec.release();
                }
            } catch (Exception e) {
                Logger.e(TAG, "release " + codec + " failed");
                ret = -1;
            }
        }
        return ret;
    }

    /**
     * Decides, in order, whether the MIME type is known, whether the rotated size and frame rate
     * fit, and how many real-time instances a hardware decoder could run. It grades the request 0
     * to 3. A hardware entry is checked before a software one.
     */
    public static CodecResult isSupportVideoDecoder(
            String mimeType, int inputVideoWidth, int inputVideoHeight, int rotate, int fps) {
        String originMimeType = mimeType;
        CodecResult codecResult = new CodecResult();
        // Rejects empty, non-video or unknown MIME types, unless the type is Dolby Vision and an
        // HEVC decoder exists in either map.
        if (TextUtils.isEmpty(mimeType) || !mimeType.startsWith("video/") ||
                (!mHardwareDecoderMap.containsKey(mimeType) && !mSoftwareDecoderMap.containsKey(mimeType))) {
            // Dolby Vision falls back to the HEVC decoders
            if (!"video/dolby-vision".equals(originMimeType) ||
                    (!mHardwareDecoderMap.containsKey("video/hevc")
                            && !mSoftwareDecoderMap.containsKey("video/hevc"))) {
                codecResult.setResult(0);
                StringBuilder builder = new StringBuilder();
                builder.append("[");
                builder.append(mimeType);
                builder.append(",");
                builder.append(inputVideoWidth);
                builder.append("x");
                builder.append(inputVideoHeight);
                builder.append(",r=");
                builder.append(rotate);
                builder.append(",fps=");
                builder.append(fps);
                builder.append("] decoder not support for mime");
                Logger.w("CodecUtils", builder.toString());
                return codecResult;
            }
            // From here on, lookups and log lines use "video/hevc", while originMimeType keeps the
            // caller's value.
            mimeType = "video/hevc";
        }
        int width = inputVideoWidth;
        int height = inputVideoHeight;
        // Only 90 and 270 swap the dimensions; values such as 180 or -90 leave them unchanged.
        if (rotate == 90 || rotate == 270) {
            width = inputVideoHeight;
            height = inputVideoWidth;
        }
        // Negative rates are made positive and 0 becomes 1, so the divisions by fps below never
        // divide by zero. Example: -30 becomes 30.
        fps = Math.max(Math.abs(fps), 1);
        if(mHardwareDecoderMap.containsKey(mimeType)) {
            VideoCapabilitiesWrapper wrapper =
                    mHardwareDecoderMap.get(mimeType);

            if(!isSupportWidthAndHeight(width, height, wrapper)) {
                Logger.w("CodecUtils", "[" + mimeType + "," + width + "x" + height + ",r=" + rotate + ",fps=" + fps + "] decoder not support for size");
                codecResult.setResult(0);
                return codecResult;
            } else if(fps > wrapper.mMaxFrameRate && !isSupportFrameRate(width, height, fps, wrapper)) {
                codecResult.setResult(0);
                Logger.w("CodecUtils", "[" + mimeType + "," + width + "x" + height + ",r=" + rotate + ",fps=" + fps + "] decoder not support for fr > " + wrapper.mMaxFrameRate);
                return codecResult;
            } else {
                // This is the ratio of the decoder's maximum pixel throughput to the request.
                // Example: a 4096x2176@60 maximum with 3840x2160@30 gives 1.067*1.007*2 = 2.15.
                float instanceCount = ((float)wrapper.mMaxWidth / (float) width)
                        * ((float)wrapper.mMaxHeight / (float)height)
                        * ((float)wrapper.mMaxFrameRate / (float)fps);
                String platformsName = VideoEditorConfig.getPlatformName();
                // The block-budget formula replaces the ratio here. Example on "ERD9815" at
                // 3840x2160@30: 8294400/256 = 32400 blocks, 3888000/32400/30 = 4, plus 0.1 gives
                // 4.1.
                if (wrapper.mMimeType.equals("video/hevc") || wrapper.mMimeType.equals("video/avc")) {
                    if ("ERD9815".equalsIgnoreCase(platformsName)) {
                        instanceCount = (float)(3888000) / (width * height / (16 * 16)) / fps + 0.1f;
                    } else if (platformsName.equalsIgnoreCase("SM7250") || platformsName.equalsIgnoreCase("SDM768")) {
                        instanceCount = (float)(1944000) / (width * height / (16 * 16)) / fps + 0.1f;
                    }
                }

                // When a standard size exists, the larger of the two counts is used.
                if (wrapper.mStandardWidth > 0) {
                    float standardInstanceCount = ((float)wrapper.mStandardWidth / (float) width)
                            * ((float)wrapper.mStandardHeight / (float) height)
                            * ((float)wrapper.mStandardFrameRate / (float)fps);
                    if (Logger.getIsDebug()) {
                        Logger.d("CodecUtils", "count hardware decoder maxInstanceCount " + instanceCount + " standardInstanceCount " + standardInstanceCount);
                    }
                    if (standardInstanceCount > instanceCount) {
                        instanceCount = standardInstanceCount;
                    }
                }

                if (Logger.getIsDebug()) {
                    Logger.d("CodecUtils", "count hardware decoder " + instanceCount +
                            " instance width x height: " + width + " x " + height + "@" + fps + "FPS. " + wrapper);
                }

                // Requests below 4K always get a count of 4 and so grade 3. For 4K, the platform
                // test below uses prefixes for "SM4", "SDM4" and "MTK" (excluding "MTK6991"), but
                // exact matches for "SM6", "SM7", "SDM6" and "SDM7".
                if ((is4KResolution(width, height) || is8KResolution(width, height))) {

                    // Lower-tier platforms are granted at least two instances for 4K
                    if (((platformsName.startsWith("SM4") || platformsName.equals("SM6") || platformsName.equals("SM7")
                        || platformsName.startsWith("SDM4") || platformsName.equals("SDM6") || platformsName.equals("SDM7")
                        || (platformsName.startsWith("MTK") && !"MTK6991".equalsIgnoreCase(platformsName))
                        )
                            && is4KResolution(width, height)) &&
                            instanceCount >= 1.0f && instanceCount < 2.0f) {
                        instanceCount = 2.0f;
                    }

                    // An 8K count of at least 1 is set to exactly 2, which also lowers counts that
                    // were higher.
                    if (is8KResolution(width, height) && (instanceCount >= 1.0F)) {
                        instanceCount = 2.0F;
                    }
                } else {
                    instanceCount = 4.0f;
                }


                // The count is stored before grading, so it is present even on a 0 result.
                codecResult.setEmulatedMaxSpeedUp(instanceCount);
                // Grades: a count of 1 or less gives 0, above 1 up to 3 gives 1, from 3 up to 4
                // gives 2, and 4 or more gives 3. Example: 2.15 gives grade 1.
                if (instanceCount <= 1.0f) {
                    codecResult.setResult(0);
                    Logger.w("CodecUtils", "[" + mimeType + "," + width + "x" + height + ",r=" + rotate + ",fps=" + fps + "] decoder not support for instanceCount " + instanceCount);
                    return codecResult;
                } else {
                    if (instanceCount < 3.0f) {
                        codecResult.setResult(1);
                    } else if (instanceCount < 4.0f) {
                        codecResult.setResult(2);
                    } else {
                        codecResult.setResult(3);
                    }

                    // Grades 1 and 2 recommend 30 fps and a smaller size. For 4K the short side
                    // becomes 1080 with the long side capped at 1920; for 8K the values are 2160
                    // and 3840. Example: 5120x1440 first gives 3840x1080, which exceeds 1920, so
                    // it becomes 1920x540.
                    if (codecResult.getResult() == 1 || codecResult.getResult() == 2) {
                        codecResult.setRecommendFrameRate(30);
                        int rWidth = 0;
                        int rHeight = 0;
                        if (is8KResolution(width, height) || is4KResolution(width, height)) {
                            int definition = 1080;
                            if (is8KResolution(width, height)) {
                                definition = 2160;
                            }

                            int limit = 1920;
                            if (is8KResolution(width, height)) {
                                limit = 3840;
                            }

                            if (width > height) {
                                rWidth = definition * width / height;
                                rHeight = definition;
                                if (rWidth > limit) {
                                    rHeight = limit * height / width;
                                    rWidth = limit;
                                }
                            } else {
                                rHeight = definition * height / width;
                                rWidth = definition;
                                if (rHeight > limit) {
                                    rWidth = limit * width / height;
                                    rHeight = limit;
                                }
                            }
                        }

                        // Integer division can leave odd dimensions, so each one is rounded up to
                        // even.
                        if (rWidth % 2 != 0) {
                            ++rWidth;
                        }

                        if (rHeight % 2 != 0) {
                            ++rHeight;
                        }

                        codecResult.setRecommendWidth(rWidth);
                        codecResult.setRecommendHeight(rHeight);
                    }

                    return codecResult;
                }
            }
        } else if(mSoftwareDecoderMap.containsKey(mimeType)) {
            if (!mHardwareDecoderMap.containsKey(mimeType)) {
                VideoCapabilitiesWrapper wrapper = mSoftwareDecoderMap.get(mimeType);
                if (!isSupportWidthAndHeight(width, height, wrapper)) {
                    Logger.w("CodecUtils", "[" + mimeType + "," + width + "x" + height + ",r=" + rotate + ",fps=" + fps + "] sw not support for size ");
                    codecResult.setResult(0);
                    return codecResult;
                }

                if (fps > wrapper.mMaxFrameRate && !isSupportFrameRate(width, height, fps, wrapper)) {
                    codecResult.setResult(0);
                    Logger.w("CodecUtils", "[" + mimeType + "," + width + "x" + height + ",r=" + rotate + ",fps=" + fps + "] sw not support for fr ");
                    return codecResult;
                }
            }
            codecResult.setResult(3);
        }

        return codecResult;
    }
}
