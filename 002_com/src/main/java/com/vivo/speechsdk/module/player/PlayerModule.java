/*
 * Builds the audio playback objects for the module system: getFactory hands out one factory whose
 * createBuffer makes a 16-bit mono PCM buffer of a chosen kind and whose create makes a player
 * chosen by the codec key. Both factory methods read the SpeechContext stored by init, so init
 * must run before either is called. When log or debug mode is on, createBuffer also attaches a
 * file store from createAudioDump that writes the audio to a path given in the bundle.
 */
package com.vivo.speechsdk.module.player;

import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.IModule;
import com.vivo.speechsdk.common.store.AudioStore;
import com.vivo.speechsdk.common.store.PcmFileStore;
import com.vivo.speechsdk.common.store.WavFileStore;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.api.player.IAudioPlayer;
import com.vivo.speechsdk.module.api.player.IBuffer;
import com.vivo.speechsdk.module.api.player.IPlayerFactory;

import java.io.IOException;

public class PlayerModule implements IModule {

    private static final String TAG = "PlayerModule";

    private SpeechContext speechContext;

    private final static int INIT_OK = 0;

    private static final int BITS_PER_SAMPLE = 16;

    private static final int CHANNEL_MONO = 1;

    /**
     * Shared factory instance returned by getFactory; every buffer and PCM player it makes uses
     * BITS_PER_SAMPLE and CHANNEL_MONO.
     */
    private final IPlayerFactory playerFactory = new IPlayerFactory() {

        @Override
        public IBuffer createBuffer(Bundle bundle) {
            IBuffer audioBuffer = null;
            // Sample rate defaults to 16000 Hz when the bundle has no key_sample_rate, and the
            // dump store below gets the same rate.
            int sampleRate = bundle.getInt("key_sample_rate", 16000);
            AudioStore audioDump = null;
            // The dump store is only built in log or debug mode; otherwise null is passed to the
            // buffer constructor.
            if (speechContext.isBbklogOn() || speechContext.isDebug()) {
                audioDump = createAudioDump(bundle, sampleRate);
            }
            try {
                // Buffer type 0 (the default), 1 and 2 pick the three buffer classes; any other
                // value leaves audioBuffer null, so the method returns null.
                int bufferType = bundle.getInt("key_buffer_type", 0);
                if (bufferType == 0) {
                    audioBuffer = new PcmBuffer(sampleRate, BITS_PER_SAMPLE, CHANNEL_MONO, audioDump);
                } else if (bufferType == 1) {
                    audioBuffer = new AltPcmBuffer(sampleRate, BITS_PER_SAMPLE, CHANNEL_MONO, audioDump);
                } else if (bufferType == 2) {
                    audioBuffer = new ExtendedPcmBuffer(sampleRate, BITS_PER_SAMPLE, CHANNEL_MONO, audioDump);
                }
            } catch (IOException e) {
                // A failed buffer constructor is logged and the method returns null rather than
                // throwing.
                LogUtil.e(TAG, "PcmBuffer create failed | " + e.getMessage());
            }
            return audioBuffer;
        }

        @Override
        public IAudioPlayer create(Bundle bundle, Looper looper) {
            IAudioPlayer player;
            // An mp3 codec skips all the PCM settings below; any other or missing codec gets a
            // PcmPlayer.
            if ("mp3".equals(bundle.getString("key_tts_audio_code"))) {
                player = new ButtonHelperBase();
            } else {
                int sampleRate = bundle.getInt("key_sample_rate", 16000);
                boolean useAudioFocus = bundle.getBoolean("key_audio_focus", false);
                // Stream 3 is the default; stream 10 is mapped to accessibility usage with unknown
                // content type instead of a legacy stream type, and any other value is passed to
                // setLegacyStreamType as it is.
                int playStream = bundle.getInt("key_play_stream", 3);
                AudioAttributes.Builder audioAttrBuilder = new AudioAttributes.Builder();
                if (playStream == 10) {
                    audioAttrBuilder.setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY);
                    audioAttrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN);
                } else {
                    audioAttrBuilder.setLegacyStreamType(playStream);
                }
                AudioAttributes audioAttributes = audioAttrBuilder.build();
                player = new PcmPlayer(
                        speechContext.context(),
                        sampleRate, CHANNEL_MONO,
                        BITS_PER_SAMPLE, useAudioFocus,
                        0, audioAttributes, looper
                );
                LogUtil.d(TAG, "create player  | " + sampleRate + " "
                        + " " + useAudioFocus + playStream);
            }
            return player;
        }
    };

    public PlayerModule() {

    }

    @Override
    public int init(SpeechContext context) {
        this.speechContext = context;
        // Stores the context that both factory methods read; init always reports success.
        return INIT_OK;
    }

    @Override
    public void release() {

    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public <T extends ModuleFactory> T getFactory() {
        // Unchecked cast: the caller picks T, so asking for anything other than an IPlayerFactory
        // fails with a ClassCastException where the result is assigned.
        return (T) playerFactory;
    }

    /**
     * Returns null when no save path is set or the format matches neither type; the WAV format is
     * built from the same rate, 16 bits and one channel as the buffer.
     */
    private AudioStore createAudioDump(Bundle bundle, int sampleRate) {
        String savePath = bundle.getString("key_save_audio_path");
        AudioStore audioDump = null;
        LogUtil.d(TAG, "dump filePath | " + savePath);
        if (!TextUtils.isEmpty(savePath)) {
            // Append defaults to false when the key is absent.
            boolean isAppend = bundle.getBoolean("key_save_audio_append");
            String saveFormat = bundle.getString("key_save_audio_format", "");
            // The format is matched as a substring of ".wav" or ".pcm", so both "wav" and ".wav"
            // pick WAV, and WAV is tested first.
            if (".wav".contains(saveFormat)) {
                WavFileStore.Format audioConfig = new WavFileStore.Format.Builder()
                        .bitsPerSample(BITS_PER_SAMPLE)
                        .channels(1)
                        .sampleRate(sampleRate)
                        .build();
                audioDump = new WavFileStore(savePath, isAppend, null, audioConfig);
            } else if (".pcm".contains(saveFormat)) {
                audioDump = new PcmFileStore(savePath, isAppend, null);
            }
        }
        return audioDump;
    }
}
