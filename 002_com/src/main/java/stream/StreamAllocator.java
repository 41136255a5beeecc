package stream;

import okhttp3.Connection;

/**
 * The connection one call was given, as the connect-reuse prediction reads it: the okhttp
 * connection (null until one is allocated) and how long it had sat idle in the pool before this
 * call took it (-1 once the prediction has used it).
 */
public final class StreamAllocator {
    public final ConnectionTiming connectionTiming = new ConnectionTiming();
    private Connection connection;

    public StreamAllocator(Connection connection, long idleTime) {
        this.connection = connection;
        this.connectionTiming.setIdleTime(idleTime);
    }

    public Connection connection() {
        return this.connection;
    }

    /** The idle time of the allocated connection, in milliseconds. */
    public static final class ConnectionTiming {
        private long idleTime = -1L;

        public long getIdleTime() {
            return this.idleTime;
        }

        public void setIdleTime(long idleTime) {
            this.idleTime = idleTime;
        }
    }
}
