/*
 * Click handler for the tips row: it records dismiss code 3 on the CommonBottomDialog and then
 * dismisses it.
 */
package app.dialog;

import android.view.View;

final class TipsClickListener implements View.OnClickListener {
    final CommonBottomDialog dialog;

    TipsClickListener(CommonBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CommonBottomDialog.setDismissCode(dialog, 3);
        dialog.dismiss();
    }
}
