package com.vivo.speechsdk.module.speechgpt.adapter;

/**
 * Told what a GPT request registered with an adapter produced: each result part (its trace id,
 * type and data JSON) or the error that ended it.
 */
public interface ICallback {
    void onResult(String traceId, String type, String data);

    void onError(String traceId, String type, int code, String message);
}
