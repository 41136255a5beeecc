/*
 * Returns the process-wide BaseApplication singleton, after calling AppUtils.getInstance() and
 * ignoring what it returns.
 */
package com.vivo.live.baselibrary.netlibrary;

import com.vivo.space.lib.base.BaseApplication;

import app.util.AppUtils;

public final class AppContext {

    public static BaseApplication getApplication() {
        BaseApplication app;
        AppUtils.getInstance();
        app = BaseApplication.getInstance();
        return app;
    }

}
