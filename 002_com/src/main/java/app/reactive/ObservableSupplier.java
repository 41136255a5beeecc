package app.reactive;

import io.reactivex.m_2;

public interface ObservableSupplier<T> {

    /**
     * Supplies an m_2 with the same element type T.
     */
    m_2<T> getObservable();
}
