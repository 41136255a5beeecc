package com.evmerel.account.base.net;

/** Told the answer of an account request, on a background thread. */
public interface RequestCallBack {
    /** The server answered 200; response is its body. */
    void onResponse(int status, String response);

    /** Another status (as errorCode, the exception null) or a transport failure (-1). */
    void onFailure(int errorCode, Exception e);
}
