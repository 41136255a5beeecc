/*
 * RxJava Function whose apply is redeclared without any checked exceptions.
 */
package app.util.function;

public interface ValueFunction<T, R> extends io.reactivex.functions.Function<T, R> {
    @Override
    R apply(T t);
}
