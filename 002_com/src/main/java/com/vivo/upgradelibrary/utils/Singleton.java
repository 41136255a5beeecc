package com.vivo.upgradelibrary.utils;

/** A lazily created single instance: the subclass says how to make it, the first getInstance makes it. */
public abstract class Singleton<T> {
    private volatile T mInstance;

    protected abstract T newInstance();

    public final T getInstance() {
        T instance = mInstance;
        if (instance == null) {
            synchronized (this) {
                instance = mInstance;
                if (instance == null) {
                    instance = newInstance();
                    mInstance = instance;
                }
            }
        }
        return instance;
    }

    /** Drops the instance; the next getInstance makes a new one. */
    public final synchronized void releaseInstance() {
        mInstance = null;
    }
}
