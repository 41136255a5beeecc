/*
 * Startup step that hands the application to LogManager for log setup.
 */
package app.init2;

import com.vivo.space.lib.base.BaseApplication;

import app.log.LogManager;

/**
 * 日志SDK初始化
 */
public final class LogInitTask extends AppInitTask {
    @Override
    public final void init(BaseApplication baseApplication) {
        LogManager.init(baseApplication);
    }
}
