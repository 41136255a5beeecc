/*
 * Watches two Settings.System task bar keys and calls one listener when either changes. The
 * constructor registers an InnerTaskBarObserver and an OtherTaskBarObserver, both posting to the
 * main looper. It does so only when AppInfoUtils.isVivoPhone() holds and the device is foldable or
 * a tablet; otherwise nothing is registered. The observers read the listener back through
 * getListener. The owner calls unregisterObservers when done so the content resolver drops them.
 */
package app.device;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.space.lib.utils.AppInfoUtils;

public final class GlobalTaskBarChangeManager {
    private ContentObserver innerObserver = null;
    private ContentObserver otherObserver = null;
    private final Context context;
    private OnChangeListener listener;

    public interface OnChangeListener {
        void onTaskBarChanged();
    }

    public GlobalTaskBarChangeManager(Context context, OnChangeListener listener) {
        this.context = context;
        this.listener = listener;
        if (context != null && AppInfoUtils.isVivoPhone() && (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice())) {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                if (innerObserver == null) {
                    Handler innerHandler = new Handler(Looper.getMainLooper());
                    innerObserver = new InnerTaskBarObserver(this, innerHandler);
                }
                // notifyForDescendants is false, so only changes to this exact setting URI trigger
                // the observer.
                contentResolver.registerContentObserver(Settings.System.getUriFor("pref_task_bar_show_inner_setting"),
                        false, innerObserver);

                if (otherObserver == null) {
                    Handler otherHandler = new Handler(Looper.getMainLooper());
                    otherObserver = new OtherTaskBarObserver(this, otherHandler);
                }
                contentResolver.registerContentObserver(Settings.System.getUriFor("pref_task_bar_show_for_others"),
                        false, otherObserver);
            }
        }
    }

    /**
     * Package-level accessor that lets the observer classes read the private listener, which may
     * be null.
     */
    static OnChangeListener getListener(GlobalTaskBarChangeManager manager) {
        return manager.listener;
    }

    public final void unregisterObservers() {
        if (context == null) {
            return;
        }
        // This repeats the constructor's device check, so observers are unregistered only on
        // devices where they were registered.
        if (AppInfoUtils.isVivoPhone() && (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice())) {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                return;
            }
            if (innerObserver != null) {
                contentResolver.unregisterContentObserver(innerObserver);
            }
            if (otherObserver != null) {
                contentResolver.unregisterContentObserver(otherObserver);
            }
        }
    }
}
