package com.vivo.speechsdk.module.api.net;

/** Told how an asynchronous speech SDK request ended. */
public interface Callback {
    /** The request failed before an answer came; code is the HTTP code or -1. */
    void onFailure(Req req, int code, String message);

    void onResponse(Req req, Resp resp);
}
