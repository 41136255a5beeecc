/*
 * Validates a recognition parameter Bundle and fills in defaults, returning a new Bundle so the
 * caller's own Bundle is never changed. completeParams, reached through verify, checks timing
 * values against a 500 to 60000 ms range, accepts only 16000 Hz mono 16-bit PCM, normalizes
 * punctuation and save format, and throws IllegalParamException with a specific code on the first
 * bad value. When the device log switch is on and no save path was given, it also generates one in
 * the PCM cache directory and sets KEY_SAVE_REASON, which AudioDataGenerator reads. The remaining
 * methods locate the native library directory and check that every required library file is
 * present, returning 0 on success or an error code.
 */
package com.vivo.speechsdk.core.vivospeech.asroffline.impl;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.common.utils.BbklogReceiver;
import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.internal.exception.IllegalParamException;
import com.vivo.speechsdk.core.internal.exception.InitException;
import com.vivo.speechsdk.core.internal.store.FileStoreManager;
import com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore;

import dalvik.system.PathClassLoader;

import java.io.File;

/**
 * 参数配置校验
 */
public final class BundleVerify implements IVerifier {
    private static final String TAG = "BundleVerify";
    /**
     * These are the only sample rate, channel and encoding values completeParams accepts;
     * AudioDataGenerator compares against them when building the WAV header.
     */
    public static final int SAMPLE_RATE_HZ = 16000;
    public static final int CHANNEL_CONFIG_MONO = AudioFormat.CHANNEL_IN_MONO;
    public static final int AUDIO_FORMAT_PCM_16BIT = AudioFormat.ENCODING_PCM_16BIT;
    public static final int AUDIO_SOURCE_MIC = MediaRecorder.AudioSource.MIC;
    public static final int DEFAULT_SESSION_ID = 0;
    public static final String KEY_SAVE_REASON = "key_save_reason";

    /**
     * Defaults apply only when a key is absent; a supplied value must fall inside [MIN_TIME_MS,
     * MAX_TIME_MS].
     */
    private static final int VAD_FRONT_TIME_DEFAULT_MS = 5000;
    private static final int ASR_TIME_OUT_DEFAULT_MS = 5000;
    private static final int VAD_END_TIME_DEFAULT_MS = 2000;
    private static final int MAX_TIME_MS = 60000;
    private static final int MIN_TIME_MS = 500;


    @Override
    public final Object verify(Object obj) {
        // A non-Bundle argument throws ClassCastException; null yields a Bundle holding only
        // defaults.
        Bundle params = (Bundle) obj;
        return completeParams(params);
    }

    private static boolean isInRange(String key, Bundle params) {
        // Inclusive bounds: 500 and 60000 pass, 499 fails. A value stored under another type makes
        // getInt return 0, which also fails.
        int time = params.getInt(key);
        return time >= MIN_TIME_MS && time <= MAX_TIME_MS;
    }

    /**
     * Uses the caller's resource path if set, otherwise derives the directory from where the class
     * loader finds the required libraries; in both cases checkResourceDir must pass or
     * InitException 30118 is thrown.
     */
    private static Bundle prepareInitBundle(Context context, Bundle bundle) {
        Bundle params = new Bundle();
        if (bundle != null) {
            params.putAll(bundle);
        }
        String libDir = params.getString("key_asr_res_path");
        if (TextUtils.isEmpty(libDir)) {
            PathClassLoader pathClassLoader = (PathClassLoader) context.getClassLoader();
            if (checkLibraries(pathClassLoader) == 0) {
                libDir = getLibraryDir(pathClassLoader);
            } else {
                throw new InitException(30118, "resource not found");
            }
        }
        int ret = checkResourceDir(libDir);
        if (ret != 0) {
            throw new InitException(30118, "resource not found");
        }
        params.putString("key_asr_res_path", libDir);
        LogUtil.d(TAG, "init bundle | " + params.toString());
        return params;
    }


