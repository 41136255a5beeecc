package com.vivo.speechsdk.module.api.tts;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.module.api.IParser;

/** Factory of a synthesis module: its service, version and result parser. */
public interface ITTSFactory extends ModuleFactory {

    String getVersion();

    ITTSService create(Bundle params, Looper looper);

    IParser<TtsResult> getParser();
}
