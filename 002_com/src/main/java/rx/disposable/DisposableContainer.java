/*
 * Contract for holding disposables: add one, remove one, or remove one and then dispose it.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {

    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
