/*
 * Single-argument boolean test, not tied to RxJava unlike ValueFunction.
 */
package app.util.function;

public interface ValuePredicate<T> {

    boolean test(T t);
}
