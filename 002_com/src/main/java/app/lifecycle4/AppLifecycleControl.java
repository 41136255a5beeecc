/*
 * A singleton that forwards app-level lifecycle events to the remote config manager and to every
 * handler in TemplateRegistry. Each event returns early until RenreNiaConfig reports it is
 * initialized. inBackground links the events: background sets it, and a later foreground posts one
 * FROM_APP_FOREGROUND config request only when the flag is set and RenreNiaConfigStore is
 * available, then clears it. Destroy clears the flag too.
 */
package app.lifecycle4;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import app.util3.H5Logger;
import app.util3.LazyValue;
import app.util3.MainThreadChecker;

import pelvazo.TemplateRegistry;
import pelvazo.RenreNiaConfig;
import pelvazo.RenreNiaListener;
import app.turbo.config.RenreNiaConfigStore;

/**
 * 应用级别生命周期的分发
 */
public final class AppLifecycleControl {

    private static final LazyValue<AppLifecycleControl> instanceHolder =
            new LazyValue<AppLifecycleControl>() {
                @Override
                protected final AppLifecycleControl create() {
                    return new AppLifecycleControl();
                }
            };

    private boolean inBackground = false;

    public static AppLifecycleControl getInstance() {
        return instanceHolder.get();
    }

    public final void onAppBackground() {
        H5Logger.logDebug("AppLifecycleControl", "appBackground");
        // Set before the init check, so a background seen before RenreNia init still lets a later
        // foreground post a request.
        inBackground = true;
        if (!RenreNiaConfig.getInstance().isInitialized()) {
            return;
        }
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("AppLifecycleControl", "关闭轮询任务 for AppBackground");
        } else {
            H5Logger.logDebug("AppLifecycleControl", "pause request for AppBackground");
        }
        // The two availability cases log differently but take the same steps: cancel the timed
        // config task, then stop each handler.
        RemoteConfigManager.getInstance().cancelTimingTask();
        for (RenreNiaListener renreNiaListener : TemplateRegistry.getHandlers()) {
            renreNiaListener.onStop();
        }
    }

    public final void onAppDestroyed() {
        H5Logger.logDebug("AppLifecycleControl", "appDestroyed");
        if (!RenreNiaConfig.getInstance().isInitialized()) {
            return;
        }
        // Destroy must run on the main thread. Handlers receive onError, and then the flag is
        // cleared, so a later foreground posts no request until another background.
        MainThreadChecker.checkMainThread();
        for (RenreNiaListener renreNiaListener : TemplateRegistry.getHandlers()) {
            renreNiaListener.onError();
        }
        RenreNiaConfig.getInstance().getClass();
        inBackground = false;
    }

    public final void onAppForeground() {
        H5Logger.logDebug("AppLifecycleControl", "appForeground");
        if (!RenreNiaConfig.getInstance().isInitialized()) {
            return;
        }
        if (inBackground) {
            if (RenreNiaConfigStore.getInstance().isAvailable()) {
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug(
                            "AppLifecycleControl",
                            "发起轮询任务 for AppForeground FROM_APP_FOREGROUND");
                } else {
                    H5Logger.logDebug(
                            "AppLifecycleControl", "request for AppForeground FROM_APP_FOREGROUND");
                }
                RemoteConfigManager.getInstance()
                        .postRequest(RemoteConfigManager.RequestFrom.FROM_APP_FOREGROUND, null);
            }
            // Cleared even when the store is unavailable; in that case this foreground posts
            // nothing, and the next one needs another background first.
            inBackground = false;
        }
    }

    private AppLifecycleControl() {}

    /**
     * Lets other code set the flag directly, which decides whether the next foreground posts a
     * request.
     */
    public final void setInBackground(boolean in) {
        inBackground = in;
    }
}
