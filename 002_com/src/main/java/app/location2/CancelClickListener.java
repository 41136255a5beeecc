/*
 * Stores custom style 1 on the shared dialog builder when cancel is pressed, so
 * DialogDismissListener reports a cancellation instead of opening settings.
 */
package app.location2;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final SpaceVDialogBuilder builder;

    CancelClickListener(SpaceVDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.builder.setCustomStyle(1);
    }
}
