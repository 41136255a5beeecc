package app.util.function;

/**
 * Represents an action without specifying the arguments.
 */
public interface Action {
    /**
     * Performs the given action.
     */
    void run();
}
