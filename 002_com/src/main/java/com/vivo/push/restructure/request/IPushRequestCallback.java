package com.vivo.push.restructure.request;

/** Told the result of a push request, or its error code. */
public interface IPushRequestCallback<T> {
    void onSuccess(T result);

    void onError(int code);
}
