/*
 * Adapts a ContentObserver to the ValueChangedListener callback: each change notification calls
 * onValueChanged, on the given handler's thread when one is supplied, and a null listener makes it
 * a no-op.
 */
package app.device;

import android.database.ContentObserver;
import android.os.Handler;

import androidx.annotation.Nullable;

public final class SettingsObserver extends ContentObserver {
    private SettingsFieldChangeManager.ValueChangedListener listener;

    public SettingsObserver(@Nullable Handler handler,
            @Nullable SettingsFieldChangeManager.ValueChangedListener listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (listener != null) {
            listener.onValueChanged();
        }
    }
}
