/*
 * Queues security SDK setup on a thread pool and returns at once.
 */
package app.init2;

import com.vivo.space.lib.base.BaseApplication;

import app.util6.AsyncExecutors;

/**
 * 安全SDK初始化
 */
public final class SecurityInitTask extends AppInitTask {

    /**
     * Written by the pool thread and read by other threads; stays false until setup succeeds.
     */
    public static volatile boolean securityPassed = false;

    @Override
    public final void init(BaseApplication baseApplication) {
        AsyncExecutors.getThreadPool().execute(new SecurityRunnable(baseApplication));
    }
}
