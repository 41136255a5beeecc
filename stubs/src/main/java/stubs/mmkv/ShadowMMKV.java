/*
 * Handles are counters handed out per id, from 1 upward, and kept for the whole run. Mode, crypt
 * key, root path and capacity are ignored, so nothing is encrypted, shared across processes or
 * written to disk.
 */
package stubs.mmkv;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for MMKV's native store (libmmkv, which a host JVM can't load): each MMKV id gets a
 * map held in memory for the run; MMKV's own Java code stays as it is on top. A Robolectric shadow:
 * the app's tests and the README's start install it.
 */
@Implements(className = "com.tencent.mmkv.MMKV")
public class ShadowMMKV {
    private static final Map<String, Long> HANDLES = new HashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();
    private static final Map<Long, String> IDS = new HashMap<>();

    @RealObject
    private Object real;

    /**
     * Empties every store. An id keeps its handle, so the MMKV objects that the app's singletons
     * still hold from before see the same (empty) store as those opened after.
     */
    @Resetter
    public static synchronized void reset() {
        STORES.values().forEach(Map::clear);
    }

    private static synchronized long open(String id) {
        return HANDLES.computeIfAbsent(id, key -> {
            long handle = HANDLES.size() + 1;
            STORES.put(handle, new HashMap<>());
            IDS.put(handle, key);
            return handle;
        });
    }

    private static synchronized Map<String, Object> store(long handle) {
        return STORES.computeIfAbsent(handle, key -> new HashMap<>());
    }

    private long handle() {
        return ReflectionHelpers.getField(real, "nativeHandle");
    }

    /**
     * A value comes back only when it was stored under the asked Java type, so a key written by
     * encodeInt and read by decodeLong gives the default, unlike real MMKV, which reads the stored
     * bytes whatever call wrote them.
     */
    private static <T> T read(long handle, String key, Class<T> type, T defaultValue) {
        synchronized (ShadowMMKV.class) {
            Object value = store(handle).get(key);
            return type.isInstance(value) ? type.cast(value) : defaultValue;
        }
    }

    private static boolean write(long handle, String key, Object value) {
        synchronized (ShadowMMKV.class) {
            if (value == null) {
                store(handle).remove(key);
            } else {
                store(handle).put(key, value);
            }
            return true;
        }
    }

    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean wantLogReDirecting) {
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return open(mmapID);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) {
        return open(mmapID);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return open("mmkv.default");
    }

    /**
     * This always passes the process-mode check, whatever mode the store was opened with.
     */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    public String mmapID() {
        synchronized (ShadowMMKV.class) {
            return IDS.get(handle());
        }
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return write(handle, key, value);
    }

    /**
     * The expire argument of every _2 encoder is ignored, so values never expire here, and
     * filterExpire in allKeys and count changes nothing.
     */
    @Implementation
    protected boolean encodeBool_2(long handle, String key, boolean value, int expire) {
        return write(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return read(handle, key, Boolean.class, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return write(handle, key, value);
    }

    @Implementation
    protected boolean encodeInt_2(long handle, String key, int value, int expire) {
        return write(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return read(handle, key, Integer.class, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return write(handle, key, value);
    }

    @Implementation
    protected boolean encodeLong_2(long handle, String key, long value, int expire) {
        return write(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return read(handle, key, Long.class, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return write(handle, key, value);
    }

    @Implementation
    protected boolean encodeFloat_2(long handle, String key, float value, int expire) {
        return write(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return read(handle, key, Float.class, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return write(handle, key, value);
    }

    @Implementation
    protected boolean encodeDouble_2(long handle, String key, double value, int expire) {
        return write(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return read(handle, key, Double.class, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return write(handle, key, value);
    }

    @Implementation
    protected boolean encodeString_2(long handle, String key, String value, int expire) {
        return write(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return read(handle, key, String.class, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return write(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected boolean encodeSet_2(long handle, String key, String[] value, int expire) {
        return write(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        String[] value = read(handle, key, String[].class, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return write(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected boolean encodeBytes_2(long handle, String key, byte[] value, int expire) {
        return write(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        byte[] value = read(handle, key, byte[].class, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        synchronized (ShadowMMKV.class) {
            return store(handle).containsKey(key);
        }
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        synchronized (ShadowMMKV.class) {
            return store(handle).keySet().toArray(new String[0]);
        }
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        synchronized (ShadowMMKV.class) {
            return store(handle).size();
        }
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        write(handle, key, null);
    }

    @Implementation
    public void removeValuesForKeys(String[] keys) {
        synchronized (ShadowMMKV.class) {
            store(handle()).keySet().removeAll(new HashSet<>(java.util.Arrays.asList(keys)));
        }
    }

    @Implementation
    public void clearAll() {
        synchronized (ShadowMMKV.class) {
            store(handle()).clear();
        }
    }

    /**
     * This is the same as clearAll here, since there is no file whose space could be kept.
     */
    @Implementation
    public void clearAllWithKeepingSpace() {
        clearAll();
    }
}
