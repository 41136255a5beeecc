/*
 * Handles the agree button of the location warning dialog. It clears the preference that allows
 * the warning, so requestLocationWithDialog skips the dialog from then on, and then reports true
 * to the listener, which may be null.
 */
package app.location2;

import android.content.DialogInterface;

import com.vivo.space.lib.sp.CachePreferences;

final class LocationWarnAgreeListener implements DialogInterface.OnClickListener {
    final ChangeListener listener;

    LocationWarnAgreeListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.CAN_SHOW_LOCATION_WARN_DIALOG", false);
        if (this.listener != null) {
            this.listener.onStateChanged(true);
        }
    }
}
