package mediautil;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and files without letting a failure to close escape.
 */
public final class IoUtil2 {
    private IoUtil2() {
    }

    /**
     * A null closeable is skipped; an IOException from close is dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is no longer used
        }
    }
}
