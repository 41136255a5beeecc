/*
 * Content observer for the task bar "for others" setting that forwards each change to the
 * manager's listener, running on the handler it was built with.
 */
package app.device;

import android.database.ContentObserver;
import android.os.Handler;

import com.vivo.space.lib.utils.LogUtils;

final class OtherTaskBarObserver extends ContentObserver {
    final GlobalTaskBarChangeManager manager;

    OtherTaskBarObserver(GlobalTaskBarChangeManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public final void onChange(boolean selfChange) {
        GlobalTaskBarChangeManager manager = this.manager;
        super.onChange(selfChange);
        // The listener is skipped when null, and any exception it throws is logged rather than
        // escaping the observer callback.
        try {
            if (GlobalTaskBarChangeManager.getListener(manager) != null) {
                GlobalTaskBarChangeManager.getListener(manager).onTaskBarChanged();
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("GlobalTaskBarChangeManager", "onChange: ", e);
        }
    }
}
