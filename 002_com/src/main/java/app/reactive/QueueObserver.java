package app.reactive;

/**
 * @param <T> the element type
 */
public interface QueueObserver<T> extends SimpleQueue<T> {
}
