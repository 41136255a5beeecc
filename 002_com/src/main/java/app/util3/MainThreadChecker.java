package app.util3;

import android.os.Looper;

import pelvazo.RenreNiaConfig;

/**
 * 主线程检查手段
 */

public final class MainThreadChecker {

    /**
     * Throws only when RenreNiaConfig is in debug mode; otherwise does nothing.
     */
    public static void checkMainThread() {
        if (RenreNiaConfig.getInstance().debug && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalArgumentException("该方法需要在主线程中执行");
        }
    }
}
