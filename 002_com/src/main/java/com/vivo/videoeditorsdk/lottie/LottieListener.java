package com.vivo.videoeditorsdk.lottie;

/**
 * Told the outcome of a LottieTask: the composition loaded, or the failure.
 */
public interface LottieListener<T> {
    void onResult(T result);
}
