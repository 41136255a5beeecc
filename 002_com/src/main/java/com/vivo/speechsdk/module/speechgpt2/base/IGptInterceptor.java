package com.vivo.speechsdk.module.speechgpt2.base;

import java.util.List;

/**
 * One step of a GPT engine's chain: a request passes forward through intercept, a response back
 * through response.
 */
public interface IGptInterceptor<T> {

    int intercept(Chain<T> chain, int requestType, T data, int mode, int index);

    void response(Chain<T> chain, GptResponse response);

    /** The chain of steps of one engine. */
    interface Chain<T> {
        void add(IGptInterceptor<T> interceptor);

        int fireProcess(int requestType, T data, int mode, int index);

        void fireResponse(GptResponse response);

        List<IGptInterceptor<T>> getInterceptors();

        /** Told when a pass through the chain starts and ends, with its request type. */
        interface ChainListener {
            void onChainStart(int requestType);

            void onChainEnd(int requestType);
        }
    }
}
