package app.util.function;

/**
 * Represents an object that can abort the running operations.
 */
public interface Cancellable {

    /**
     * Cancels the operation.
     */
    void cancel();

}
