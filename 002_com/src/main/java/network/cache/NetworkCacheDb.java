package network.cache;

import netconfig.NetworkConfig;
import app.query.DatabaseConfig;

public final class NetworkCacheDb {
    public static final DatabaseConfig CACHE_DATABASE = new DatabaseConfig() {
        @Override
        public String getName() {
            // Read on every call, so the name follows the current NetworkConfig instead of being
            // fixed when this class loads.
            return NetworkConfig.getInstance().getDatabaseName();
        }

        Callback2 callback = new CacheDbCallback();

        @Override
        public Callback2 getCallback() {
            return callback;
        }
    };
}
