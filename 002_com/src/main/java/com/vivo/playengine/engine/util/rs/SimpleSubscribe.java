package com.vivo.playengine.engine.util.rs;

import com.vivo.playengine.engine.util.Flow;
import com.vivo.playengine.engine.util.base.BBKLog;

/** A receiver that only needs the values; a failure is logged and the end needs nothing. */
public abstract class SimpleSubscribe<T> implements Flow.Subscriber<T> {

    @Override
    public void onError(Throwable throwable) {
        BBKLog.w("SimpleSubscribe", "publish failed: " + throwable);
    }

    @Override
    public void onComplete() {
    }
}
