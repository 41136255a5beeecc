/*
 * Handles the decline button of the location warning dialog by reporting false to the listener,
 * which may be null. The preference is left unchanged, so the warning appears again next time.
 */
package app.location2;

import android.content.DialogInterface;

final class LocationWarnCancelListener implements DialogInterface.OnClickListener {
    final ChangeListener listener;

    LocationWarnCancelListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.listener != null) {
            this.listener.onStateChanged(false);
        }
    }
}
