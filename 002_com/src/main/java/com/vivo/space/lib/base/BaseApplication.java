/*
 * Holds a process-wide reference to the Application object. It is set in onCreate, and every
 * static accessor returns that same field.
 */
package com.vivo.space.lib.base;

import android.app.Application;

public class BaseApplication extends Application {
    /**
     * Debug switch: when set, states that should never happen throw instead of being logged.
     */
    public static boolean enabled;
    /**
     * Null until onCreate runs, so every accessor below returns null before then.
     */
    public static BaseApplication instance;

    /**
     * @return Application
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getApplication() {
        return instance;
    }

    public static BaseApplication getApp() {
        return instance;
    }

    public static BaseApplication a() {
        return instance;
    }

    public static BaseApplication getAppContext() {
        return instance;
    }

    public static BaseApplication getContext() {
        return instance;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned only after super.onCreate() returns.
        instance = this;
    }

    /**
     * 初始化
     */
    public void init2() {}
}
