/*
 * Guards collection and array reads and writes against null containers and out-of-range indices,
 * so callers get 0, null or a default value instead of an exception. Each method looks only at its
 * arguments and keeps no state.
 */
package com.torviria.core.utils;

import java.util.Collection;
import java.util.List;

/** Null- and bounds-safe collection and array access. */
public final class VCollectionUtils {
    private VCollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static int size(float[] array) {
        return array == null ? 0 : array.length;
    }

    public static int size(int[] array) {
        return array == null ? 0 : array.length;
    }

    public static <T> T getItem(List<T> list, int index) {
        // An index equal to size is out of range; for example, size 3 accepts 0 to 2. A null
        // result can also mean the stored element itself is null.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /**
     * def comes back only for a null list or a bad index; a stored null element is still returned
     * as null.
     */
    public static <T> T getItem(List<T> list, int index, T def) {
        return list == null || index < 0 || index >= list.size() ? def : list.get(index);
    }

    public static <T> T getItem(T[] array, int index) {
        return array == null || index < 0 || index >= array.length ? null : array[index];
    }

    public static float getItem(float[] array, int index, float def) {
        return array == null || index < 0 || index >= array.length ? def : array[index];
    }

    public static int getItem(int[] array, int index, int def) {
        return array == null || index < 0 || index >= array.length ? def : array[index];
    }

    public static <T> void addItem(List<T> list, T item) {
        // A null list drops the item without any signal.
        if (list != null) {
            list.add(item);
        }
    }

    public static <T> void addAll(List<T> list, List<? extends T> items) {
        if (list != null && items != null) {
            list.addAll(items);
        }
    }

    public static <T> void clearAndAddAll(List<T> list, List<? extends T> items) {
        // A null list is left alone, but a null items argument still clears the list, leaving it
        // empty.
        if (list == null) {
            return;
        }
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
    }
}
