/*
 * Contract each registered module meets: init returns 0 on success, and getFactory then serves the
 * module's factory.
 */
package com.vivo.speechsdk.common.module;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.SpeechContext;

public interface IModule {

    int init(SpeechContext context);

    <T extends ModuleFactory> T getFactory();

    String getVersion();

    void release();
}
