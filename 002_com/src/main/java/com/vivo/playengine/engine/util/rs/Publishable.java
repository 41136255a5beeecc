package com.vivo.playengine.engine.util.rs;

import android.os.Handler;

import com.vivo.playengine.engine.util.Flow;
import com.vivo.playengine.model.AsyncHandler;
import com.vivo.playengine.model.AsyncMsg;

import java.util.concurrent.Callable;

/**
 * One value made for a receiver: made at once (just) or by a call (fromCallable), optionally on
 * the engine's async handler (subscribeOn) and delivered on another handler (observeOn).
 */
public class Publishable<T> implements Flow.Publisher<T> {
    private final Callable<T> source;
    private AsyncHandler workHandler;
    private AsyncMsg workMsg;
    private Handler observeHandler;

    private Publishable(Callable<T> source) {
        this.source = source;
    }

    public static <T> Publishable<T> just(final T value) {
        return new Publishable<>(new Callable<T>() {
            @Override
            public T call() {
                return value;
            }
        });
    }

    public static <T> Publishable<T> fromCallable(Callable<T> callable) {
        return new Publishable<>(callable);
    }

    /** Makes the value on the handler, posted as the given message. */
    public Publishable<T> subscribeOn(AsyncHandler handler, AsyncMsg msg) {
        workHandler = handler;
        workMsg = msg;
        return this;
    }

    /** Delivers the value on the handler's thread. */
    public Publishable<T> observeOn(Handler handler) {
        observeHandler = handler;
        return this;
    }

    @Override
    public void subscribe(Flow.Subscriber<? super T> subscriber) {
        final Flow.Subscriber<? super T> target = observeHandler == null ? subscriber
                : new ObserverOnSubscriber<T>(subscriber, observeHandler);
        Runnable work = new Runnable() {
            @Override
            public void run() {
                T value;
                try {
                    value = source.call();
                } catch (Throwable t) {
                    target.onError(t);
                    return;
                }
                target.onNext(value);
                target.onComplete();
            }
        };
        if (workHandler == null) {
            work.run();
        } else if (workMsg != null) {
            workMsg.setTask(work);
            workHandler.sendMessage(workMsg.createMessage(workHandler));
        } else {
            workHandler.post(work);
        }
    }
}
