/*
 * Terminal state of the TTS state machine: only init() acts, installing a fresh InitState in the
 * shared service state and returning handle(0)'s result; start, stop and destroy are no-ops.
 */
package com.vivo.speechsdk.module.speechgpt.state.tts;

import com.vivo.speechsdk.module.speechgpt.state.ITtsServiceState;
import com.vivo.speechsdk.module.speechgpt.state.ITtsState;

public class DestroyState implements ITtsState {

    private final ITtsServiceState mState;

    public DestroyState(ITtsServiceState iTtsServiceState) {
        this.mState = iTtsServiceState;
    }

    @Override
    public int init() {
        // The state is swapped before handle(0), so the service already holds InitState when it
        // handles the call.
        mState.setState(new InitState(mState));
        return mState.handle(0);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
    }

}
