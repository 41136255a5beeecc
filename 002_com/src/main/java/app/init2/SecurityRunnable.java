/*
 * Runs security SDK initialization and publishes success or failure to
 * SecurityInitTask.securityPassed.
 */
package app.init2;

import com.vivo.security.JVQException;
import com.vivo.security.SecurityInit;
import com.vivo.space.lib.base.BaseApplication;

import vivo.util.VLog;

/**
 * 初始化安全SDK的 Runnable
 */
final class SecurityRunnable implements Runnable {
    final BaseApplication application;

    SecurityRunnable(BaseApplication baseApplication) {
        application = baseApplication;
    }

    @Override
    public final void run() {
        boolean initialize;
        try {
            initialize = SecurityInit.initialize(application);
        } catch (JVQException e) {
            VLog.e("SecurityTask", "errorCode =" + e.getErrorCode());
            initialize = false;
        }
        VLog.e("SecurityTask", "init: security result " + initialize);
        SecurityInitTask.securityPassed = initialize;
    }
}
