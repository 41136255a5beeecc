/*
 * Holds one process-wide boolean that starts false; the shown code can only set it to true and
 * never clears it.
 */
package com.vivo.space.utils;

/**
 * 一次性flag工具类
 */
public final class OneShotFlag {

    /**
     * 一次性flag
     */
    private static boolean flag;

    /**
     * flag是否已经被设置
     * @return 一次性flag标识
     */
    public static final boolean isSet() {
        return flag;
    }

    /**
     * 标记flag已经被设置
     */
    public static final void markSet() {
        flag = true;
    }
}
