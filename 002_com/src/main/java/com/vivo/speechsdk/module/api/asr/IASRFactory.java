package com.vivo.speechsdk.module.api.asr;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.module.api.IParser;

/** Factory of a recognition module: its service, version and result parser per mode. */
public interface IASRFactory extends ModuleFactory {

    IASRService createService(Bundle params, Looper looper);

    String getVersion();

    IParser<String> getParser(int mode);
}
