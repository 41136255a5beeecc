/*
 * Application base that sets up BaseLib with a log prefix in onCreate; initModules stores the
 * static instance and initializes the screen and app utilities.
 */
package com.vivo.space.core;

import android.app.Application;

import com.vivo.ic.BaseLib;
import com.vivo.space.utils.AppInitializer;
import com.vivo.space.utils.ScreenUtils;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseLib.init(this, "VivoSpace.");
    }

    /**
     * 保存实例并初始化工具类
     */
    protected void initModules() {
        instance = this;
        ScreenUtils.getInstance().init();
        AppInitializer.getInstance();
        AppInitializer.init(this);
    }

    /**
     * Returns null until a subclass calls initModules, since onCreate does not.
     */
    public static BaseApplication getInstance(){
        return instance;
    }

    private static BaseApplication instance;
}
