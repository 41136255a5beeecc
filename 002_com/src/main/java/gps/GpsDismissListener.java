/*
 * Forwards each dismissal of the dialog to GPSReceiver.onDialogDismiss for the receiver captured
 * at construction.
 */
package gps;

import android.content.DialogInterface;

import com.vivo.space.receiver.GPSReceiver;

public final class GpsDismissListener implements DialogInterface.OnDismissListener {
    public final GPSReceiver receiver;

    public GpsDismissListener(GPSReceiver receiver) {
        this.receiver = receiver;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        GPSReceiver.onDialogDismiss(receiver);
    }
}
