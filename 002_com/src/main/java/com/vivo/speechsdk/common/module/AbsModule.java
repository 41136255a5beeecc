/*
 * Base module: init stores the SpeechContext and returns 0, which ModuleManager treats as loaded,
 * so subclasses must call super.init.
 */
package com.vivo.speechsdk.common.module;

import androidx.annotation.CallSuper;

import com.vivo.speechsdk.common.SpeechContext;

public abstract class AbsModule implements IModule {
    protected SpeechContext mSpeechContext;

    @CallSuper
    @Override
    public int init(SpeechContext context) {
        mSpeechContext = context;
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
