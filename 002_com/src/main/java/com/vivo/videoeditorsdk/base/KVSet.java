/*
 * A map from int keys to objects, created lazily, with an optional filter that can supply values
 * for missing keys and veto writes. Writes through set go to the filter first and are stored only
 * when it returns 0. Reads through get fall back to the filter when the stored value is null. The
 * copy, move and fallback helpers are all built on set, get and contain. Only the sync methods
 * lock, and they lock on the instance.
 */
package com.vivo.videoeditorsdk.base;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class KVSet {
    /**
     * getKVSetContent supplies a value when a key is absent or stored as null. changeKVSetContent
     * returns 0 to let set store the value, and any other return keeps it out of the map.
     */
    public interface KVSetFilter {
        public <T> T getKVSetContent(KVSet set, int key);
        public int   changeKVSetContent(KVSet set, int  key, Object value);
    }

    /**
     * Null until the first set, update or extend, so every reader checks for null before touching
     * it.
     */
    private Map<Integer, Object> mIItems = null;
    KVSetFilter mFilter = null;

    private Map<Integer, Object> container() {
        return mIItems;
    }

    public void assign(KVSet kv) {
        if (kv == null) {
            return;
        }

        // This takes kv's map object itself, not a copy, so later changes through either set are
        // seen by both. The filter is then told about each entry, but its return is ignored and
        // nothing is removed.
        mIItems = kv.container();

        if (mIItems == null) {
            return;
        }

        if (mFilter == null) {
            return;
        }

        Object value;
        for (Map.Entry<Integer, Object> entry : mIItems.entrySet()) {
            value = entry.getValue();
            mFilter.changeKVSetContent(this, entry.getKey(),  value);
        }
    }

    public void clear() {
        if (mIItems != null) {
            mIItems.clear();
        }
    }

    public void clear(int key) {
        if (mIItems != null) {
            mIItems.remove(key);
        }
    }

    public boolean contain(int key) {
        // A key stored with a null value still counts as contained.
        return (mIItems != null && mIItems.size() > 0
                && mIItems.containsKey(key));
    }

    public boolean equal(KVSet set) {
        final boolean[] equal = {true};
        set.foreach(new VE.ForeachHandle() {
            @Override
            public boolean foreach(Object item) {
                Map.Entry<Integer, Object> entry = (Map.Entry<Integer, Object>)item;
                // The comparison uses != on references, not equals, and get may return a filter
                // value. Only the keys of the argument are walked, so extra keys in this set do
                // not make the result false.
                if (KVSet.this.get(entry.getKey()) != entry.getValue()) {
                    equal[0] = false;
                    return false;
                }

                return true;
            }
        });

        return equal[0];
    }


    public void extend(KVSet kv) {
        if (kv.container() == null) {
            return;
        }

        if (mIItems == null) {
            mIItems = new HashMap<>();
        }

        // With a filter, each entry goes through set, so the filter may drop some of them.
        if (mFilter == null) {
            mIItems.putAll(kv.container());
        } else {
            for (Map.Entry<Integer, Object> entry : kv.container().entrySet()) {
                set(entry.getKey(), entry.getValue());
            }
        }
    }

    public KVSet find(int id, int typeMask) {
       KVSet set = null;
        if (mIItems == null) {
            return null;
        }
        for (Map.Entry<Integer, Object> entry : mIItems.entrySet()) {
            // For example, key 0x0102 with typeMask 0xFF00 gives 0x0100, which matches id 0x0100.
            // When nothing matches, the result is null, not an empty set, and any set that is
            // returned has no filter.
            if ((entry.getKey() & typeMask) == id) {
                if (set == null) {
                    set = new KVSet();
                }

                set.set(entry.getKey(), entry.getValue());
            }
        }

        return set;
    }

    public void foreach(VE.ForeachHandle handle) {
        if (mIItems != null) {
            for (Map.Entry<Integer, Object> entry : mIItems.entrySet()) {
                if (!handle.foreach(entry)) {
                    break;
                }
            }
        }
    }

    public <T> T get(int key) {
        Object obj;
        if (mIItems != null) {
            obj = mIItems.get(key);
        } else {
            obj = null;
        }
        // The filter is also asked when the key is present but holds null.
        if (obj == null && mFilter != null) {
            obj = mFilter.getKVSetContent(this, key);
        }
        return (T)obj;
    }

    public KVSet moveFrom(int key, KVSet kvs) {
        Object obj = kvs.get(key);
        // A null value is neither copied nor removed from kvs.
        if (obj != null) {
            set(key, obj);
            kvs.clear(key);
        }

        return this;
    }

    public KVSet moveFromIfNull(int key, KVSet kvs) {
        return moveFromIfNull(key, kvs, null);
    }

    @NonNull
    public <T> T get(int key, T defVal)
    {
        // An empty set returns defVal without asking the filter.
        if (mIItems == null) {
            return defVal;
        }

        Object obj = get(key);
        return ((obj == null) ? defVal : (T)obj);
    }

    /**
     * Only syncGet and syncSet take this instance lock, so the plain methods are not guarded by
     * it.
     */
    public synchronized <T> T syncGet(int key, T defVal)
    {
        return get(key, defVal);
    }

    public synchronized <T> T syncGet(int key)
    {
        return get(key);
    }

    public KVSet set(int key, Object obj)
    {
        if (mIItems == null) {
            mIItems = new HashMap<>();
        }

        if (mFilter != null) {
            if (0 == mFilter.changeKVSetContent(this, key, obj)) {
                mIItems.put(key, obj);
            }
        } else {
            mIItems.put(key, obj);
        }

        return this;
    }

    public KVSet setIfNull(int key, Object obj)
    {
        // Because contain is used, a key stored with null blocks the write.
        if (!contain(key)) {
            return set(key, obj);
        }

        return this;
    }

    public synchronized KVSet syncSet(int key, Object obj)
    {
        return set(key, obj);
    }

    public KVSet update(int key, Object obj)
    {
        // Writes straight into the map and skips the filter.
        if (mIItems == null) {
            mIItems = new HashMap<>();
        }

        mIItems.put(key, obj);

        return this;
    }

    public KVSet setFrom(int key, KVSet kvs) {
        Object obj = kvs.get(key);
        if (obj!= null) {
            set(key, obj);
        }

        return this;
    }

    /**
     * The fallback obj is written only when kvs has no non-null value, and a null fallback writes
     * nothing.
     */
    public KVSet moveFromIfNull(int key, KVSet kvs, Object obj) {
        if (!contain(key)) {
            Object obj2 = kvs.get(key);
            if (obj2 != null) {
                set(key, obj2);
                kvs.clear(key);
            } else if (obj != null) {
                set(key, obj);
            }
        }

        return this;
    }

    /**
     * Unlike setFromIfNull, this writes obj even when obj is null.
     */
    public KVSet setFrom(int key, KVSet kvs, Object obj) {
        Object obj2 = kvs.get(key);
        if (obj2 != null) {
            set(key, obj2);
        } else {
            set(key, obj);
        }

        return this;
    }

    public synchronized KVSet syncSet(int key, KVSet kvs, Object obj) {
        return setFrom(key, kvs, obj);
    }

    public KVSet setFromIfNull(int key, KVSet kvs, Object obj) {
        if (!contain(key)) {
            Object obj2 = kvs.get(key);
            if (obj2 != null) {
                set(key, obj2);
            } else if (obj != null) {
                set(key, obj);
            }
        }

        return this;
    }

    public int size()
    {
        return (mIItems != null) ? mIItems.size() : 0;
    }

    public void setFilter(KVSetFilter filter) {
        mFilter = filter;
    }
}
