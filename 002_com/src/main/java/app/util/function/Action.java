package app.util.function;

/**
 * Represents an action without specifying the arguments.
 */
public interface Action extends io.reactivex.functions.Action {
    /**
     * Performs the given action.
     */
    @Override
    void run();
}
