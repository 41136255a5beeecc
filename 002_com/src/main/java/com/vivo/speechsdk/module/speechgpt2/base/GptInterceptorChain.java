/*
 * Runs a list of interceptors in order for requests and in reverse for responses. The chain built
 * by the public constructors sits at index -1. Each fire call makes a new chain one step along,
 * over the same list, and gives it to the next interceptor, which calls back through it when it
 * proceeds. Chains made here get no bundle and no listener, so listener calls come only from a
 * chain on which setChainListener was called.
 */
package com.vivo.speechsdk.module.speechgpt2.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class GptInterceptorChain<T> implements IGptInterceptor.Chain<T> {
    private static final String TAG = "GptInterceptorChain";
    private final Bundle mBundle;
    private final int mEngineId;
    /**
     * One list, shared by every chain made from it, so interceptors added later are seen by every
     * chain over that list.
     */
    private final List<IGptInterceptor<T>> mGptInterceptors;
    /**
     * Position of the interceptor this chain was handed to; -1 for the root.
     */
    private final int mIndex;
    // fire观察者
    private ChainListener mChainListener;

    public GptInterceptorChain(Bundle pData, int pEngineId) {
        this(new ArrayList<>(), pData, pEngineId, -1);
    }

    public GptInterceptorChain(List<IGptInterceptor<T>> pCalls, int pEngineId, int pIndex) {
        this(pCalls, null, pEngineId, pIndex);
    }

    public GptInterceptorChain(List<IGptInterceptor<T>> pCalls, Bundle pData, int pEngineId, int pIndex) {
        this.mBundle = pData;
        this.mEngineId = pEngineId;
        this.mIndex = pIndex;
        this.mGptInterceptors = pCalls;
    }

    @Override
    public void add(IGptInterceptor<T> pCall) {
        if (pCall instanceof AbsGptInterceptor) {
            ((AbsGptInterceptor<T>) pCall).setBundle(mBundle);
            ((AbsGptInterceptor<T>) pCall).setEngineId(mEngineId);
        }
        mGptInterceptors.add(pCall);
    }

    public int fireProcess(int requestType) {
        return fireProcess(requestType, null, 0, 0);
    }

    @Override
    public int fireProcess(int requestType, T data, int mode, int index) {

        // Ends the pass once no interceptor follows this one. With three interceptors, the root
        // calls index 0, chains 0 and 1 call the next one, and chain 2 returns 0.
        if (mIndex >= mGptInterceptors.size() - 1) {
            if (mChainListener != null) {
                mChainListener.onChainEnd(requestType);
            }
            return 0;
        }
        // Start is reported only by the root, before the first interceptor runs.
        if (mIndex == -1 && mChainListener != null) {
            mChainListener.onChainStart(requestType);
        }

        GptInterceptorChain<T> thisChain =
                new GptInterceptorChain<>(mGptInterceptors, null, mEngineId, mIndex + 1);
        IGptInterceptor<T> thisCall = mGptInterceptors.get(mIndex + 1);

        return thisCall.intercept(thisChain, requestType, data, mode, index);
    }

    @Override
    public void fireResponse(GptResponse response) {
        // The root hands the response to the last interceptor. Any other position hands it to the
        // one before, so responses run backward, and position 0 ends the pass.
        int index = mIndex;
        if (index == -1) {
            // The root starts at the last interceptor. With three interceptors, a response goes to
            // 2, then 1, then 0, and the chain at 0 ends the pass.
            GptInterceptorChain<T> thisChain =
                    new GptInterceptorChain<>(mGptInterceptors, null, mEngineId, mGptInterceptors.size() - 1);
            IGptInterceptor<T> thisCall = mGptInterceptors.get(mGptInterceptors.size() - 1);
            thisCall.response(thisChain, response);
        } else {
            if (index == 0) {
                if (mChainListener != null) {
                    mChainListener.onChainEnd(-1);
                }
                return;
            }
            if (mIndex >= mGptInterceptors.size() && mChainListener != null) {
                mChainListener.onChainStart(-1);
            }

            GptInterceptorChain<T> thisChain =
                    new GptInterceptorChain<>(mGptInterceptors, null, mEngineId, mIndex - 1);
            IGptInterceptor<T> thisCall = mGptInterceptors.get(mIndex - 1);
            thisCall.response(thisChain, response);
        }
    }

    @Override
    public List<IGptInterceptor<T>> getInterceptors() {
        return mGptInterceptors;
    }

    public void setChainListener(ChainListener pListener) {
        this.mChainListener = pListener;
    }
}
