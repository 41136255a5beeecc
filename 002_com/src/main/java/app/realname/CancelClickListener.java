/*
 * Negative-button handler of the verify dialog: forwards to the verifier's cancel listener, and
 * does nothing when setCancelListener has set none.
 */
package app.realname;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final RealNameVerifier verifier;

    CancelClickListener(RealNameVerifier verifier2) {
        this.verifier = verifier2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (RealNameVerifier.getCancelListener(this.verifier) != null) {
            RealNameVerifier.getCancelListener(this.verifier).onCancel();
        }
    }
}
