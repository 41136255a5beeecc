package com.vivo.imageprocess.videoprocess;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of a media processing subscription: a failed step is logged, and the stream that
 * reported it ends without inserting anything.
 */
public final class a_2 implements Consumer<Throwable> {

    private static final String TAG = "MediaProcess";

    @Override
    public void accept(Throwable throwable) {
        Log.e(TAG, "media processing failed", throwable);
    }
}
