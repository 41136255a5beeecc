/*
 * Extends h with tryOnNext, which takes a value and returns a boolean.
 */
package app.reactive;

import io.reactivex.h;

public interface TryOnNextObserver<T> extends h<T> {

    boolean tryOnNext(T t);
}
