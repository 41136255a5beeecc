/*
 * Click handler for the close icon: it records dismiss code 4 on the CommonBottomDialog and then
 * dismisses it.
 */
package app.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final CommonBottomDialog dialog;

    CloseClickListener(CommonBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CommonBottomDialog.setDismissCode(dialog, 4);
        dialog.dismiss();
    }
}
