/*
 * Dismisses the given ServiceTimeDialog when its close icon is tapped and does nothing else.
 */
package app.branotro;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final ServiceTimeDialog dialog;

    DialogCloseListener(ServiceTimeDialog serviceTimeDialog) {
        dialog = serviceTimeDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
