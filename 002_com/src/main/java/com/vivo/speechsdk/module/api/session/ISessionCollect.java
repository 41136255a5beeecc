package com.vivo.speechsdk.module.api.session;

/**
 * Collects the events of one speech session (recognition, synthesis, GPT, VAD) for its report:
 * the event type, two numbers and the event's data.
 */
public interface ISessionCollect {
    void event(int type, int arg1, int arg2, Object data);
}
