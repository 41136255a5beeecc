package app.util.function;

/**
 * Represents an operation that accept two input arguments and returns no result.
 */
public interface TwoArgConsumer<T1, T2> {

    /**
     * Performs the given action with two input arguments.
     *
     * @param arg1 The first argument
     * @param arg2 The second argument
     */
    void accept(T1 arg1, T2 arg2);
}
