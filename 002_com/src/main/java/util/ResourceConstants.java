package util;

/**
 * Flag values shared by drawing code: DEFAULT_FLAGS is the no-flag value, 0, as the other classes
 * that name a DEFAULT_FLAGS give it.
 */
public final class ResourceConstants {
    public static final int DEFAULT_FLAGS = 0;

    private ResourceConstants() {
    }
}
