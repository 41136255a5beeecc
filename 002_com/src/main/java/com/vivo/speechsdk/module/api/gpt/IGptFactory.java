/*
 * Module factory that builds the GPT service and the GPT-backed TTS and ASR services, each from a
 * parameter Bundle and a Looper passed in by the caller.
 */
package com.vivo.speechsdk.module.api.gpt;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.module.api.asr.IASRService;
import com.vivo.speechsdk.module.api.tts.ITTSService;

public interface IGptFactory extends ModuleFactory {

    IGptService createGptService(Bundle params, Looper looper);
    ITTSService createTtsGptService(Bundle params, Looper looper);
    IASRService createAsrGptService(Bundle params, Looper looper);
}
