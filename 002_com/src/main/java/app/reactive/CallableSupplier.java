/*
 * A Callable of T under its own name; it adds no methods.
 */
package app.reactive;

import java.util.concurrent.Callable;

public interface CallableSupplier<T> extends Callable<T> {
}
