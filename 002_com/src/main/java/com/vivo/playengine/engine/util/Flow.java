package com.vivo.playengine.engine.util;

/** A source of values and the receiver of them. */
public final class Flow {
    private Flow() {
    }

    public interface Publisher<T> {
        void subscribe(Subscriber<? super T> subscriber);
    }

    public interface Subscriber<T> {
        void onNext(T value);

        void onError(Throwable throwable);

        void onComplete();
    }
}
