/*
 * Keeps JSON objects by string key under a 1 MiB budget. Each value costs the byte length of its
 * string form in the platform default charset. put first drops any old entry for the key, then
 * evicts from the front of the insertion-ordered key list until the new value fits. take removes
 * one entry, its key and its byte count.
 */
package cache;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class SizeLimitedCache {
    private static final int MAX_MEMORY_BYTES = 1024 * 1024;
    private final ConcurrentHashMap entries;
    private final AtomicInteger totalBytes;
    private final List<String> keys;

    public SizeLimitedCache() {
        this.entries = new ConcurrentHashMap();
        this.totalBytes = new AtomicInteger();
        this.keys = Collections.synchronizedList(new LinkedList());
    }

    public final void put(String key, JSONObject value) {
        int length = value.toString().getBytes().length;
        int totalBytes = this.totalBytes.get();
        // A value of 1,048,576 bytes or more is never stored, and any older entry under the same
        // key stays in place.
        if (length >= MAX_MEMORY_BYTES) {
            return;
        }
        // Removing first frees the old value's bytes and stops the key from appearing twice in the
        // list.
        take(key);
        totalBytes = this.totalBytes.get();
        // Evict the oldest entries until the new one fits
        while (true) {
            if (totalBytes + length <= MAX_MEMORY_BYTES) {
                this.entries.put(key, value);
                this.totalBytes.addAndGet(length);
                this.keys.add(key);
                return;
            }
            // The oldest key is dropped from the list, and the counter is reread only when that
            // key still had a map entry.
            if (take(this.keys.remove(0)) != null) {
                totalBytes = this.totalBytes.get();
            }
        }
    }

    /**
     * Returns the removed value, or null when the key was absent; the key list changes only if the
     * map held the key.
     */
    public final JSONObject take(String key) {
        JSONObject existing = (JSONObject) this.entries.get(key);
        if (existing != null) {
            this.keys.remove(key);
        }
        JSONObject removed = (JSONObject) this.entries.remove(key);
        if (removed != null) {
            this.totalBytes.addAndGet(-removed.toString().getBytes().length);
        }
        return removed;
    }
}
