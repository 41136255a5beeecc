/*
 * Running state. stop() installs StopState then calls handle(2), and destroy() installs
 * DestroyState then calls handle(3). start() is a no-op, so a repeated start never re-issues
 * handle(1), and init() returns 0.
 */
package com.vivo.speechsdk.module.speechgpt.state.tts;

import com.vivo.speechsdk.module.speechgpt.state.ITtsServiceState;
import com.vivo.speechsdk.module.speechgpt.state.ITtsState;

public class StartState implements ITtsState {

    private final ITtsServiceState mState;

    public StartState(ITtsServiceState iTtsServiceState) {
        this.mState = iTtsServiceState;
    }

    @Override
    public int init() {
        return 0;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        mState.setState(new StopState(mState));
        mState.handle(2);
    }

    @Override
    public void destroy() {
        mState.setState(new DestroyState(mState));
        mState.handle(3);
    }

}