    public static Bundle completeParams(Bundle bundle) {
        // Every later put goes to this copy, leaving the caller's Bundle untouched.
        Bundle params = new Bundle();
        if (bundle != null) {
            params.putAll(bundle);
        }
        // 设置VAD最大前端静音
        boolean vadEnable = true;
        // When VAD is explicitly disabled, the front and end times are neither checked nor
        // defaulted.
        if (params.containsKey("key_vad_enable")) {
            vadEnable = params.getBoolean("key_vad_enable");
        } else {
            params.putBoolean("key_vad_enable", true);
        }

        if (vadEnable) {
            if (params.containsKey("key_vad_front_time")) {
                if (!isInRange("key_vad_front_time", params)) {
                    throw new IllegalParamException(30109, "vad front time illegal");
                }
            } else {
                params.putInt("key_vad_front_time", VAD_FRONT_TIME_DEFAULT_MS);
            }

            if (params.containsKey("key_vad_end_time")) {
                if (!isInRange("key_vad_end_time", params)) {
                    throw new IllegalParamException(30110, "vad end time illegal");
                }
            } else {
                params.putInt("key_vad_end_time", VAD_END_TIME_DEFAULT_MS);
            }
        }

        // 设置采样率
        if (params.containsKey("key_sample_rate_hz")) {
            int sampleRate = params.getInt("key_sample_rate_hz");
            // Any rate other than 16000 is rejected, e.g. 8000 throws 30103.
            if (sampleRate != SAMPLE_RATE_HZ) {
                throw new IllegalParamException(30103, "sample rate " + sampleRate + " illegal");
            }
        } else {
            params.putInt("key_sample_rate_hz", SAMPLE_RATE_HZ);
        }

        if (params.containsKey("key_channel_config")) {
            int channelConfig = params.getInt("key_channel_config");
            if (channelConfig != CHANNEL_CONFIG_MONO) {
                throw new IllegalParamException(30104, "channel count " + channelConfig + " illegal");
            }
        } else {
            params.putInt("key_channel_config", CHANNEL_CONFIG_MONO);
        }

        if (params.containsKey("key_audio_format")) {
            int audioFormat = params.getInt("key_audio_format");
            if (audioFormat != AUDIO_FORMAT_PCM_16BIT) {
                throw new IllegalParamException(30105, "audio format " + audioFormat + " not support");
            }
        } else {
            params.putInt("key_audio_format", AUDIO_FORMAT_PCM_16BIT);
        }

        if (!params.containsKey("key_inner_recorder")) {
            params.putBoolean("key_inner_recorder", true);
        }

        // Audio source and session id are filled or checked only when the inner recorder is used,
        // which is the default.
        boolean innerRecorder = params.getBoolean("key_inner_recorder");
        if (innerRecorder) {
            if (!params.containsKey("key_audio_source")) {
                params.putInt("key_audio_source", AUDIO_SOURCE_MIC);
            }

            if (!params.containsKey("key_session_id")) {
                params.putInt("key_session_id", DEFAULT_SESSION_ID);
            } else {
                int sessionId = params.getInt("key_session_id");
                // Zero passes; only negative ids are rejected.
                if (sessionId < 0) {
                    throw new IllegalParamException(30101, "audio session id " + sessionId + " illegal");
                }
            }
        }

        if (!params.containsKey("key_chinese_to_digital")) {
            params.putBoolean("key_chinese_to_digital", false);
        }

        if (!params.containsKey("key_punctuation")) {
            params.putInt("key_punctuation", 1);
        } else {
            Object obj = params.get("key_punctuation");
            int mode;
            // Booleans map to 1 or 0, integers are kept as given, any other type becomes 1; an
            // absent key also defaults to 1.
            if (obj instanceof Boolean) {
                mode = ((Boolean) obj) ? 1 : 0;
            } else if (obj instanceof Integer) {
                mode = (int) obj;
            } else {
                mode = 1;
            }
            params.putInt("key_punctuation", mode);
        }

        if (!params.containsKey("key_asr_time_out")) {
            params.putInt("key_asr_time_out", ASR_TIME_OUT_DEFAULT_MS);
        } else {
            if (!isInRange("key_asr_time_out", params)) {
                throw new IllegalParamException(30108, "asr time out illegal");
            }
        }

        // 支持外部设置自定义文件录音,保存路径由外部定义
        String saveAudioPath = params.getString("key_save_audio_path");
        if (!TextUtils.isEmpty(saveAudioPath)) {
            if (!params.containsKey("key_save_audio_format")) {
                params.putString("key_save_audio_format", ".wav");
            } else {
                String saveAudioFormat = params.getString("key_save_audio_format");
                String format;
                // A supplied format is accepted when it is a substring of ".pcm" or ".wav", e.g.
                // "pcm" becomes ".pcm" and "wav" becomes ".wav"; anything else throws 30116.
                if (".pcm".contains(saveAudioFormat)) {
                    format = ".pcm";
                } else if (".wav".contains(saveAudioFormat)) {
                    format = ".wav";
                } else {
                    throw new IllegalParamException(30116, "save file type not support");
                }
                params.putString("key_save_audio_format", format);
            }
        }

        if(BbklogReceiver.getInstance().isBbklogOn()){
            // Applies only when no save path was supplied, so the format key has not been
            // normalized above and is read raw here.
            if (TextUtils.isEmpty(saveAudioPath)) {
                String saveAudioFormat = params.getString("key_save_audio_format", "");
                String format = ".pcm";
                // Defaults to ".pcm"; a non-empty format that is not a substring of ".pcm"
                // switches to ".wav".
                if(!".pcm".contains(saveAudioFormat) && !TextUtils.isEmpty(saveAudioFormat)){
                    format = ".wav";
                }
                String filename = VivoAsrSpeechCore.getPcmFileCacheDir() + File.separator + FileStoreManager.getRandomFileName(format);
                LogUtil.d(TAG,"put save pcm filepath | " + filename);
                params.putString("key_save_audio_path", filename);
                params.putString("key_save_audio_format", format);
                // Marks the path as generated here, so AudioDataGenerator sorts the cache
                // directory after saving.
                params.putBoolean(BundleVerify.KEY_SAVE_REASON, true);
            }
        }
        LogUtil.d(TAG, params.toString());
        return params;
    }

