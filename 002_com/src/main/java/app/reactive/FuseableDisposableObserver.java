package app.reactive;

import io.reactivex.disposables.Disposable;

/**
 * @param <T> the element type
 */
public interface FuseableDisposableObserver<T> extends FuseableObserver<T>, Disposable {
}
