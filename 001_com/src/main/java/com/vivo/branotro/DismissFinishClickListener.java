/*
 * Dialog button handler that dismisses the activity's networkDialog and then finishes the
 * activity, whichever button was pressed.
 */
package com.vivo.branotro;

import android.content.DialogInterface;

final class DismissFinishClickListener implements DialogInterface.OnClickListener {
    final RegistSuccessActivity activity;

    DismissFinishClickListener(RegistSuccessActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.networkDialog.dismiss();
        this.activity.finish();
    }
}