    public static String getLibraryDir(PathClassLoader pathClassLoader) {
        String libAudioDecoderPath = pathClassLoader.findLibrary(REQUIRED_LIBS[0]);
        if (!TextUtils.isEmpty(libAudioDecoderPath)) {
            // Drops the file name from the first required library's path, e.g. "/a/b/libfinal.so"
            // gives "/a/b"; returns null when that library is not found.
            return libAudioDecoderPath.substring(0, libAudioDecoderPath.lastIndexOf(File.separator));
        }
        return null;
    }

    /**
     * 离线识别所需的本地库名
     */
    private static final String[] REQUIRED_LIBS = new String[]{
            "final",
            "decoder",
            "words",
            "num",
            "punc"
    };

    /**
     * 检查资源目录下是否包含全部所需的本地库，返回 0 表示通过
     */
    public static int checkResourceDir(String resPath) {
        int ret = 0;
        // Returns 30117 when the path is empty or not a directory.
        if (TextUtils.isEmpty(resPath) || !new File(resPath).isDirectory()) {
            ret = 30117;
        } else {
            for (int i = 0; i < REQUIRED_LIBS.length; i++) {
                // Each name is checked as "lib" + name + ".so" in the directory, and the scan
                // stops at the first missing file with 30118.
                File file = new File(resPath, "lib" + REQUIRED_LIBS[i] + ".so");
                if (!file.exists()) {
                    ret = 30118;
                    break;
                }
            }
        }
        return ret;
    }


    public static int checkLibraries(PathClassLoader pathClassLoader) {
        int ret = 0;
        for (int i = 0; i < REQUIRED_LIBS.length; i++) {
            // The class loader resolves each name to its own library path; the first one it cannot
            // find returns 30118.
            String path = pathClassLoader.findLibrary(REQUIRED_LIBS[i]);
            if (TextUtils.isEmpty(path)) {
                ret = 30118;
                break;
            }
        }
        return ret;
    }

}
