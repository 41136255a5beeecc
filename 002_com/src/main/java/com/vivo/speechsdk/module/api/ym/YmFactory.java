/*
 * Declares a module factory that builds speech recognition and text-to-speech services from a
 * Bundle and supplies a parser for string results.
 */
package com.vivo.speechsdk.module.api.ym;

import android.os.Bundle;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.module.api.IParser;
import com.vivo.speechsdk.module.api.asr.IASRService;
import com.vivo.speechsdk.module.api.tts.ITTSService;

public interface YmFactory extends ModuleFactory {

    IASRService createASRService(Bundle bundle);

    ITTSService createTTSService(Bundle bundle);

    IParser<String> getParser();
}
