package com.vivo.space.lib.base;

import android.app.Application;

public class BaseApplication extends Application {
    public static boolean enabled;
    private static BaseApplication instance;

    /**
     * @return Application
     */
    public static BaseApplication getInstance() {
        return instance;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // The instance stays null until onCreate runs, so getInstance returns null before that.
        instance = this;
    }

    /**
     * 初始化
     */
    public void init2() {}
}
