/*
 * Takes a one-time snapshot of the device's hardware and media decoding limits into public string
 * fields, which Gson can serialize under their @SerializedName keys. fillHardwareInfo is the only
 * public entry point. It rejects an empty id or one that PlayerPrefs already marks as reported,
 * then runs the video, audio, screen, CPU and memory probes in that order, each writing only its
 * own fields. Every field starts as "-1", which is both the "not yet found" marker for the codec
 * loops and the value left in place when a probe is skipped or throws. The screen and memory
 * probes get their Context from the PlayerPrefsManager singleton, so that singleton must hold a
 * context before the call.
 */
package com.vivo.playengine.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import app.cache.PlayerPrefs;
import app.cache.PlayerPrefsManager;

/**
 * The codec probes fill a field only while it still equals "-1", so calling the probes again on an
 * already filled instance does not replace the first values found.
 */
public class HardwareCapability {

    private static final String TAG = "HardwareCapability";
    private static final String KEY_REPORTED = "hardware_reported";

    /**
     * Sentinel for "unknown". The codec loops compare names against it case-insensitively to
     * decide whether a codec for that MIME type has already been recorded.
     */
    public static final String DEFAULT_STRING = "-1";

    /**
     * Total memory in whole gigabytes, rounded up by setStorageInfo.
     */
    @SerializedName("ram")
    public String ram = DEFAULT_STRING;

    @SerializedName("cpu_name")
    public String cpuName = DEFAULT_STRING;

    @SerializedName("core_count")
    public String coreCount = DEFAULT_STRING;

    @SerializedName("screen_w")
    public String screenWidth = DEFAULT_STRING;

    @SerializedName("screen_h")
    public String screenHeight = DEFAULT_STRING;

    /**
     * Physical diagonal in inches, formatted with two decimals.
     */
    @SerializedName("screen_size")
    public String screenSize = DEFAULT_STRING;

    /**
     * Name of the first decoder in MediaCodecList order that supports HEVC. The other hevc fields
     * are that same codec's upper limits.
     */
    @SerializedName("hevc_codec_name")
    public String hevcCodecName = DEFAULT_STRING;

    @SerializedName("hevc_max_w")
    public String hevcMaxWidth = DEFAULT_STRING;

    @SerializedName("hevc_max_h")
    public String hevcMaxHeight = DEFAULT_STRING;

    @SerializedName("hevc_max_bitrate")
    public String hevcMaxBitrate = DEFAULT_STRING;

    @SerializedName("hevc_max_fps")
    public String hevcMaxFps = DEFAULT_STRING;

    @SerializedName("avc_codec_name")
    public String avcCodecName = DEFAULT_STRING;

    @SerializedName("avc_max_w")
    public String avcMaxWidth = DEFAULT_STRING;

    @SerializedName("avc_max_h")
    public String avcMaxHeight = DEFAULT_STRING;

    @SerializedName("avc_max_bitrate")
    public String avcMaxBitrate = DEFAULT_STRING;

    @SerializedName("avc_max_fps")
    public String avcMaxFps = DEFAULT_STRING;

    @SerializedName("av1_codec_name")
    public String av1CodecName = DEFAULT_STRING;

    @SerializedName("av1_max_w")
    public String av1MaxWidth = DEFAULT_STRING;

    @SerializedName("av1_max_h")
    public String av1MaxHeight = DEFAULT_STRING;

    @SerializedName("av1_max_bitrate")
    public String av1MaxBitrate = DEFAULT_STRING;

    @SerializedName("av1_max_fps")
    public String av1MaxFps = DEFAULT_STRING;

    @SerializedName("aac_codec_name")
    public String aacCodecName = DEFAULT_STRING;

    /**
     * The codec's maximum input channel count, not a count of output channels.
     */
    @SerializedName("aac_max_channel")
    public String aacMaxChannel = DEFAULT_STRING;

    @SerializedName("aac_max_bitrate")
    public String aacMaxBitrate = DEFAULT_STRING;

    /**
     * Highest sample rate in the codec's discrete list. It stays "-1" when getSupportedSampleRates
     * returns null, which happens when the codec reports a continuous range.
     */
    @SerializedName("aac_max_sample")
    public String aacMaxSample = DEFAULT_STRING;

    @SerializedName("mp3_codec_name")
    public String mp3CodecName = DEFAULT_STRING;

    @SerializedName("mp3_max_channel")
    public String mp3MaxChannel = DEFAULT_STRING;

