package app.reactive;

import io.reactivex.Observable;

public interface ObservableSupplier<T> {

    /**
     * Supplies an Observable with the same element type T.
     */
    Observable<T> getObservable();
}
