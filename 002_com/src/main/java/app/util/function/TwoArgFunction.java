package app.util.function;

/**
 * A function with two input arguments returning a result.
 */
public interface TwoArgFunction<T, Y, R> extends io.reactivex.functions.BiFunction<T, Y, R> {

    @Override
    R apply(T a, Y b);
}
