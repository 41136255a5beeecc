package com.drakeet.multitype;

import java.util.Collection;

/**
 * Small shared helpers: collection emptiness checks and elapsed-time stamps for load logs.
 */
public final class b_2 {

    /** When the current accelerated load started (set by g). */
    private static volatile long markTime = System.currentTimeMillis();

    private b_2() {
    }

    /** Whether the collection is null or holds nothing. */
    public static boolean d(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the collection holds at least one element. */
    public static boolean f(Collection<?> collection) {
        return !d(collection);
    }

    /** Milliseconds since the given start time (System.currentTimeMillis based). */
    public static long c(long start) {
        return System.currentTimeMillis() - start;
    }

    /** Marks the start of a load; b() then tells the time since this mark. */
    public static void g() {
        markTime = System.currentTimeMillis();
    }

    /** Milliseconds since the last mark set by g(). */
    public static long b() {
        return System.currentTimeMillis() - markTime;
    }
}
