/*
 * Supplies a Handler bound to the application's main looper, built on first request and then
 * reused, plus a singleton held in a ResettableLazy. The first getMainHandler call reads the main
 * looper from BaseApplication's instance, so that instance must already exist.
 */
package app.threading;

import android.os.Handler;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ResettableLazy;

public final class MainThreadHelper {
    private static Handler mainHandler;
    private static ResettableLazy<MainThreadHelper> instanceHolder = new ResettableLazy() {
        @Override
        protected final Object create() {
            return new MainThreadHelper();
        }
    };

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(BaseApplication.getInstance().getMainLooper());
        }
        return mainHandler;
    }

    public static MainThreadHelper getInstance() {
        return instanceHolder.get();
    }

    private MainThreadHelper() {
    }
}
