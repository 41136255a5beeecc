/*
 * Sets up the point SDK's supporting services in two stages: first, on the calling thread, it
 * starts data reporting and the security key manager. Then it posts a runnable to the main thread
 * through the PointManager. That runnable registers the activity lifecycle callbacks and a
 * connectivity receiver, and creates and starts two config managers. It writes `reportConfig` and
 * `eventStore` back onto the shared PointManager, which holds all the listeners used here.
 */
package account;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.vivo.analytics.VivoDataReport;
import com.vivo.pointsdk.PointSdk;

import app.config2.ActionConfigManager;
import app.config2.NotifyConfigManager;
import app.milerex.SecurityKeyManager;

import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

final class PointSdkInitTask extends SafeRunnable2 {
    final PointManager manager;

    PointSdkInitTask(PointManager pointManager) {
        this.manager = pointManager;
    }

    @Override
    public void execute() {
        Context context = PointSdk.getInstance().getContext();
        // A failure in data-report init is caught and logged, so the security key and main-thread
        // setup still run.
        try {
            VivoDataReport.getInstance().initBySDK(context, "90", "1360");
        } catch (Throwable th) {
            LogUtils.errorWithException("DataReporter", "init vivo data report Exception", th);
        }
        // Reads the context and open id from the PointManager singleton rather than from
        // `this.manager`.
        SecurityKeyManager.init(PointManager.InstanceHolder.instance.getContext(), PointManager.InstanceHolder.instance.getAccountManager().getOpenId());
        SafeRunnable2 realInitRunnable = new SafeRunnable2() {
            @Override
            public void execute() {
                // The context is checked again because this runs later on the main thread; if it
                // is null, nothing is registered and `reportConfig` and `eventStore` stay
                // unassigned.
                if (PointSdk.getInstance().getContext() == null) {
                    LogUtils.info("PointManager", "context is null when initThirdSDK 2");
                    return;
                }
                ((Application) PointSdk.getInstance().getContext().getApplicationContext()).registerActivityLifecycleCallbacks(PointSdkInitTask.this.manager.callbackRegistry);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                PointSdk.getInstance().getContext().registerReceiver(PointSdkInitTask.this.manager.networkStateListener, filter);
                PointSdkInitTask.this.manager.reportConfig = new ActionConfigManager(PointSdk.getInstance().getContext());
                PointSdkInitTask.this.manager.eventStore = new NotifyConfigManager(PointSdk.getInstance().getContext());
                // Both managers are assigned before either is started.
                PointSdkInitTask.this.manager.reportConfig.start();
                PointSdkInitTask.this.manager.eventStore.start();
            }
        };
        this.manager.postToMainThread(realInitRunnable);
    }
}
