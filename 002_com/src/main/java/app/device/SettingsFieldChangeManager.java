/*
 * Watches the system setting in_multi_window and calls the given listener each time it changes.
 * registerObserver builds one SettingsObserver on first use and registers it with the
 * application's content resolver. unregisterObserver removes that observer but keeps the instance,
 * so a later register reuses it. Failures in either step are logged, not thrown.
 */
package app.device;

import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.cashier.ErrorLogUtil;
import com.vivo.space.lib.base.BaseApplication;

public final class SettingsFieldChangeManager {
    private static final String TAG = "SettingsFieldChangeManager";

    /**
     * Created lazily by registerObserver and never cleared, so unregisterObserver has work only
     * once register has run.
     */
    private SettingsObserver observer = null;
    private ValueChangedListener listener;

    public SettingsFieldChangeManager(@Nullable ValueChangedListener listener) {
        this.listener = listener;
    }

    public final void registerObserver() {
        String name = "in_multi_window";
        if (!TextUtils.isEmpty(name)) {
            if (observer == null) {
                Handler handler = androidx.constraintlayout.core.dsl.a_2.a();
                observer = new SettingsObserver(handler, listener);
            }
            try {
                // notifyForDescendants is false, so only changes to this exact setting URI are
                // reported.
                BaseApplication.getInstance().getContentResolver().registerContentObserver(
                        Settings.System.getUriFor(name), false, observer);
            } catch (Exception ex) {
                ErrorLogUtil.logError(ex, new StringBuilder("register ex =  "), TAG);
            }
        }
    }

    public final void unregisterObserver() {
        if (observer == null) {
            return;
        }
        try {
            BaseApplication.getInstance().getContentResolver().unregisterContentObserver(observer);
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, new StringBuilder("unregister ex =  "), TAG);
        }
    }

    public interface ValueChangedListener {
        void onValueChanged();
    }
}
