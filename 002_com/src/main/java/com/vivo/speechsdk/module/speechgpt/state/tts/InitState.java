/*
 * State after initialisation. start() installs StartState and calls handle(1), and destroy()
 * installs DestroyState and calls handle(3). stop() only logs a warning, and a repeated init()
 * returns 0 without changing state.
 */
package com.vivo.speechsdk.module.speechgpt.state.tts;

import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.speechgpt.state.ITtsServiceState;
import com.vivo.speechsdk.module.speechgpt.state.ITtsState;

public class InitState implements ITtsState {
    private final ITtsServiceState mState;

    public InitState(ITtsServiceState iAsrServiceState) {
        this.mState = iAsrServiceState;
    }
    @Override
    public int init() {
        return 0;
    }

    @Override
    public void start() {
        mState.setState(new StartState(mState));
        mState.handle(1);
    }

    @Override
    public void stop() {
        LogUtil.w(getClass().getName(), "init state can't stop");
    }

    @Override
    public void destroy() {
        mState.setState(new DestroyState(mState));
        mState.handle(3);
    }
}
