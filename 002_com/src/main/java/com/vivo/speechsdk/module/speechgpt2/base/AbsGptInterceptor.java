/*
 * Base for interceptors in a GptInterceptorChain. Each intercept or response call stores the chain
 * it came with, and onIntercept or onResponse then calls proceed to move the request forward or
 * the response backward from that position. The chain's add method sets the bundle and engine id.
 */
package com.vivo.speechsdk.module.speechgpt2.base;

import android.os.Bundle;

public abstract class AbsGptInterceptor<T> implements IGptInterceptor<T> {
    private static final String TAG = "AbsGptInterceptor";
    /**
     * Replaced on every intercept or response call; proceed only works after one of those calls
     * has set it.
     */
    private IGptInterceptor.Chain<T> mChain;
    protected Bundle mBundle;
    protected int mEngineId;

    @Override
    public int intercept(Chain<T> chain, int requestType, T data, int mode, int index) {
        mChain = chain;
        return onIntercept(requestType, data, mode, index);
    }

    @Override
    public void response(Chain<T> chain, GptResponse response) {
        mChain = chain;
        onResponse(response);
    }

    public abstract int onIntercept(int requestType, T data, int mode, int index);

    public abstract void onResponse(GptResponse response);

    /**
     * Returns the action id as decimal text, for example 10001 becomes "10001".
     */
    protected String getEventName(int pActionId) {
        return "" + pActionId;
    }

    public int proceed(int requestType, T data) {
        return proceed(requestType, data, 0, 0);
    }

    public int proceed(int requestType, T data, int mode, int index) {
        return mChain.fireProcess(requestType, data, mode, index);
    }

    /**
     * Null responses are dropped and go no further along the chain.
     */
    public void proceed(GptResponse response) {
        if (response == null) {
            return;
        }
        mChain.fireResponse(response);
    }

    void setBundle(Bundle pData) {
        this.mBundle = pData;
    }

    void setEngineId(int pEngineId) {
        this.mEngineId = pEngineId;
    }
}
