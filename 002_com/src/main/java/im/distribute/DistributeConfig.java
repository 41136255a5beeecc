package im.distribute;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Switches of the message distribution, by name (for example "changeLiveRoom", set when the live
 * room is changed).
 */
public final class DistributeConfig {
    private static final ConcurrentHashMap<String, Boolean> FLAGS = new ConcurrentHashMap<>();

    private DistributeConfig() {
    }

    public static void update(String key, boolean value) {
        FLAGS.put(key, value);
    }
}
