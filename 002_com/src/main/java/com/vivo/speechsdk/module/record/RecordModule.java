/*
 * Creates recording sources for the module system through one lazily loaded factory. The bundle
 * picks between a live microphone recorder and a recorder that replays audio from an app asset or
 * a file path. With key_record_cache_enable set, microphone recorders are kept in a map keyed by
 * their audio settings and handed out again while still initialised; without it a fresh recorder
 * is made on every call.
 */
package com.vivo.speechsdk.module.record;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.ServiceFactory;
import com.vivo.speechsdk.common.module.AbsModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.api.record.IRecord;

import java.util.HashMap;
import java.util.Map;

@ModuleAnno(lazyLoad = true)
public class RecordModule extends AbsModule {

    private static final String TAG = "RecordModule";

    /**
     * Microphone recorders cached under the concatenated settings key built in create.
     */
    private Map<String, IRecord> records = new HashMap<>();

    private final ServiceFactory<IRecord> recordFactory = new ServiceFactory<IRecord>() {
        @Override
        public IRecord create(Bundle bundle, Looper looper) {
            // Defaults to an inner recorder; when the bundle sets this false, create returns null.
            boolean isInnerRecord = bundle.getBoolean("key_inner_record", true);
            if (!isInnerRecord) {
                // todo 暂不支持
                return null;
            }

            boolean cacheEnable = bundle.getBoolean("key_record_cache_enable", false);
            // Source type 0 (the default) means the microphone; any other value means a file
            // source.
            int audioSrcType = bundle.getInt("key_audio_source_type", 0);
            if (audioSrcType == 0) {
                int hashCode = bundle.getInt("key_engine_hash_code", 0);
                int audioSrc = bundle.getInt("key_audio_source", android.media.MediaRecorder.AudioSource.MIC);
                int sampleRate = bundle.getInt("key_sample_rate", 16000);
                int channelConfig = bundle.getInt("key_channel_config", android.media.AudioFormat.CHANNEL_IN_MONO);
                int audioFormat = bundle.getInt("key_audio_format", android.media.AudioFormat.ENCODING_PCM_16BIT);
                int sessionId = bundle.getInt("key_audio_session_id", 0);
                boolean isBluetoothScoOn = bundle.getBoolean("key_bluetooth_sco_on", false);
                boolean silenceMonitor = bundle.getBoolean("key_record_silence_monitor", false);
                boolean autoStartAsr = bundle.getBoolean("key_auto_asr", false);
                // A recorder stops on timeout only when automatic ASR start is off.
                boolean stopWhenTimeOut = !autoStartAsr;

                // Without caching, each call gets a new recorder and the map is left untouched.
                if (!cacheEnable) {
                    return new MicRecord(
                            audioSrc, sampleRate, channelConfig,
                            audioFormat, sessionId, stopWhenTimeOut,
                            isBluetoothScoOn, silenceMonitor, hashCode
                    );
                }
                // The key joins the decimal settings with no separator, e.g. MIC (1), 16000 Hz,
                // mono (16), 16-bit PCM (2) and session 0 give "1160001620"; the hash code, SCO,
                // silence and timeout flags are not part of it.
                String key = String.valueOf(audioSrc) + String.valueOf(sampleRate)
                        + String.valueOf(channelConfig) + String.valueOf(audioFormat)
                        + String.valueOf(sessionId);
                IRecord record = records.get(key);
                // On a miss, every cached recorder is released before the new one is made and
                // stored.
                if (record == null) {
                    releaseAllRecords();
                    record = new MicRecord(
                            audioSrc, sampleRate, channelConfig, audioFormat,
                            sessionId, stopWhenTimeOut, isBluetoothScoOn,
                            silenceMonitor, hashCode
                    );
                    records.put(key, record);
                    return record;
                } else {
                    // A hit is reused only while it reports isInit; otherwise a new recorder is
                    // made and put under the same key.
                    if (record.isInit()) {
                        LogUtil.i(TAG, "use record cache");
                        return record;
                    } else {
                        record = new MicRecord(
                                audioSrc, sampleRate, channelConfig, audioFormat,
                                sessionId, stopWhenTimeOut, isBluetoothScoOn,
                                silenceMonitor, hashCode
                        );
                        records.put(key, record);
                        return record;
                    }
                }
            } else {
                // For file sources key_audio_source is a string with an "assets:" or "path:"
                // prefix; it must be present, since startsWith is called on it directly.
                String audioSrc = bundle.getString("key_audio_source");
                int srcFileType = bundle.getInt("key_source_file_type");
                int sampleRate = bundle.getInt("key_sample_rate", 16000);
                int channelConfig = bundle.getInt("key_channel_config", android.media.AudioFormat.CHANNEL_IN_MONO);
                // File recorders always get the fixed format value 16, not key_audio_format; the
                // record interval defaults to 40 and the start position to 0.
                int audioFormat = 16;
                int recordInterval = bundle.getInt("key_record_interval", 40);
                long startPos = bundle.getLong("key_file_record_position", 0L);

                // The mono config gives 1 channel; every other config is counted as 2.
                int channel = channelConfig == android.media.AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
                if (audioSrc.startsWith("assets:")) {
                    // Assets File
                    String realPath = audioSrc.replace("assets:", "");
                    // replace drops every "assets:" occurrence, e.g. "assets:tts/a.pcm" opens
                    // "tts/a.pcm" from the app assets using the context held by the module
                    // manager.
                    return new AssetsFileRecord(
                            ModuleManager.getInstance().getSpeechContext().context(),
                            realPath, srcFileType, sampleRate, channel,
                            audioFormat, recordInterval, startPos
                    );
                } else {
                    // App Files Or SDCard
                    String realPath = audioSrc.replace("path:", "");
                    // Any string without the "assets:" prefix lands here; "path:" is removed if
                    // present, and a bare path is used as it is.
                    return new FileRecord(realPath, srcFileType, sampleRate,
                            channel, audioFormat, recordInterval, startPos);
                }
            }
        }
    };

    @Override
    public <T extends ModuleFactory> T getFactory() {
        return (T) recordFactory;
    }

    /**
     * Calls release on every cached recorder; the entries stay in the map until a later put
     * overwrites them.
     */
    private void releaseAllRecords() {
        for (Map.Entry<String, IRecord> entry : records.entrySet()) {
            entry.getValue().release();
        }
    }
}
