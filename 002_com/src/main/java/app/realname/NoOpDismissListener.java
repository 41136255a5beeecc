/*
 * Dismiss listener set on the verify dialog; its callback does nothing.
 */
package app.realname;

import android.content.DialogInterface;

final class NoOpDismissListener implements DialogInterface.OnDismissListener {

    public NoOpDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
