package app.reactive;

/**
 * Common reduced interface for simple queues.
 *
 * @param <T> the element type
 */
public interface SimpleQueue<T> {

    /**
     * The boolean result tells whether t was accepted, so callers must check it.
     */
    boolean offer(T t);

    T poll();

    boolean isEmpty();

    void clear();
}