    @SerializedName("mp3_max_bitrate")
    public String mp3MaxBitrate = DEFAULT_STRING;

    @SerializedName("mp3_max_sample")
    public String mp3MaxSample = DEFAULT_STRING;

    /**
     * Every probe logs its result at debug level under TAG.
     */
    private void print(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Scans all codecs for AAC and MP3 decoders and records the name, top bitrate, channel count
     * and top sample rate of the first match for each.
     */
    private void setAudioInfo() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
        for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
            // Encoders are skipped, so only decode abilities are recorded.
            if (mediaCodecInfo.isEncoder()) {
                continue;
            }
            String[] types = mediaCodecInfo.getSupportedTypes();
            for (String t : types) {
                // The name check makes the first matching decoder win. Later decoders for the same
                // type never overwrite it, and one codec that lists several types can fill both
                // AAC and MP3.
                if (t.equalsIgnoreCase(MediaFormat.MIMETYPE_AUDIO_AAC) &&
                        aacCodecName.equalsIgnoreCase(DEFAULT_STRING)) {
                    aacCodecName = mediaCodecInfo.getName();
                    aacMaxBitrate = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_AAC)
                            .getAudioCapabilities().getBitrateRange().getUpper());
                    aacMaxChannel = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_AAC)
                            .getAudioCapabilities().getMaxInputChannelCount());
                    int[] samples = mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_AAC)
                            .getAudioCapabilities().getSupportedSampleRates();
                    if (samples != null) {
                        // The scan starts at 0, so an empty rate array gives "0". For example,
                        // rates {8000, 44100, 48000} give "48000".
                        int max = 0;
                        for (int sample : samples) {
                            if (sample > max) {
                                max = sample;
                            }
                        }
                        aacMaxSample = toStr(max);
                    }
                    print(aacCodecName + ": " + aacMaxBitrate + ", " + aacMaxChannel + ", " + aacMaxSample);
                } else if (t.equalsIgnoreCase(MediaFormat.MIMETYPE_AUDIO_MPEG) &&
                        mp3CodecName.equalsIgnoreCase(DEFAULT_STRING)) {
                    mp3CodecName = mediaCodecInfo.getName();
                    mp3MaxBitrate = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_MPEG)
                            .getAudioCapabilities().getBitrateRange().getUpper());
                    mp3MaxChannel = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_MPEG)
                            .getAudioCapabilities().getMaxInputChannelCount());
                    int[] samples = mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_MPEG)
                            .getAudioCapabilities().getSupportedSampleRates();
                    if (samples != null) {
                        int max = 0;
                        for (int sample : samples) {
                            if (sample > max) {
                                max = sample;
                            }
                        }
                        mp3MaxSample = toStr(max);
                    }
                    print(mp3CodecName + ": " + mp3MaxBitrate + ", " + mp3MaxChannel + ", " + mp3MaxSample);
                }
            }
        }
    }

    private void setCPUInfo() {
        // Number of processors available to the VM at this moment, not necessarily every physical
        // core.
        coreCount = toStr(Runtime.getRuntime().availableProcessors());
        // The platform's hardware name string, stored as is.
        cpuName = Build.HARDWARE;
        print("cpu: " + coreCount + ", " + cpuName);
    }

    private void setScreenInfo() {
        // Relies on PlayerPrefsManager already holding a Context. If it does not, this throws, and
        // fillHardwareInfo catches the exception.
        WindowManager windowManager = (WindowManager) PlayerPrefsManager.getInstance().getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics measures the full display, including areas used by system bars.
        display.getRealMetrics(displayMetrics);
        screenWidth = toStr(displayMetrics.widthPixels);
        screenHeight = toStr(displayMetrics.heightPixels);
        // physical size in inches
        double widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        double heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        // Diagonal in inches from the pixel counts divided by dpi. For example, 1080x2400 at 400
        // dpi on both axes gives 2.7 and 6.0 inches, so sqrt(7.29 + 36) = "6.58". Locale.US keeps
        // the decimal separator a dot.
        screenSize = String.format(Locale.US, "%.2f", Math.sqrt(heightInches * heightInches + widthInches * widthInches));
        print("screen: " + screenWidth + ", " + screenHeight + ", " + screenSize);
    }

    private void setStorageInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        PlayerPrefsManager playerPrefsManager = PlayerPrefsManager.getInstance();
        ActivityManager  mActivityManager =
                (ActivityManager) playerPrefsManager.getContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        mActivityManager.getMemoryInfo(memoryInfo);
        // Bytes are divided by 1024 three times and then rounded up. For example, 8,000,000,000
        // bytes gives about 7.45, which becomes "8".
        ram = toStr((int) Math.ceil(memoryInfo.totalMem / 1024.0f / 1024.0f / 1024.0f));
        print("storage: " + ram);
    }

    /**
     * Uses the same first-decoder-wins scan as setAudioInfo, for HEVC, AVC and AV1. Each stored
     * limit is the upper end of a separate capability range, so the maximum width and maximum
     * height need not be supported together.
     */
    private void setVideoInfo() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
        for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
            if (mediaCodecInfo.isEncoder()) {
                continue;
            }
            String[] types = mediaCodecInfo.getSupportedTypes();
            for (String t : types) {
                if (t.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC) &&
                        hevcCodecName.equalsIgnoreCase(DEFAULT_STRING)) {
                    hevcCodecName = mediaCodecInfo.getName();
                    hevcMaxBitrate = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC).
                            getVideoCapabilities().getBitrateRange().getUpper());
                    // Upper bound of the supported frame-rate range.
                    hevcMaxFps = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC).
                            getVideoCapabilities().getSupportedFrameRates().getUpper());
                    hevcMaxWidth = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC).
                            getVideoCapabilities().getSupportedWidths().getUpper());
                    hevcMaxHeight = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC).
                            getVideoCapabilities().getSupportedHeights().getUpper());
                    print(hevcCodecName + ": " + hevcMaxBitrate + ", " + hevcMaxFps + ", " + hevcMaxWidth + ", " + hevcMaxHeight);
                } else if (t.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC) &&
                        avcCodecName.equalsIgnoreCase(DEFAULT_STRING)) {
                    avcCodecName = mediaCodecInfo.getName();
                    avcMaxBitrate = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).
                            getVideoCapabilities().getBitrateRange().getUpper());
                    avcMaxFps = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).
                            getVideoCapabilities().getSupportedFrameRates().getUpper());
                    avcMaxWidth = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).
                            getVideoCapabilities().getSupportedWidths().getUpper());
                    avcMaxHeight = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).
                            getVideoCapabilities().getSupportedHeights().getUpper());
                    print(avcCodecName + ": " + avcMaxBitrate + ", " + avcMaxFps + ", " + avcMaxWidth + ", " + avcMaxHeight);
                } else if (t.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AV1) &&
                        av1CodecName.equalsIgnoreCase(DEFAULT_STRING)) {
                    av1CodecName = mediaCodecInfo.getName();
                    av1MaxBitrate = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AV1).
                            getVideoCapabilities().getBitrateRange().getUpper());
                    av1MaxFps = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AV1).
                            getVideoCapabilities().getSupportedFrameRates().getUpper());
                    av1MaxWidth = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AV1).
                            getVideoCapabilities().getSupportedWidths().getUpper());
                    av1MaxHeight = toStr(mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AV1).
                            getVideoCapabilities().getSupportedHeights().getUpper());
                    print(av1CodecName + ": " + av1MaxBitrate + ", " + av1MaxFps + ", " + av1MaxWidth + ", " + av1MaxHeight);
                }
            }
        }
    }

    /**
     * Common int-to-string conversion used for every numeric field.
     */
    private String toStr(int num) {
        return String.valueOf(num);
    }

    /**
     * Returns this with the fields filled on success. It returns null when netId is empty, when
     * the id was already reported, or when any probe throws.
     */
    public HardwareCapability fillHardwareInfo(String netId) {
        if (TextUtils.isEmpty(netId)) {
            return null;
        }

        // The reported flag is stored per netId, so each id yields at most one successful
        // snapshot.
        if (PlayerPrefs.open(netId).isHardwareReported()) {
            return null;
        }

        try {
            long start = System.currentTimeMillis();
            // Probe order decides how far filling gets: if an exception stops an early probe, the
            // fields of every later probe stay at "-1".
            setVideoInfo();
            setAudioInfo();
            setScreenInfo();
            setCPUInfo();
            setStorageInfo();
            // The flag is set only after every probe succeeds, so a failed run leaves the id
            // unreported and a later call tries again.
            PlayerPrefs.open(netId).setHardwareReported();
            print("fillHardwareInfo: " + netId + ", cost " + (System.currentTimeMillis() - start));
            return this;
        } catch (Exception e) {
            // Any exception from a probe ends here. The method then returns null, even though some
            // fields of this instance may already be filled.
            print("fillHardwareInfo error: " + e);
        }
        return null;
    }
}
