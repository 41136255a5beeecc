package app.reactive;

/**
 * Represents a regular non-thread safe queue with a requestFusion method.
 *
 * @param <T> the value type
 */
public interface FuseableObserver<T> extends SimpleQueue<T> {

    /**
     * Request a fusion mode from upstream.
     */
    int requestFusion(int mode);
}
