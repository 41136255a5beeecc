package com.vivo.speechsdk.module.api.net;

/** The speech SDK's HTTP client. */
public interface IHttp {
    /** Runs the request on the calling thread; null when it failed before an answer came. */
    Resp request(Req req);

    /** Runs the request in the background and tells the callback. */
    void request(Req req, Callback callback);
}
