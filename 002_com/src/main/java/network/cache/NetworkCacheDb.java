package network.cache;

import network3.HostCacheNamer;
import app.query.DatabaseConfig;

public final class NetworkCacheDb {
    public static final DatabaseConfig CACHE_DATABASE = new DatabaseConfig() {
        @Override
        public String getName() {
            // Read on every call, so the name follows the current process instead of being
            // fixed when this class loads.
            return HostCacheNamer.getInstance().getDbFileName();
        }

        Callback2 callback = new CacheDbCallback();

        @Override
        public Callback2 getCallback() {
            return callback;
        }
    };
}
