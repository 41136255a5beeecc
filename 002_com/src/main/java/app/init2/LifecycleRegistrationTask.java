/*
 * Registers the shared activity lifecycle monitor on the application so it receives activity
 * callbacks; AppInitializer runs it from the deferred list.
 */
package app.init2;

import android.app.Application;

import com.vivo.space.lib.base.BaseApplication;

import app.lifecycle3.ActivityLifecycleMonitor;

public final class LifecycleRegistrationTask extends AppInitTask {

    @Override
    public final void init(BaseApplication app) {
        if (app == null) {
            return;
        }
        ((Application) app.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityLifecycleMonitor.getInstance());
    }
}
