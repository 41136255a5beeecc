/*
 * Module entry point whose factory builds one GptService per call, using the engine id read as an
 * int from key_engine_hash_code in the init bundle. The ASR variant wraps that service in
 * GptAsrServiceAdapter, the plain variant returns it directly, and the TTS variant returns null.
 * init only stores the SpeechContext and returns 0.
 */
package com.vivo.speechsdk.module.speechgpt2;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.IModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.module.api.asr.IASRService;
import com.vivo.speechsdk.module.api.gpt.IGptFactory;
import com.vivo.speechsdk.module.api.gpt.IGptService;
import com.vivo.speechsdk.module.api.tts.ITTSService;
import com.vivo.speechsdk.module.speechgpt2.adapter.client.GptAsrServiceAdapter;

@ModuleAnno(lazyLoad = true)
public class SpeechGpt2Module implements IModule {

    private SpeechContext mSpeechContext;

    private final IGptFactory mFactory =  new IGptFactory(){

        @Override
        public IASRService createAsrGptService(Bundle initParams, Looper looper) {
            // Bundle.getInt returns 0 for a missing key, so such a service gets engine id 0.
            int engineId = initParams.getInt("key_engine_hash_code");
            GptService gptService = new GptService(engineId);
            return new GptAsrServiceAdapter(gptService);
        }

        @Override
        public ITTSService createTtsGptService(Bundle initParams, Looper looper) {
            return null;
        }

        @Override
        public IGptService createGptService(Bundle bundle, Looper looper) {
            int engineId = bundle.getInt("key_engine_hash_code");
            return new GptService(engineId);
        }
    };

    @Override
    public <T extends ModuleFactory> T getFactory() {
        // This is an unchecked cast, so a caller's type argument that the anonymous IGptFactory
        // does not satisfy fails with ClassCastException where the result is used.
        return (T) mFactory;
    }

    @Override
    public int init(SpeechContext speechContext) {
        mSpeechContext = speechContext;
        return 0;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void release() {
    }
}
