/*
 * Passes onNext, onError and onComplete to a wrapped Flow.Subscriber on the Handler's looper
 * thread, or runs them inline when already on that looper. After an error the wrapped subscriber
 * reference is cleared, and after completion it is cleared without calling the wrapped onComplete.
 * Any events that run later are then dropped.
 */
package com.vivo.playengine.engine.util.rs;

import android.os.Handler;
import android.os.Looper;

import com.vivo.playengine.engine.util.Flow;

/**
 * 将事件切换到指定Handler所在线程回调给订阅者
 */
public class ObserverOnSubscriber<T> extends SimpleSubscribe<T> {

    private Flow.Subscriber mSubscriber;
    private Handler mHandler;

    public ObserverOnSubscriber(Flow.Subscriber<? super T> subscriber, Handler handler) {
        mSubscriber = subscriber;
        mHandler = handler;
    }

    @Override
    public void onComplete() {
        // clear reference on completion
        execute(new SwitchRunnable(this, 0));
    }

    @Override
    public void onError(Throwable throwable) {
        execute(() -> {
            // Reading the field once keeps the null check and the call on the same reference.
            Flow.Subscriber subscriber = mSubscriber;
            if (subscriber != null) {
                subscriber.onError(throwable);
                // clear reference after error
                mSubscriber = null;
            }
        });
    }

    @Override
    public void onNext(T o) {
        execute(() -> {
            Flow.Subscriber subscriber = mSubscriber;
            if (subscriber != null) {
                subscriber.onNext(o);
            }
        });
    }

    private void execute(Runnable r) {
        // When already on the handler's looper the runnable runs at once, ahead of anything this
        // object has already posted there.
        if (mHandler.getLooper() != Looper.myLooper()) {
            mHandler.post(r);
        } else {
            r.run();
        }
    }

    private void markComplete() {
        mSubscriber = null;
    }

    public static void clearSubscriber(ObserverOnSubscriber subscriber) {
        subscriber.markComplete();
    }
}
