package loader;

/** Loading a screen's data: the screen is told of each answer. */
public final class DataLoader {
    /** Code of an answer that holds the data asked for. */
    public static final int CODE_SUCCESS = 300;

    private DataLoader() {
    }

    /**
     * An answer: the data (null without one), the flag of the request, its code
     * ({@link #CODE_SUCCESS} with data) and whether it came from the cache.
     */
    public interface Callback {
        void onDataLoaded(Object responseObject, String flag, int code, boolean isCache);
    }
}
