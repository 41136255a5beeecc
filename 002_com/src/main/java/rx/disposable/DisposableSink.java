/*
 * Callback contract that receives a single Disposable through attach.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableSink {
    void attach(Disposable disposable);
}
