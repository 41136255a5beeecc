/*
 * Holds one eagerly created, empty Singleton instance in a public static field.
 */
package com.vivo.space.fenlalin.utils;

public final class SingletonHolder {

    /**
     * 单例对象实现
     */
    public static final class Singleton{

    }

    public static final Singleton instance = new Singleton();
}
