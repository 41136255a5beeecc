package app.util.function;

/**
 * A function with two input arguments returning a result.
 */
public interface TwoArgFunction<T, Y, R> {

    R apply(T a, Y b);
}
