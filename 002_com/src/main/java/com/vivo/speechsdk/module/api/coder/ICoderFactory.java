/*
 * Module factory that builds a decoder or an encoder service from a parameter Bundle.
 */
package com.vivo.speechsdk.module.api.coder;

import android.os.Bundle;

import com.vivo.speechsdk.common.ModuleFactory;

/**
 * Module 工厂接口
 */
public interface ICoderFactory extends ModuleFactory {

    IDecoder createDecoderService(Bundle params);

    IEncoder createEncoderService(Bundle params);

}
