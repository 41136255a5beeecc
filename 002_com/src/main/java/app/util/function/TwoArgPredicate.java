package app.util.function;

/**
 * Represents a condition of two values, return true or false.
 */
public interface TwoArgPredicate<T, Y> {

    /**
     * Evaluates the condition with both supplied arguments.
     */
    boolean test(T a, Y b);
}
