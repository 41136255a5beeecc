/*
 * Exposes a TTS factory that builds a new AbstractConnection from the caller's looper on each
 * create call, ignoring the bundle. Version and parser are both reported as null.
 */
package com.vivo.speechsdk.module.ttsmixer;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.module.AbsModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.module.api.IParser;
import com.vivo.speechsdk.module.api.tts.ITTSFactory;
import com.vivo.speechsdk.module.api.tts.ITTSService;
import com.vivo.speechsdk.module.api.tts.TtsResult;

@ModuleAnno(lazyLoad = true)
public class TTSMixerModule extends AbsModule {

    private final ITTSFactory ttsMixerFactory = new ITTSFactory() {

        @Override
        public String getVersion() {
            return null;
        }

        @Override
        public ITTSService create(Bundle bundle, Looper looper) {
            // Each call yields a distinct connection, so callers that share a looper still get
            // separate instances.
            return new AbstractConnection(looper);
        }

        @Override
        public IParser<TtsResult> getParser() {
            return null;
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ModuleFactory> T getFactory() {
        return (T) ttsMixerFactory;
    }
}
