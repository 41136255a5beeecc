package util;

/**
 * Wraps a provider so that the value it gives is looked up once, on first use, and then reused.
 */
public final class Memoizer {

    public interface Provider2<T> {
        T get();
    }

    private Memoizer() {
    }

    /** A null from the delegate is not kept, so the next get asks it again. */
    public static <T> Provider2<T> memoize(final Provider2<T> delegate) {
        return new Provider2<T>() {
            private volatile T value;

            @Override
            public T get() {
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = delegate.get();
                        }
                    }
                }
                return value;
            }
        };
    }
}
